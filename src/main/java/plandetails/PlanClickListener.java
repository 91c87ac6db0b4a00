/*
 * Click handler for a joined plan's screen, chosen by kind. Kind 0 steps the shown day back by one
 * and rebinds; kind 1 loads the plan data again.
 */
package plandetails;

import android.view.View;

import ir.quatalix.views.main.myplans.myplansdetails.MyPlanDetailsActivity;

/** The previous day (kind 0) and the retry of a missing plan (kind 1) of a joined plan. */
public final class PlanClickListener implements View.OnClickListener {
    private final MyPlanDetailsActivity activity;
    private final int kind;

    public PlanClickListener(MyPlanDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                MyPlanDetailsViewModel viewModel = activity.getViewModel();
                // Both counters move together so the day number and the offset from today stay in
                // step; nothing here keeps them from going below zero.
                viewModel.dateOffset--;
                viewModel.elapsedDay--;
                activity.bindPlanDetails();
                break;
            }
            case 1:
                activity.loadPlanData();
                break;
            default:
                break;
        }
    }
}
