/*
 * Handles the registration answer on the my-plan screen, but only for kind 5; any other kind does
 * nothing. It sets the plan's status on MyPlanDetailsViewModel. It then asks the user repository
 * for the group's wishes and the plan's hadiths and binds the screen.
 */
package observe;

import androidx.lifecycle.Observer;

import ir.quatalix.data.models.RegisteredUserPlanModel;
import ir.quatalix.data.models.UserPlanModel;
import ir.quatalix.views.main.myplans.myplansdetails.MyPlanDetailsActivity;

import plandetails.MyPlanDetailsViewModel;

/**
 * The user's registration in the plan: whether the plan is yet to start, running or finished, and
 * then the group's wishes and the plan's hadiths are fetched.
 */
public final class ValueObserver implements Observer<RegisteredUserPlanModel> {
    private final MyPlanDetailsActivity activity;
    private final int kind;

    public ValueObserver(MyPlanDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(RegisteredUserPlanModel registration) {
        if (kind != 5) return;
        activity.hideLoadingDialog();
        MyPlanDetailsViewModel viewModel = activity.getViewModel();
        UserPlanModel plan = viewModel.userPlan;
        // The registration value itself is never read. Without a loaded userPlan, nothing happens
        // after the dialog is hidden.
        if (plan == null) return;
        long now = System.currentTimeMillis();
        if (!plan.isPlanStarted()) {
            viewModel.planStatus = MyPlanDetailsViewModel.STATUS_NOT_STARTED;
        } else if (plan.getExpireDate() != null && plan.getExpireDate().getTime() <= now) {
            viewModel.planStatus = MyPlanDetailsViewModel.STATUS_FINISHED;
        } else {
            viewModel.planStatus = MyPlanDetailsViewModel.STATUS_ACTIVE;
        }
        viewModel.userRepository.getMembersOfThisPlan(plan.getPlanId(), plan.getGroupNumber(), plan.getStartDate(), viewModel.wishes);
        // This observer is added before the fetch, so the hadiths answer rebinds the screen when
        // it arrives.
        viewModel.hadithes.observe(activity, hadithes -> activity.bindPlanDetails());
        viewModel.userRepository.getHadithes(plan.getPlanId(), viewModel.hadithes);
        activity.bindPlanDetails();
    }
}
