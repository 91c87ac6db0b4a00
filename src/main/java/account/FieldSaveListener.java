/*
 * Opens the full name editor (kind 0) or the gender choice (kind 1), or flips the Karbala mark
 * (kind 2). Any other kind does nothing.
 */
package account;

import android.view.View;

import ir.quatalix.views.more.account.AccountActivity;

/** The full name (kind 0), gender (kind 1) and Karbala label (kind 2) of the account screen. */
public final class FieldSaveListener implements View.OnClickListener {
    private final AccountActivity activity;
    private final int kind;

    public FieldSaveListener(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // Mask 6 is bits 1 and 2, so the 0 and the first false give way to defaults, while
                // the last true is kept.
                AccountActivity.showEditDialog$default(activity, activity.getViewModel().fullName, 0, false, true, 6);
                break;
            case 1:
                AccountRows.pickGender(activity);
                break;
            case 2:
                AccountRows.toggleKarbala(activity);
                break;
            default:
                break;
        }
    }
}
