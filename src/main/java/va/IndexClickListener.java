/*
 * Handles clicks for three screens, picked by kind. Kind 8 closes the contact screen, and kind 10
 * opens the app's store page through a market: intent. Kind 9 sends an invitation to the number in
 * the phone field, shows a loading dialog and reports the result in a toast once sentInvitation
 * changes. The owner must be the activity that matches the kind, or the cast throws. Any other
 * kind does nothing.
 */
package va;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import ir.quatalix.R;
import ir.quatalix.views.more.contactus.ContactUsActivity;
import ir.quatalix.views.more.invitation.InvitationActivity;
import ir.quatalix.views.more.settings.SettingActivity;

import qb.InvitationViewModel;

/** Clicks of the contact, invite and settings screens, one body per kind (the compiled code's merged lambda). */
public final class IndexClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public IndexClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 8:
                ((ContactUsActivity) owner).finish();
                break;
            case 9: {
                // the invitation goes to the typed (or picked) number through the server
                InvitationActivity activity = (InvitationActivity) owner;
                InvitationViewModel viewModel = activity.getViewModel();
                // Clearing the value first keeps a result left from an earlier send from reaching
                // the new observer at once, since the observer skips null.
                viewModel.sentInvitation.setValue(null);
                // Removing the old observers keeps repeated taps from stacking handlers and
                // showing several toasts for one answer.
                viewModel.sentInvitation.removeObservers(activity);
                viewModel.sentInvitation.observe(activity, sent -> {
                    if (sent != null) {
                        activity.hideLoadingDialog();
                        Toast.makeText(activity, sent ? R.string.invitation_sent : R.string.invitation_not_sent, Toast.LENGTH_SHORT).show();
                    }
                });
                activity.showLoadingDialog(activity.getString(R.string.send_invitation), false);
                // The observer above reacts to sentInvitation, so it has to be registered before
                // this request goes out.
                viewModel.repository.sendInvitation(activity.getBinding().phoneText.getText().toString(), viewModel.sentInvitation);
                break;
            }
            case 10: {
                // rate: the app's page in the store
                SettingActivity activity = (SettingActivity) owner;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                break;
            }
            default:
                break;
        }
    }
}
