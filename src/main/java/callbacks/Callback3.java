/*
 * Kotlin Function type whose invoke takes three Objects and returns an Object.
 */
package callbacks;

import kotlin.Function;

public interface Callback3 extends Function<Object> {
    Object invoke(Object first, Object second, Object third);
}
