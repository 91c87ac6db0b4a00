/*
 * Click handler on the plan details screen, reading PlanDetailsViewModel's state. In state 0 the
 * first button opens NewWishActivity to register, passing the plan's id and name. In state 2 it
 * starts cancelling the user's registration. Other states do nothing, and kind 1 closes the
 * screen.
 */
package plans;

import android.content.Intent;
import android.view.View;

import ir.quatalix.R;
import ir.quatalix.data.models.RegisteredUserPlanModel;
import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity;
import ir.quatalix.views.main.plans.plandetails.newwish.NewWishActivity;

/**
 * The plan's first button (kind 0: register in state 0, cancel the registration in state 2) and
 * back (kind 1).
 */
public final class PlanClickListener implements View.OnClickListener {
    private final PlanDetailsActivity activity;
    private final int kind;

    public PlanClickListener(PlanDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        PlanDetailsViewModel viewModel = activity.getViewModel();
        switch (kind) {
            case 0:
                if (viewModel.state == 0) {
                    Intent intent = new Intent(activity, NewWishActivity.class);
                    intent.putExtra("planId", Long.valueOf(viewModel.planId));
                    // A plan that has not loaded yet sends an empty name rather than null.
                    intent.putExtra("planName", viewModel.plan != null ? viewModel.plan.getName() : "");
                    activity.startActivity(intent);
                } else if (viewModel.state == 2) {
                    RegisteredUserPlanModel registration = viewModel.registeredUserPlan;
                    // Without a stored registration there is no id to cancel, so the click is
                    // ignored and no dialog is shown.
                    if (registration == null) return;
                    activity.showLoadingDialog(activity.getString(R.string.cancel_plan), false);
                    // The cancel answer is written into viewModel.expiry rather than returned
                    // here.
                    viewModel.userRepository.cancelWish(registration.getId(), viewModel.expiry);
                }
                break;
            case 1:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
