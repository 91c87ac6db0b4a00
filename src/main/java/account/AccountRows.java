/*
 * Shows the choice dialogs for gender and marriage and flips the Karbala mark. Each one writes its
 * row's LiveData first and then sets onSave to true.
 */
package account;

import androidx.appcompat.app.AlertDialog;

import ir.quatalix.R;
import ir.quatalix.views.more.account.AccountActivity;

/** The account rows that are chosen rather than typed; each choice is saved at once. */
final class AccountRows {
    private AccountRows() {
    }

    /** 1 man, 2 woman. */
    static void pickGender(AccountActivity activity) {
        String[] names = {activity.getString(R.string.man), activity.getString(R.string.woman)};
        // which is the index in names, so man (0) is stored as 1 and woman (1) as 2.
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            activity.getViewModel().gender.setValue(which + 1);
            activity.getViewModel().onSave.setValue(Boolean.TRUE);
        }).show();
    }

    static void pickMarriage(AccountActivity activity) {
        String[] names = {activity.getString(R.string.marriage_status_married), activity.getString(R.string.marriage_status_single)};
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            // The married entry (index 0) is stored as "true" and the single entry as "false".
            activity.getViewModel().marriageStatus.setValue(which == 0 ? "true" : "false");
            activity.getViewModel().onSave.setValue(Boolean.TRUE);
        }).show();
    }

    /** Been to Karbala, or not: the mark turns over. */
    static void toggleKarbala(AccountActivity activity) {
        // Any value other than "true", including "" or null, counts as not gone, so it turns into
        // "true".
        boolean gone = "true".equals(activity.getViewModel().karbala.getValue());
        activity.getViewModel().karbala.setValue(gone ? "false" : "true");
        activity.getViewModel().onSave.setValue(Boolean.TRUE);
    }
}
