/*
 * Kotlin Function type whose invoke takes one Object and returns an Object.
 */
package callbacks;

import kotlin.Function;

public interface Callback1 extends Function<Object> {
    Object invoke(Object first);
}
