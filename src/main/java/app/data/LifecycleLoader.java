package app.data;

/**
 * Produces a value from the given lifecycle object.
 */
public interface LifecycleLoader {
    /**
     * The result is an untyped Object; callers must know its concrete type.
     */
    Object load(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
