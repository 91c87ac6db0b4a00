/*
 * Handles the invitation step's confirm button, acting only for kind 0. An invalid number puts
 * "invalid_phone" on the view model's message; a valid one shows a loading dialog and then sends
 * the presenter number.
 */
package invitation;

import android.view.View;

import ir.quatalix.R;
import ir.quatalix.views.authentication.invitation.InvitationFragment;

import base.BaseActivity;

/** Confirm of the invitation step: the inviter's number is sent when it is a valid one. */
public final class InvitationClickListener implements View.OnClickListener {
    private final InvitationFragment fragment;
    private final int kind;

    public InvitationClickListener(InvitationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any other kind ignores the click.
        if (kind != 0) return;
        InvitationViewModel viewModel = fragment.getViewModel();
        // It returns before the loading dialog, so no request starts for an invalid number.
        if (!viewModel.numberValid) {
            viewModel.messageLiveData.setValue("invalid_phone");
            return;
        }
        ((BaseActivity) fragment.requireActivity()).showLoadingDialog(fragment.getString(R.string.confirming), false);
        viewModel.sendPresenter();
    }
}
