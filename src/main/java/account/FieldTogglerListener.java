/*
 * Opens the edit dialog for the province (kind 0) or the age (kind 1); any other kind does
 * nothing.
 */
package account;

import android.text.InputType;
import android.view.View;

import ir.quatalix.views.more.account.AccountActivity;

/** The province (kind 0) and age (kind 1) rows of the account screen. */
public final class FieldTogglerListener implements View.OnClickListener {
    private final AccountActivity activity;
    private final int kind;

    public FieldTogglerListener(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Mask 14 defaults the 0, false, false here, as for country and city.
                AccountActivity.showEditDialog$default(activity, activity.getViewModel().province, 0, false, false, 14);
                break;
            case 1:
                // Mask 8 defaults only the last false, so the number keypad and the true here are
                // used for age.
                AccountActivity.showEditDialog$default(activity, activity.getViewModel().age, InputType.TYPE_CLASS_NUMBER, true, false, 8);
                break;
            default:
                break;
        }
    }
}
