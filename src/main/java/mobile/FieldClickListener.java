package mobile;

import android.view.View;
import android.widget.EditText;

import ir.quatalix.views.authentication.mobile.MobileNumberFragment;
import ir.quatalix.views.authentication.verification.VerificationCodeFragment;

import verification.VerificationCodeViewModel;

/** Clicks of the number field and the resend button, one body per kind (the compiled code's merged lambda). */
public final class FieldClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public FieldClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // the number field: the cursor goes after what is typed
                EditText field = ((MobileNumberFragment) owner).getBinding().enterNumberEditText;
                field.setSelection(field.getText() != null ? field.getText().length() : 0);
                break;
            }
            case 1: {
                // resend: a new code for the same number
                VerificationCodeViewModel viewModel = ((VerificationCodeFragment) owner).getViewModel();
                viewModel.canResend.setValue(Boolean.FALSE);
                viewModel.authRepository.sendMobileNumber(viewModel.viewArgs.getMobileNumber(), viewModel.resendCallback);
                break;
            }
            default:
                break;
        }
    }
}
