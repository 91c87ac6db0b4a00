package ma;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import ir.quatalix.views.more.contactus.ContactUsActivity;
import ir.quatalix.views.more.invitation.InvitationActivity;

/** Clicks of the contact and invite screens, one body per kind (the compiled code's merged lambda). */
public final class InviteClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public InviteClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 11:
                // call support: the phone's dialer
                ((ContactUsActivity) owner).startActivity(new Intent(Intent.ACTION_DIAL));
                break;
            case 12:
                // a contact's number, answered to onActivityResult with request code 12
                ((InvitationActivity) owner).startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), 12);
                break;
            default:
                break;
        }
    }
}
