package valueobserver;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.views.main.plans.plandetails.newwish.NewWishActivity;
import ir.quatalix.views.more.account.AccountActivity;

/** The new wish's save answer (kind 4) and a changed account row (kind 5). */
public final class LiveDataValueObserver implements Observer<Boolean> {
    private final Object owner;
    private final int kind;

    public LiveDataValueObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean value) {
        switch (kind) {
            case 4: {
                // the registration was saved (the plan screen reads it again when it shows), or not
                NewWishActivity activity = (NewWishActivity) owner;
                if (value == null) return;
                activity.hideLoadingDialog();
                if (value) {
                    Toast.makeText(activity, R.string.wish_saved, Toast.LENGTH_SHORT).show();
                    activity.finish();
                } else {
                    Toast.makeText(activity, R.string.wish_not_saved, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 5: {
                // a row changed: the profile is saved
                AccountActivity activity = (AccountActivity) owner;
                if (!Boolean.TRUE.equals(value)) return;
                activity.getViewModel().onSave.setValue(Boolean.FALSE);
                activity.saveUserInfo();
                activity.submitUserInfo();
                break;
            }
            default:
                break;
        }
    }
}
