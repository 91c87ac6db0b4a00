package ua;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.views.more.contactus.ContactUsActivity;
import ir.quatalix.views.more.invitation.InvitationActivity;

import utils.TextUtilsKt;

/** Observers of the contact and invite screens, one body per kind (the compiled code's merged lambda). */
public final class IndexObserver implements Observer<Object> {
    private final Object owner;
    private final int kind;

    public IndexObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 8: {
                // the message to support went, or not
                ContactUsActivity activity = (ContactUsActivity) owner;
                activity.hideLoadingDialog();
                if (Boolean.TRUE.equals(value)) {
                    activity.getBinding().messageEditText.setText("");
                    Toast.makeText(activity, R.string.message_sent, Toast.LENGTH_SHORT).show();
                } else if (Boolean.FALSE.equals(value)) {
                    Toast.makeText(activity, R.string.message_not_sent, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 9: {
                // the invite screen's count of everyone who installed through the user
                InvitationActivity activity = (InvitationActivity) owner;
                activity.getBinding().indirectCountText.setText(activity.getString(R.string.invitation_sum_status, TextUtilsKt.localizeDigits(String.valueOf(value))));
                break;
            }
            default:
                break;
        }
    }
}
