package app.data;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*
 * A suspendable-function continuation for one suspend call site inside app.data.PlanRepository.
 * It stores the suspended result and re-enters the owning repository method.
 */
public final class SuspendedFlowB extends ContinuationImpl {
    /**
     * Kept here so the value survives the suspension and is readable on resume.
     */
    public String name;
    public Object result;
    public int label;
    public final PlanRepository owner;

    public SuspendedFlowB(PlanRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so the owner reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.fetchGroupDetail(null, this);
    }
}
