package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*
 * A suspendable-function continuation for one suspend call site inside app.data.MessagingRepository.
 * It stores the suspended result and re-enters the owning repository method.
 */
public final class SuspendedFlowT extends ContinuationImpl {
    public Object result;
    public int label;
    public final MessagingRepository owner;

    public SuspendedFlowT(MessagingRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so the owner reuses this frame.
        this.label |= Integer.MIN_VALUE;
        // The null argument is a placeholder; saved state lives in this frame.
        return this.owner.registerToken(null, this);
    }
}
