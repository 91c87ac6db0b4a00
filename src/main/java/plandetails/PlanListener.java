/*
 * Click handler on a joined plan's screen. Kind 0 moves the shown day forward by one, keeping
 * dateOffset and elapsedDay in step, and rebinds. Kind 1 picks the go button's target from the
 * view model's userPlan and from the libraryDetails that PlanCallback fills.
 */
package plandetails;

import android.content.Intent;
import android.view.View;

import ir.quatalix.R;
import ir.quatalix.data.models.LibraryDetailsModel;
import ir.quatalix.data.models.UserPlanModel;
import ir.quatalix.views.main.MainActivity;
import ir.quatalix.views.main.library.librarydetails.LibraryDetailsActivity;
import ir.quatalix.views.main.myplans.myplansdetails.MyPlanDetailsActivity;
import ir.quatalix.views.tools.missedprays.MissedPraysActivity;

/**
 * The next day (kind 0) and the go button (kind 1) of a joined plan: plan 5 goes to the missed
 * prayers notebook, a plan with a library item to that item, any other to the library tab.
 */
public final class PlanListener implements View.OnClickListener {
    private final MyPlanDetailsActivity activity;
    private final int kind;

    public PlanListener(MyPlanDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MyPlanDetailsViewModel viewModel = activity.getViewModel();
        switch (kind) {
            case 0:
                viewModel.dateOffset++;
                viewModel.elapsedDay++;
                activity.bindPlanDetails();
                break;
            case 1: {
                UserPlanModel plan = viewModel.userPlan;
                LibraryDetailsModel details = viewModel.libraryDetails;
                // Plan id 5 is checked first, so that plan opens the missed prayers notebook even
                // if it has a chant id. The null check keeps a null Long from being unboxed in the
                // comparison.
                if (plan != null && plan.getPlanId() != null && plan.getPlanId() == 5L) {
                    activity.startActivity(new Intent(activity, MissedPraysActivity.class));
                } else if (plan != null && plan.getChantId() != null) {
                    // Missing library details, or a missing name or image url, are passed as empty
                    // strings. The item can therefore open before PlanCallback has answered.
                    LibraryDetailsActivity.Companion.launch(activity, plan.getChantId(),
                            details != null && details.getName() != null ? details.getName() : "",
                            details != null && details.getImageUrl() != null ? details.getImageUrl() : "");
                } else {
                    // With no plan or no chant id, the main screen opens on the library tab,
                    // chosen by its navigation id.
                    MainActivity.Companion.start(activity, false, R.id.navigation_library);
                }
                break;
            }
            default:
                break;
        }
    }
}
