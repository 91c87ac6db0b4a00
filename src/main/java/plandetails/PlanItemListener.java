/*
 * Click handler on a joined plan's screen. Kind 0 flips whether the wish text is expanded and
 * rebinds; kind 1 opens the wish list for the current plan.
 */
package plandetails;

import android.content.Intent;
import android.view.View;

import ir.quatalix.views.main.myplans.myplansdetails.MyPlanDetailsActivity;
import ir.quatalix.views.main.myplans.wishes.WishListActivity;

/** The wish's "more" (kind 0) and the members' wishes (kind 1) of a joined plan. */
public final class PlanItemListener implements View.OnClickListener {
    private final MyPlanDetailsActivity activity;
    private final int kind;

    public PlanItemListener(MyPlanDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        MyPlanDetailsViewModel viewModel = activity.getViewModel();
        switch (kind) {
            case 0:
                viewModel.wishExpanded = !viewModel.wishExpanded;
                activity.bindPlanDetails();
                break;
            case 1: {
                Intent intent = new Intent(activity, WishListActivity.class);
                // The whole UserPlanModel travels under the key userPlanModel, so it must be a
                // type an Intent extra accepts; a null userPlan is passed as null.
                intent.putExtra("userPlanModel", viewModel.userPlan);
                activity.startActivity(intent);
                break;
            }
            default:
                break;
        }
    }
}
