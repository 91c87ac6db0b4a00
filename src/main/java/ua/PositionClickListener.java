/*
 * Only a tap by kind 3 acts; it opens an email app through an ACTION_SENDTO intent addressed to
 * the support address string. Every other kind does nothing.
 */
package ua;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.quatalix.R;
import ir.quatalix.views.more.contactus.ContactUsActivity;

/** The contact screen's email button: a new email to support. */
public final class PositionClickListener implements View.OnClickListener {
    private final ContactUsActivity activity;
    private final int kind;

    public PositionClickListener(ContactUsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            // SENDTO with a mailto URI narrows the handlers to apps that take email.
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_email))));
        }
    }
}
