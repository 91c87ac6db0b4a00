/*
 * Dismisses the dialog it holds when clicked, but only for kinds 1 and 5; a listener made with any
 * other kind does nothing on a click.
 */
package dialogs;

import android.app.Dialog;
import android.view.View;

/** A dialog's back button: the dialog closes. */
public final class DialogButtonListener implements View.OnClickListener {
    private final Dialog dialog;
    private final int kind;

    public DialogButtonListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1 || kind == 5) dialog.dismiss();
    }
}
