/*
 * Receiver of a coroutine's outcome, exposing its context and a resumeWith entry point.
 */
package coroutines.internal;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object obj);
}
