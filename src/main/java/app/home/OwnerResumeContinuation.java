/*
 * Continuation that records the value it is resumed with and sets the top bit of spacerCounts,
 * keeping the other bits. It then calls owner.emit again, passing itself as the continuation.
 */
package app.home;

import coroutines.internal.Continuation;

import suspension.ResumableStep;

public final class OwnerResumeContinuation extends ResumableStep {

    public Object result;
    public int spacerCounts;
    public final SuspendBlock owner;

    public OwnerResumeContinuation(SuspendBlock suspendblock, Continuation continuation) {
        super(continuation);
        this.owner = suspendblock;
    }

    @Override
    public final Object runStep(Object recent_flowdoctor) {

        this.result = recent_flowdoctor;

        this.spacerCounts |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
