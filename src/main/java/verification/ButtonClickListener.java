/*
 * Two click bodies of the code step, picked by kind: 0 acts as a system back press through the
 * activity's dispatcher, and 1 moves the code field's cursor to the end of its text.
 */
package verification;

import android.view.View;
import android.widget.EditText;

import ir.quatalix.views.authentication.verification.VerificationCodeFragment;

/** Back (kind 0) and the code field (kind 1) of the code step (the compiled code's merged lambda). */
public final class ButtonClickListener implements View.OnClickListener {
    private final VerificationCodeFragment fragment;
    private final int kind;

    public ButtonClickListener(VerificationCodeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            case 1: {
                EditText field = fragment.getBinding().codeEditText;
                // A null text puts the cursor at 0 instead of throwing, and with the text "12" the
                // selection lands at 2.
                field.setSelection(field.getText() != null ? field.getText().length() : 0);
                break;
            }
            default:
                break;
        }
    }
}
