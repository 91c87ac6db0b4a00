package callbacks;

import pc.e_2;

/**
 * Callback taking five arguments and returning an Object.
 */
public interface Callback5 extends e_2 {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth);
}
