package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*
 * A suspendable-function continuation for one suspend call site inside app.data.UserProfileRepository.
 * It stores the suspended result and re-enters the owning repository method.
 */
public final class SuspendedFlowG extends ContinuationImpl {
    public Object result;
    public int label;
    public final UserProfileRepository owner;

    public SuspendedFlowG(UserProfileRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so the owner reuses this frame.
        this.label |= Integer.MIN_VALUE;
        // Arguments come from this frame on resume, not from fresh input.
        return this.owner.fetchCurrentUser(this);
    }
}
