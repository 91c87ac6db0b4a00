package callbacks;

import pc.e_2;

/**
 * Marker interface with no methods of its own; it only adds e_2.
 */
public interface MarkerCallbackA extends e_2 {
}
