package callbacks;

import pc.e_2;

/**
 * Marker interface with no methods of its own; it only adds e_2.
 */
public interface MarkerCallbackB extends e_2 {
}
