package callbacks;

import kotlin.Function;

/**
 * Marker interface with no methods of its own; it only adds Function.
 */
public interface MarkerCallbackA extends Function<Object> {
}
