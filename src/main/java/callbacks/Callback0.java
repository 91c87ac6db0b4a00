package callbacks;

import pc.e_2;

/**
 * Callback taking no arguments and returning an Object.
 */
public interface Callback0 extends e_2 {
    Object invoke();
}
