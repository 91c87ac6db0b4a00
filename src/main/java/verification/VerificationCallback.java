/*
 * Handles the answer to the submitted code. Success needs both the success flag and a token. In
 * that case the token, its expiry in epoch milliseconds, the number from the step's arguments and
 * the signed-in flag are stored in UserInfoPref, and navigateLiveData is set. Any other answer
 * shows the text for the first error code, unless the fragment is detached.
 */
package verification;

import callback.ResponseCallback;

import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.data.remote.responses.TokenValueResponse;
import ir.quatalix.data.remote.responses.UserTokenValueResponse;
import ir.quatalix.views.authentication.verification.VerificationCodeFragment;

import utils.TextUtilsKt;

/** The answer to the code: the user's token and number are kept and the name step follows, or the refusal. */
public final class VerificationCallback implements ResponseCallback<BaseResponse<UserTokenValueResponse>> {
    private final VerificationCodeFragment fragment;

    public VerificationCallback(VerificationCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseResponse<UserTokenValueResponse> result) {
        VerificationCodeViewModel viewModel = fragment.getViewModel();
        UserTokenValueResponse value = result.getValue();
        TokenValueResponse token = value != null ? value.getToken() : null;
        if (result.isSuccess() && token != null) {
            UserInfoPref pref = UserInfoPref.INSTANCE;
            pref.setToken(token.getValue());
            // A missing expiry is stored as 0.
            pref.setTokenExpiry(token.getExpiry() != null ? token.getExpiry().getTime() : 0L);
            pref.setFullNumber(viewModel.viewArgs.getMobileNumber());
            pref.setUserLogined(true);
            // The preferences are written before navigation is signalled, so the next screen
            // already finds the user signed in.
            viewModel.navigateLiveData.setValue(Boolean.TRUE);
        } else if (fragment.getContext() != null) {
            viewModel.errorLiveData.setValue(TextUtilsKt.serverErrorText(fragment.requireContext(), TextUtilsKt.firstError(result.getErrors())));
        }
    }
}
