/*
 * Adds function-only modifier flags, such as inline and suspend, to a callable.
 */
package app.reflect;

public interface KFunction extends KCallable, kotlin.Function {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
