package plandetails;

import android.view.View;

import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.data.models.UserPlanModel;
import ir.quatalix.views.main.myplans.myplansdetails.MyPlanDetailsActivity;

/** Back (kind 0), the hadith's "more" (kind 1) and the day's done mark (kind 2) of a joined plan. */
public final class PlanActionClickListener implements View.OnClickListener {
    private final MyPlanDetailsActivity activity;
    private final int kind;

    public PlanActionClickListener(MyPlanDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MyPlanDetailsViewModel viewModel = activity.getViewModel();
        switch (kind) {
            case 0:
                activity.finish();
                break;
            case 1:
                viewModel.hadithExpanded = !viewModel.hadithExpanded;
                activity.bindPlanDetails();
                break;
            case 2: {
                // the shown day is marked done, or the mark is taken away
                UserPlanModel plan = viewModel.userPlan;
                UserInfoPref.INSTANCE.toggleThisDayDone(plan != null ? plan.getUserPlanId() : null, viewModel.elapsedDay);
                activity.bindPlanDetails();
                break;
            }
            default:
                break;
        }
    }
}
