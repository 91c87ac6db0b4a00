/*
 * Wraps a continuation so that at most one result passes through. The volatile result field starts
 * as COROUTINE_SUSPENDED and changes only by compare-and-set through RESULT_UPDATER. While the
 * field reads UNDECIDED, resumeWith stores the value. While it reads COROUTINE_SUSPENDED,
 * resumeWith swaps in RESUMED and forwards the value to the delegate. A resume that finds neither
 * marker throws.
 */
package coroutines.internal;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import intrinsics.CoroutineSingletons;

import continuations.StackFrame;

public final class SafeContinuation implements Continuation, StackFrame {
    /**
     * Updater for the result field. The name string must match the volatile field exactly, or
     * creating the updater fails when the class initializes.
     */
    public static final AtomicReferenceFieldUpdater RESULT_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeContinuation.class, Object.class, "result");
    public final Continuation delegate;
    private volatile Object result;

    public SafeContinuation(Continuation delegate) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        this.delegate = delegate;
        this.result = suspended;
    }

    @Override // continuations.StackFrame
    public final StackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }

    @Override // coroutines.internal.Continuation
    public final CoroutineContext getContext() {
        return this.delegate.getContext();
    }

    @Override // coroutines.internal.Continuation
    public final void resumeWith(Object value) {
        while (true) {
            Object current = this.result;
            CoroutineSingletons undecided = CoroutineSingletons.UNDECIDED;
            if (current == undecided) {
                AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
                // Retries the swap while the field still reads UNDECIDED; if another thread
                // changes it first, the outer loop re-reads it and takes the matching branch.
                do {
                    if (updater.compareAndSet(this, undecided, value)) {
                        return;
                    }
                } while (updater.get(this) == undecided);
                continue;
            }
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (current == suspended) {
                AtomicReferenceFieldUpdater updater = RESULT_UPDATER;
                CoroutineSingletons resumed = CoroutineSingletons.RESUMED;
                // Only the thread that wins this swap calls the delegate, so the delegate is
                // resumed at most once through this path.
                do {
                    if (updater.compareAndSet(this, suspended, resumed)) {
                        this.delegate.resumeWith(value);
                        return;
                    }
                } while (updater.get(this) == suspended);
            } else {
                throw new IllegalStateException("Already resumed");
            }
        }
    }

    @Override
    public final String toString() {
        return "SafeContinuation for " + this.delegate;
    }
}
