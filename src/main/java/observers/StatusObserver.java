/*
 * Routes a LiveData value by kind. For kind 6, a non-null value on the wish list hides the loading
 * dialog and shows the unknown server error. For kind 7, the value is stored as the plan screen's
 * registration, then the registration state is worked out again and the status is bound.
 */
package observers;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.data.models.RegisteredUserPlanModel;
import ir.quatalix.views.main.myplans.wishes.WishListActivity;
import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity;

/** The wish list's failure (kind 6) and the plan screen's registration (kind 7). */
public final class StatusObserver implements Observer<Object> {
    private final Object owner;
    private final int kind;

    public StatusObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 6: {
                WishListActivity activity = (WishListActivity) owner;
                if (value == null) return;
                activity.hideLoadingDialog();
                Toast.makeText(activity, R.string.server_error_unknown, Toast.LENGTH_SHORT).show();
                break;
            }
            case 7: {
                PlanDetailsActivity activity = (PlanDetailsActivity) owner;
                // Kind 7 also runs on null, which clears the stored registration. A non-null value
                // that is not a RegisteredUserPlanModel makes the cast throw.
                activity.hideLoadingDialog();
                activity.getViewModel().registeredUserPlan = (RegisteredUserPlanModel) value;
                activity.updateRegistrationState();
                activity.bindStatus();
                break;
            }
            default:
                break;
        }
    }
}
