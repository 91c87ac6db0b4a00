package app.data;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/*
 * A suspendable-function continuation for one suspend call site inside app.data.PlanRepository.
 * It stores the suspended result and re-enters the owning repository method.
 */
public final class SuspendedFlowE extends ContinuationImpl {
    public Object result;
    public int label;
    public final PlanRepository owner;
    /**
     * items and name persist across the suspension for use on resume.
     */
    public List items;
    public String name;

    public SuspendedFlowE(PlanRepository owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume, so the owner reuses this frame.
        this.label |= Integer.MIN_VALUE;
        return this.owner.markDaysDone(null, null, this);
    }
}
