package app.data;

import app.bind.SuspendAdapter;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*
 * A suspendable-function continuation for one suspend call site inside app.bind.SuspendAdapter.
 * It stores the suspended result and re-enters the owning adapter method.
 */
public final class SuspendedFlowH extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendAdapter owner;

    public SuspendedFlowH(SuspendAdapter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so the owner reuses this frame.
        this.label |= Integer.MIN_VALUE;
        // The null argument is a placeholder; saved state lives in this frame.
        return this.owner.adapt(null, this);
    }
}
