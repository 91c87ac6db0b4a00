/*
 * One shared Key instance reached as INSTANCE; it carries no state.
 */
package coroutines.internal;

public final class SingletonKey implements Key {
    public static final SingletonKey INSTANCE = new SingletonKey();
}
