/*
 * Opens the edit dialog for the inviter (kind 0) or the city (kind 1), or flips the Karbala mark
 * (kind 2). Any other kind does nothing.
 */
package account;

import android.text.InputType;
import android.view.View;

import ir.quatalix.views.more.account.AccountActivity;

/** The inviter (kind 0), city (kind 1) and Karbala (kind 2) rows of the account screen. */
public final class FieldEditListener implements View.OnClickListener {
    private final AccountActivity activity;
    private final int kind;

    public FieldEditListener(AccountActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        AccountViewModel viewModel = activity.getViewModel();
        switch (kind) {
            case 0:
                // The inviter is typed on the phone keypad. The last number, 0, is a mask of the
                // arguments left to their defaults, so every value here is used.
                AccountActivity.showEditDialog$default(activity, viewModel.introducedBy, InputType.TYPE_CLASS_PHONE, true, false, 0);
                break;
            case 1:
                // A mask of 14 covers bits 1 to 3, so the 0, false, false here give way to the
                // defaults.
                AccountActivity.showEditDialog$default(activity, viewModel.city, 0, false, false, 14);
                break;
            case 2:
                AccountRows.toggleKarbala(activity);
                break;
            default:
                break;
        }
    }
}
