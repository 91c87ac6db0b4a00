package app.reflect;

public interface KGetter extends KProperty, ed.a_2 {
    /**
     * get() reads the value without taking a receiver argument.
     */
    Object get();
}
