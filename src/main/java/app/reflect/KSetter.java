package app.reflect;

public interface KSetter extends KProperty, ed.c_2 {
    void e();

    /**
     * get takes the receiver object whose property value is read.
     */
    Object get(Object receiver);
}
