/*
 * Routes a LiveData value by kind. For kind 6 the owner must be a NewWishActivity, and any
 * non-null value hides the dialog and shows the fill-name-and-wish toast. For kind 7 the owner
 * must be an AccountActivity, and the value picks the saved or not-saved toast before the user
 * info is shown again.
 */
package observer;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.views.main.plans.plandetails.newwish.NewWishActivity;
import ir.quatalix.views.more.account.AccountActivity;

/** The new wish's missing fields (kind 6) and the account's save answer (kind 7). */
public final class LiveDataObserver implements Observer<Object> {
    private final Object owner;
    private final int kind;

    public LiveDataObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 6: {
                NewWishActivity activity = (NewWishActivity) owner;
                if (value == null) return;
                activity.hideLoadingDialog();
                Toast.makeText(activity, R.string.fill_name_and_wish, Toast.LENGTH_SHORT).show();
                break;
            }
            case 7: {
                AccountActivity activity = (AccountActivity) owner;
                if (value == null) return;
                activity.hideLoadingDialog();
                // Only Boolean.TRUE counts as saved; Boolean.FALSE or any other non-null value
                // shows the not-saved message.
                Toast.makeText(activity, Boolean.TRUE.equals(value) ? R.string.account_saved : R.string.account_not_saved, Toast.LENGTH_SHORT).show();
                activity.showUserInfo();
                break;
            }
            default:
                break;
        }
    }
}
