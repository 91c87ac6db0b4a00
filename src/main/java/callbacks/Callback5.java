/*
 * Kotlin Function type whose invoke takes five Objects and returns an Object.
 */
package callbacks;

import kotlin.Function;

public interface Callback5 extends Function<Object> {
    Object invoke(Object first, Object second, Object third, Object fourth, Object fifth);
}
