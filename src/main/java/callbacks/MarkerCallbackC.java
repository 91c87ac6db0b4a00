package callbacks;

import kotlin.Function;

/**
 * Marker interface with no methods of its own; it only adds Function.
 */
public interface MarkerCallbackC extends Function<Object> {
}
