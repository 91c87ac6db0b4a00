/*
 * Observes the answer to cancelling a plan registration on the plan details screen. Only kind 5
 * acts; it hides the loading dialog, then either confirms and reloads the plan or shows a generic
 * error.
 */
package handlers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity;

/** The answer to cancelling a registration: the plan is read again, or the refusal is shown. */
public final class StatusObserver2 implements Observer<BaseResponse<Integer>> {
    private final PlanDetailsActivity activity;
    private final int kind;

    public StatusObserver2(PlanDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(BaseResponse<Integer> answer) {
        // For other kinds or a null answer it returns before hiding the loading dialog, so the
        // dialog stays up.
        if (kind != 5 || answer == null) return;
        // Hidden before either outcome, so success and failure both clear it.
        activity.hideLoadingDialog();
        if (answer.isSuccess()) {
            Toast.makeText(activity, R.string.cancel_plan_done, Toast.LENGTH_SHORT).show();
            // Reloads the plan details only after a successful cancel.
            activity.loadPlanDetails();
        } else {
            Toast.makeText(activity, R.string.server_error_unknown, Toast.LENGTH_SHORT).show();
        }
    }
}
