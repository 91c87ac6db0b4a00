/*
 * Kotlin Function type whose invoke takes two Objects and returns an Object.
 */
package callbacks;

import kotlin.Function;

public interface Callback2 extends Function<Object> {
    Object invoke(Object first, Object second);
}
