package register;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.views.authentication.register.RegisterFragment;
import ir.quatalix.views.authentication.verification.VerificationCodeFragment;

import base.BaseActivity;

/** The name step's refusal (kind 0) and the code's acceptance (kind 1) (the compiled code's merged lambda). */
public final class RegisterObserver implements Observer<Object> {
    private final Fragment fragment;
    private final int kind;

    public RegisterObserver(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        switch (kind) {
            case 0:
                // a refusal ends the wait; confirm can be pressed again
                if (value != null) {
                    activity.hideLoadingDialog();
                    ((RegisterFragment) fragment).getBinding().confirmButton.setEnabled(true);
                }
                break;
            case 1:
                // the code was accepted: on to the name step
                if (Boolean.TRUE.equals(value)) {
                    activity.hideLoadingDialog();
                    ((VerificationCodeFragment) fragment).getViewModel().navigateLiveData.setValue(Boolean.FALSE);
                    fragment.getParentFragmentManager().beginTransaction()
                            .replace(R.id.authenticationActivityFragmentHolder, new RegisterFragment())
                            .addToBackStack(null)
                            .commit();
                }
                break;
            default:
                break;
        }
    }
}
