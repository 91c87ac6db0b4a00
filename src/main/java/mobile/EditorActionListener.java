/*
 * Turns the done key of the number field or the code field into a click on that step's confirm
 * button, chosen by kind.
 */
package mobile;

import android.view.KeyEvent;
import android.widget.TextView;

import ir.quatalix.views.authentication.mobile.MobileNumberFragment;
import ir.quatalix.views.authentication.verification.VerificationCodeFragment;

/** The keyboard's done key of the number and code fields: it confirms, as the button would. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    private final Object owner;
    private final int kind;

    public EditorActionListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        android.widget.Button confirm;
        switch (kind) {
            case 0:
                confirm = ((MobileNumberFragment) owner).getBinding().confirmButton;
                break;
            case 1:
                confirm = ((VerificationCodeFragment) owner).getBinding().confirmButton;
                break;
            default:
                return false;
        }
        // The click happens only while the button is enabled, so nothing is sent that the button
        // itself would refuse. The keyboard's action key arrives with a null event. A hardware
        // enter key sends both down and up, and only the down clicks, so one press confirms once.
        // True is returned either way, so kinds 0 and 1 consume every editor action.
        if (confirm.isEnabled() && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) confirm.performClick();
        return true;
    }
}
