package invitation;

import android.view.KeyEvent;
import android.widget.TextView;

import ir.quatalix.views.authentication.invitation.InvitationFragment;

/** The keyboard's done key of the inviter's number: it confirms, as the button would. */
public final class InvitationEditorActionListener implements TextView.OnEditorActionListener {
    private final InvitationFragment fragment;

    public InvitationEditorActionListener(InvitationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) fragment.getBinding().confirmButton.performClick();
        return true;
    }
}
