package callbacks;

import pc.e_2;

/**
 * Callback taking one argument and returning an Object.
 */
public interface Callback1 extends e_2 {
    Object invoke(Object first);
}
