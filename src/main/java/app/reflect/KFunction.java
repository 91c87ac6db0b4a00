package app.reflect;

/**
 * A callable that also reports function modifiers such as inline, infix and suspend.
 */
public interface KFunction extends KCallable, pc.e_2 {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
