package callbacks;

import pc.e_2;

/**
 * Callback taking three arguments and returning an Object.
 */
public interface Callback3 extends e_2 {
    Object invoke(Object first, Object second, Object third);
}
