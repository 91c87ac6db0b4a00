package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*
 * A suspendable-function continuation for one suspend call site inside app.data.PlanRepository.
 * It stores the suspended result and re-enters the owning repository method.
 */
public final class SuspendedFlowC extends ContinuationImpl {
    public Object result;
    public int label;
    public final PlanRepository owner;
    /**
     * Held across the suspension so the owner can use it on resume.
     */
    public ce.c_2 job;

    public SuspendedFlowC(PlanRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so the owner reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchMyPlans(this);
    }
}
