package app.data;

import kotlin.coroutines.Continuation;

/*
 * A suspend operation that takes only its continuation.
 */
public interface SuspendRunner {
    /**
     * Returns the result, or the coroutine suspended marker when it suspends.
     */
    Object sync(Continuation<? super kotlin.Unit> continuation);
}
