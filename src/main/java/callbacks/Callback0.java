/*
 * Kotlin Function type whose invoke takes no arguments and returns an Object.
 */
package callbacks;

import kotlin.Function;

public interface Callback0 extends Function<Object> {
    Object invoke();
}
