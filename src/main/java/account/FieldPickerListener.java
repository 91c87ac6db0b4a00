/*
 * Opens the country edit dialog (kind 0) or the marriage choice (kind 1); any other kind does
 * nothing.
 */
package account;

import android.view.View;

import ir.quatalix.views.more.account.AccountActivity;

/** The country (kind 0) and marriage (kind 1) rows of the account screen. */
public final class FieldPickerListener implements View.OnClickListener {
    private final AccountActivity activity;
    private final int kind;

    public FieldPickerListener(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // A mask of 14 makes the 0, false, false here default, so only the activity and
                // the country row are used.
                AccountActivity.showEditDialog$default(activity, activity.getViewModel().country, 0, false, false, 14);
                break;
            case 1:
                AccountRows.pickMarriage(activity);
                break;
            default:
                break;
        }
    }
}
