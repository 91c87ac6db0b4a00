/*
 * Opens the wish editor for a plan the user has already registered for. It fills the editor with
 * the registration's id, the plan id, the plan name, and the name and wish already stored.
 */
package actions;

import android.content.Intent;
import android.view.View;

import ir.quatalix.data.models.RegisteredUserPlanModel;
import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity;
import ir.quatalix.views.main.plans.plandetails.newwish.NewWishActivity;

import plans.PlanDetailsViewModel;

/** The plan's second button (edit, in state 2): the registration opens for editing. */
public final class RegisterClickListener implements View.OnClickListener {
    private final PlanDetailsActivity activity;
    private final int kind;

    public RegisterClickListener(PlanDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // One kind of this listener acts; every other kind does nothing.
        if (kind != 6) return;
        PlanDetailsViewModel viewModel = activity.getViewModel();
        RegisteredUserPlanModel registration = viewModel.registeredUserPlan;
        // The tap does nothing until the plan is in state 2 and its registration has loaded.
        if (viewModel.state != 2 || registration == null) return;
        Intent intent = new Intent(activity, NewWishActivity.class);
        // Both ids are boxed as Long, so the receiving screen must read them as long extras.
        intent.putExtra("userPlanId", Long.valueOf(registration.getId()));
        intent.putExtra("planId", Long.valueOf(viewModel.planId));
        // If the plan has not loaded, the name is sent as "".
        intent.putExtra("planName", viewModel.plan != null ? viewModel.plan.getName() : "");
        intent.putExtra("name", registration.getFullName());
        intent.putExtra("wish", registration.getWish());
        activity.startActivity(intent);
    }
}
