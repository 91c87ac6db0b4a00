package callbacks;

import pc.e_2;

/**
 * Callback taking two arguments and returning an Object.
 */
public interface Callback2 extends e_2 {
    Object invoke(Object first, Object second);
}
