/*
 * A property that is also a zero-argument function, yielding its value through get().
 */
package app.reflect;

public interface KGetter extends KProperty, kotlin.jvm.functions.Function0 {
    Object get();
}
