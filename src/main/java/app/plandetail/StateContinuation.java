/*
 * Holds a view model, a result and a label; k stores the result, sets the top bit of label and
 * re-enters PlanDetailViewModel.handleError with null and itself.
 */
package app.plandetail;

public final class StateContinuation extends vc.c_2 {
    public Object result;
    public int label;
    public final PlanDetailViewModel schedule;

    public StateContinuation(PlanDetailViewModel planDetailViewModel, vc.c_2 continuation) {
        super(continuation);
        this.schedule = planDetailViewModel;
    }

    @Override
    public final Object k(Object result) {
        this.result = result;
        // Sets only the top bit, so the lower bits of label keep their value.
        label |= 0x80000000;
        return PlanDetailViewModel.handleError(schedule, null, this);
    }
}
