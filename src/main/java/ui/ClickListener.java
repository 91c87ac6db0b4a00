/*
 * One click listener for two screens, picked by kind: 7 closes the wish list, and 9 flips the
 * plan's expanded-body flag and redraws its status. Any other kind does nothing.
 */
package ui;

import android.view.View;

import ir.quatalix.views.main.myplans.wishes.WishListActivity;
import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity;

/** The wish list's back (kind 7) and the plan's first "more" (kind 9) (the compiled code's merged lambda). */
public final class ClickListener implements View.OnClickListener {
    private final Object owner;
    /**
     * Fixed at construction, and the owner must match it (a WishListActivity for 7, a
     * PlanDetailsActivity for 9), or the cast in onClick throws ClassCastException.
     */
    private final int kind;

    public ClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7:
                ((WishListActivity) owner).finish();
                break;
            case 9: {
                PlanDetailsActivity activity = (PlanDetailsActivity) owner;
                activity.getViewModel().expandedBody = !activity.getViewModel().expandedBody;
                // bindStatus has to run after the toggle so that the status reflects the new flag
                // value.
                activity.bindStatus();
                break;
            }
            default:
                break;
        }
    }
}
