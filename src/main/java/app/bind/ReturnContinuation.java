/*
 * The resumption continuation for a SuspendAdapter, and it behaves the same as ResumeCallback. It
 * stores the result, ORs Integer.MIN_VALUE into label, and calls owner.emit(null, this) again with
 * itself as the continuation.
 */
package app.bind;

import coroutines.internal.Continuation;
import vc.ContinuationImpl;

public final class ReturnContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendAdapter owner;

    public ReturnContinuation(SuspendAdapter owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
