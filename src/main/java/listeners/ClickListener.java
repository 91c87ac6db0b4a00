package listeners;

import android.view.View;

import ir.quatalix.R;
import ir.quatalix.views.authentication.invitation.InvitationFragment;
import ir.quatalix.views.authentication.verification.VerificationCodeFragment;

import base.BaseActivity;

import verification.VerificationCodeViewModel;

/** Clicks of the code and invitation steps, one body per kind (the compiled code's merged lambda). */
public final class ClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public ClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 2:
                // the invitation's back button: the step is skipped
                ((InvitationFragment) owner).finishInvitation();
                break;
            case 3: {
                // confirm: the typed code is checked for the number
                VerificationCodeFragment fragment = (VerificationCodeFragment) owner;
                VerificationCodeViewModel viewModel = fragment.getViewModel();
                ((BaseActivity) fragment.requireActivity()).showLoadingDialog(fragment.getString(R.string.checking_code), false);
                viewModel.authRepository.sendVerificationCode(viewModel.viewArgs.getMobileNumber(), viewModel.codeLiveData.getValue(), viewModel.verificationCallback);
                break;
            }
            default:
                break;
        }
    }
}
