package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*
 * A suspendable-function continuation for one suspend call site inside app.data.AuthRepository.
 * It stores the suspended result and re-enters the owning repository method.
 */
public final class SuspendedFlowL2 extends ContinuationImpl {
    public Object result;
    public int label;
    public final AuthRepository owner;

    public SuspendedFlowL2(AuthRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so the owner reuses this frame.
        this.label |= Integer.MIN_VALUE;
        // Both null arguments are only placeholders on resume.
        return this.owner.verifyOtp(null, null, this);
    }
}
