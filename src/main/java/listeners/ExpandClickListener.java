/*
 * Flips the plan details view model's expandedDescription flag and asks the activity to bind
 * again, so the same click folds and unfolds the description.
 */
package listeners;

import android.view.View;

import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity;

/** The plan's second "more": its description is shown whole, or folded again. */
public final class ExpandClickListener implements View.OnClickListener {
    private final PlanDetailsActivity activity;
    private final int kind;

    public ExpandClickListener(PlanDetailsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only kind 5 has a body; any other kind ignores the click.
        if (kind != 5) return;
        activity.getViewModel().expandedDescription = !activity.getViewModel().expandedDescription;
        activity.bindStatus();
    }
}
