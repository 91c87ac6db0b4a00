/*
 * One observer type serves four authentication screens, and the kind passed at construction picks
 * the body that runs. Kind 0 ends the invitation screen, kind 1 follows the number-sending state,
 * kind 2 moves from the name screen to the invitation screen, and kind 3 enables the code screen's
 * confirm button. Each body casts the fragment to one screen class, so a kind paired with another
 * fragment throws ClassCastException on its first value. Kinds 1 and 2 write a neutral value back
 * to their view model before acting, so a value LiveData delivers again does not repeat the
 * navigation or the toast.
 */
package invitation;

import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.views.authentication.invitation.InvitationFragment;
import ir.quatalix.views.authentication.mobile.MobileNumberFragment;
import ir.quatalix.views.authentication.register.RegisterFragment;
import ir.quatalix.views.authentication.verification.VerificationCodeFragment;

import base.BaseActivity;

import mobile.MobileNumberViewModel;

import utils.TextUtilsKt;

import verification.VerificationCodeFragmentArgs;

/** Observers of the authentication steps, one body per kind (the compiled code's merged lambda). */
public final class ValueObserver implements Observer<Object> {
    private final Fragment fragment;
    private final int kind;

    public ValueObserver(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // The host must be a BaseActivity, or this cast throws; kinds 0 to 2 use it to close the
        // loading dialog, and kind 3 never touches it.
        BaseActivity activity = (BaseActivity) fragment.getActivity();
        switch (kind) {
            case 0:
                // the invitation step is done
                if (Boolean.TRUE.equals(value)) {
                    activity.hideLoadingDialog();
                    ((InvitationFragment) fragment).finishInvitation();
                }
                break;
            case 1: {
                // sending the number: a waiting dialog, then the code step or the refusal
                MobileNumberViewModel viewModel = ((MobileNumberFragment) fragment).getViewModel();
                // A null value is read as STATE_NONE, the same value written back after success or
                // failure; any value that is not an Integer throws here.
                int state = value == null ? MobileNumberFragment.STATE_NONE : (Integer) value;
                if (state == MobileNumberViewModel.STATE_SENDING) {
                    activity.showLoadingDialog(fragment.getString(R.string.sending_code), false);
                } else if (state == MobileNumberViewModel.STATE_SENT) {
                    activity.hideLoadingDialog();
                    // The state is reset before the transaction, so when LiveData replays its
                    // latest value to a new observer the code screen is not pushed a second time.
                    viewModel.stateLiveData.setValue(MobileNumberFragment.STATE_NONE);
                    VerificationCodeFragment next = new VerificationCodeFragment();
                    // The number is normalized before it is packed into the code screen's
                    // arguments bundle.
                    next.setArguments(new VerificationCodeFragmentArgs(TextUtilsKt.normalizeNumber(viewModel.numberLiveData.getValue())).toBundle());
                    // The code screen replaces the number screen in the authentication container
                    // and goes on the back stack, so back returns to number entry.
                    fragment.getParentFragmentManager().beginTransaction()
                            .replace(R.id.authenticationActivityFragmentHolder, next)
                            .addToBackStack(null)
                            .commit();
                } else if (state == MobileNumberViewModel.STATE_FAILED) {
                    activity.hideLoadingDialog();
                    // Reset first for the same reason as on success, so the refusal toast is not
                    // shown again on redelivery.
                    viewModel.stateLiveData.setValue(MobileNumberFragment.STATE_NONE);
                    Toast.makeText(activity, viewModel.errorMessage, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 2:
                // the name was saved: on to the invitation step
                if (Boolean.TRUE.equals(value)) {
                    activity.hideLoadingDialog();
                    ((RegisterFragment) fragment).getViewModel().navigateLiveData.setValue(Boolean.FALSE);
                    fragment.getParentFragmentManager().beginTransaction()
                            .replace(R.id.authenticationActivityFragmentHolder, new InvitationFragment())
                            .addToBackStack(null)
                            .commit();
                }
                break;
            case 3: {
                // the code: confirm is offered once it has its four digits
                String code = (String) value;
                ((VerificationCodeFragment) fragment).getBinding().confirmButton.setEnabled(code != null && TextUtilsKt.isValidCode(code));
                break;
            }
            // An unknown kind ignores every value.
            default:
                break;
        }
    }
}
