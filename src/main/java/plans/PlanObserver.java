/*
 * Handles the plan screen's LiveData by kind. Kind 0 receives the plan details, then stores and
 * binds them. It then either fetches the user's place and registration, or, for a plan the user
 * has no place in, finishes loading at once. Kind 1 hides the dialog and shows any non-null
 * message as a toast.
 */
package plans;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.data.models.PlanDetailsModel;
import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity;

/**
 * The plan's details (kind 0): shown, then the user's place and registration are fetched when the
 * user has one, else the state follows from the plan alone; the plan screen's failures (kind 1).
 */
public final class PlanObserver implements Observer<Object> {
    private final PlanDetailsActivity activity;
    private final int kind;

    public PlanObserver(PlanDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        PlanDetailsViewModel viewModel = activity.getViewModel();
        switch (kind) {
            case 0: {
                PlanDetailsModel plan = (PlanDetailsModel) value;
                // A null plan is not bound; it becomes the unknown-server-error message on the
                // view model's error LiveData.
                if (plan == null) {
                    activity.hideLoadingDialog();
                    viewModel.error.setValue(activity.getString(R.string.server_error_unknown));
                    return;
                }
                viewModel.plan = plan;
                activity.bindPlan();
                // A non-null userPlanId means the user has a place in the plan. Both requests
                // start together and answer into status and registration.
                if (plan.getUserPlanId() != null) {
                    viewModel.userRepository.getUserPlanDetails(plan.getId(), viewModel.status);
                    viewModel.userRepository.getRegisteredUserPlan(plan.getUserPlanId(), viewModel.registration);
                } else {
                    // The dialog is hidden here because no further request follows in this branch.
                    activity.hideLoadingDialog();
                    activity.updateRegistrationState();
                    activity.bindStatus();
                }
                break;
            }
            case 1:
                if (value != null) {
                    activity.hideLoadingDialog();
                    Toast.makeText(activity, (String) value, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
