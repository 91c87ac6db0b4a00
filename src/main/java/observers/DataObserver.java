package observers;

import androidx.lifecycle.Observer;

import ir.quatalix.data.models.UserPlanModel;
import ir.quatalix.views.main.myplans.wishes.WishListActivity;
import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity;

/** The user's place in a plan, for the wish list (kind 6) and the plan screen (kind 7). */
public final class DataObserver implements Observer<UserPlanModel> {
    private final Object owner;
    private final int kind;

    public DataObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(UserPlanModel userPlan) {
        switch (kind) {
            case 6: {
                // only the plan's id was known: with the plan, its members are fetched
                WishListActivity activity = (WishListActivity) owner;
                if (userPlan == null) {
                    activity.getViewModel().error.setValue("");
                    return;
                }
                activity.getViewModel().userPlan = userPlan;
                activity.loadMembers();
                break;
            }
            case 7: {
                PlanDetailsActivity activity = (PlanDetailsActivity) owner;
                activity.getViewModel().userPlan = userPlan;
                activity.updateRegistrationState();
                activity.bindStatus();
                break;
            }
            default:
                break;
        }
    }
}
