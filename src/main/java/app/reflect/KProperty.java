/*
 * A subtype of KCallable that declares no members of its own.
 */
package app.reflect;

public interface KProperty extends KCallable {}
