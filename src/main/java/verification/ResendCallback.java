/*
 * Applies the server's answer to a resend request to the code step's view model. On success the
 * countdown is reset and restarted through timerLiveData. Otherwise the resend button is enabled
 * again and the text for the first error code becomes the shown message.
 */
package verification;

import android.widget.Toast;

import callback.ResponseCallback;

import ir.quatalix.R;
import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.views.authentication.verification.VerificationCodeFragment;

import utils.TextUtilsKt;

/** The answer to resending the code: a new two-minute countdown, or the refusal. */
public final class ResendCallback implements ResponseCallback<BaseResponse<String>> {
    private final VerificationCodeFragment fragment;

    public ResendCallback(VerificationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseResponse<String> result) {
        VerificationCodeViewModel viewModel = fragment.getViewModel();
        if (result.isSuccess()) {
            viewModel.remainingTime.setValue(null);
            viewModel.warningShown.setValue(Boolean.FALSE);
            // TimerObserver reacts to TRUE by setting this back to false and calling startTimer.
            viewModel.timerLiveData.setValue(Boolean.TRUE);
            // The fragment may already be detached when the answer arrives, and requireContext
            // would then throw, so the toast is skipped in that case.
            if (fragment.getContext() != null) Toast.makeText(fragment.requireContext(), R.string.code_sent_again, Toast.LENGTH_SHORT).show();
        } else {
            viewModel.canResend.setValue(Boolean.TRUE);
            if (fragment.getContext() != null) {
                viewModel.errorLiveData.setValue(TextUtilsKt.serverErrorText(fragment.requireContext(), TextUtilsKt.firstError(result.getErrors())));
            }
        }
    }
}
