/*
 * Reads the count typed in the edit dialog and checks it against a digits-only pattern. A rejected
 * entry shows an error on the field and leaves the dialog open. An accepted one is stored under
 * the type fixed at construction, then the screen's texts are redrawn and the dialog closes.
 */
package prayactions;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import ir.quatalix.views.tools.missedprays.MissedPraysActivity;

import utils.TextUtilsKt;

/** The edit dialog's change button: the typed count replaces the counter's. */
public final class MissedPrayEditListener implements View.OnClickListener {
    private final EditText field;
    private final MissedPraysActivity activity;
    private final int type;
    private final Dialog dialog;

    public MissedPrayEditListener(EditText field, MissedPraysActivity activity, int type, Dialog dialog) {
        this.field = field;
        this.activity = activity;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        String text = TextUtilsKt.normalizeDigits(String.valueOf(field.getText())).trim();
        // One to nine digits keeps the number within int range, so parseInt cannot overflow:
        // 999999999 is below 2147483647. An empty, signed or spaced entry fails the pattern.
        if (!text.matches("[0-9]{1,9}")) {
            field.setError(activity.getString(ir.quatalix.R.string.enter_new_value));
            return;
        }
        MissedPrays.set(type, Integer.parseInt(text));
        activity.updateMissedTexts();
        dialog.dismiss();
    }
}
