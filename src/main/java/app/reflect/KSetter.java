/*
 * A property that is also a one-argument function, reading a value for a given receiver.
 */
package app.reflect;

public interface KSetter extends KProperty, kotlin.jvm.functions.Function1 {
    void e();

    Object get(Object receiver);
}
