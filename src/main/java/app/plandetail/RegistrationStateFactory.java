/*
 * Runs one of three actions on a PlanDetailViewModel and a shared boolean state, chosen by kind.
 * The first copies the registration's name and wish into a new PlanDetailState and then sets the
 * boolean. The second starts a request with a StateCallback over that boolean. The third clears
 * the boolean and, when the view model is not busy, updates the state and launches a
 * StatusRefreshCoroutine. Both state updates loop until stateFlow.i returns true for the value
 * just read and the copy built from it.
 */
package app.plandetail;

import androidx.lifecycle.v0;

import app.shared.StateCallback;

import c1.c1_2;

import ir.quatalix.app.core.network.RegistrationStatusDto;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import sd.q0_2;

public final class RegistrationStateFactory implements Function0 {
    public final int kind;
    public final PlanDetailViewModel schedule;
    public final c1_2 index;

    public RegistrationStateFactory(PlanDetailViewModel planDetailViewModel, c1_2 state, int i) {
        this.kind = i;
        this.schedule = planDetailViewModel;
        this.index = state;
    }

    @Override
    public Object invoke() {
        // kind 0 and 1 break to the shared return, and every other value, not only 2, takes the
        // default branch.
        switch (this.kind) {
            case 0:
                {
                    q0_2 stateFlow = this.schedule.stateFlow;
                    Object expected;
                    PlanDetailState state;
                    String wish;
                    String nameInput;
                    // Each pass re-reads the value and rebuilds the copy, so a retry never reuses
                    // a state read in an earlier pass.
                    do {
                        Object value;
                        expected = value = stateFlow.getValue();
                        state = (PlanDetailState) value;
                        RegistrationStatusDto registration = state.registration;
                        wish = null;
                        String name;
                        if (registration != null) {
                            name = registration.name;
                        } else {
                            name = null;
                        }
                        // A missing registration and a null name both yield an empty string, and
                        // the same applies to wish in the copy below.
                        nameInput = name == null ? "" : name;
                        if (registration != null) {
                            wish = registration.wish;
                        }
                    } while (!stateFlow.i(expected,
                            PlanDetailState.copy(state, false, false, null, null, false, nameInput,
                                    wish == null ? "" : wish, false, false, false, 0L, null, 3615)));
                    // index becomes true only after i has returned true, never while the loop is
                    // still retrying.
                    this.index.setValue(Boolean.TRUE);
                    break;
                }
            case 1:
                {
                    // 13 and the 2 below are passed as they stand, and the coroutine receives the
                    // same view model instance.
                    StateCallback callback = new StateCallback(this.index, 13);
                    PlanDetailViewModel viewModel = this.schedule;
                    PlanDetailViewModel.launchRequest(viewModel, callback, new PlanRequestCoroutine(viewModel, null, 1), 2);
                    break;
                }
            default:
                {
                    // index is cleared first, so it ends up false even when the view model is busy
                    // and nothing else runs.
                    this.index.setValue(Boolean.FALSE);
                    PlanDetailViewModel viewModel = this.schedule;
                    q0_2 stateFlow = viewModel.stateFlow;
                    // While isBusy is true the branch stops here: no copy is made and no refresh
                    // is launched.
                    if (!((PlanDetailState) stateFlow.getValue()).isBusy) {
                        Object value;
                        // The empty body means the loop only re-reads and retries until i returns
                        // true for the latest value.
                        while (!stateFlow.i(value = stateFlow.getValue(),
                                PlanDetailState.copy((PlanDetailState) value, false, false, null, null, false, null,
                                        null, false, false, true, 0L, null, 3583))) {}
                        // The refresh is launched only after the loop has ended.
                        pd.w_2.v(v0.g(viewModel), null, new StatusRefreshCoroutine(viewModel, null, 0), 3);
                    }
                    return Unit.INSTANCE;
                }
        }
        return Unit.INSTANCE;
    }
}
