/*
 * The resumption continuation for SuspendAdapter.emit. When resumed, it stores the result, sets
 * label's sign bit and calls emit(null, this) again with itself as the continuation.
 */
package app.bind;

import coroutines.internal.Continuation;
import vc.ContinuationImpl;

public final class ResumeCallback extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendAdapter owner;

    public ResumeCallback(SuspendAdapter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is the sign bit, and OR-ing it keeps the lower bits of label; for
        // example, label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
