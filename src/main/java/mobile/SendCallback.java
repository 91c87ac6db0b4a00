/*
 * Applies the server's answer about the phone number to MobileNumberViewModel. On success the
 * returned value is kept as sentCode and the state becomes STATE_SENT. Otherwise the first error
 * becomes errorMessage and the state becomes STATE_FAILED.
 */
package mobile;

import callback.ResponseCallback;

import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.views.authentication.mobile.MobileNumberFragment;

import utils.TextUtilsKt;

/** The answer to the number: a code was sent, or the server's refusal with its text. */
public final class SendCallback implements ResponseCallback<BaseResponse<String>> {
    private final MobileNumberFragment fragment;

    public SendCallback(MobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseResponse<String> result) {
        MobileNumberViewModel viewModel = fragment.getViewModel();
        if (result.isSuccess()) {
            viewModel.sentCode = result.getValue();
            viewModel.stateLiveData.setValue(MobileNumberViewModel.STATE_SENT);
        } else {
            // A detached fragment has no context to build the error text. In that case
            // errorMessage keeps its previous value, while the state still becomes failed.
            if (fragment.getContext() != null) {
                viewModel.errorMessage = TextUtilsKt.serverErrorText(fragment.requireContext(), TextUtilsKt.firstError(result.getErrors()));
            }
            viewModel.stateLiveData.setValue(MobileNumberViewModel.STATE_FAILED);
        }
    }
}
