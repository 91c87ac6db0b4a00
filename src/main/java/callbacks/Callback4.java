/*
 * Kotlin Function type with a four-argument invokeContent; SourceRequest implements it.
 */
package callbacks;

import kotlin.Function;

public interface Callback4 extends Function<Object> {
    Object invokeContent(Object first, Object second, Object third, Object fourth);
}
