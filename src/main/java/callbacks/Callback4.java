package callbacks;

import pc.e_2;

/**
 * Four-argument callback whose method is named invokeContent rather than invoke.
 */
public interface Callback4 extends e_2 {
    Object invokeContent(Object first, Object second, Object third, Object fourth);
}
