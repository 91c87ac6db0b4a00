/*
 * Turns the answer to the name save into the register ViewModel's LiveData. A successful response
 * sets navigateLiveData to true; anything else puts the first error code into messageLiveData.
 */
package register;

import callback.ResponseCallback;

import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.views.authentication.register.RegisterFragment;

import utils.TextUtilsKt;

/** The answer to saving the name: on to the invitation step, or the server's refusal code. */
public final class ResultCallback implements ResponseCallback<BaseResponse<String>> {
    private final RegisterFragment fragment;

    public ResultCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(BaseResponse<String> result) {
        RegisterViewModel viewModel = fragment.getViewModel();
        if (result != null && result.isSuccess()) {
            viewModel.navigateLiveData.setValue(Boolean.TRUE);
        } else {
            // A null response, or firstError returning null, yields an empty string rather than
            // null, so messageLiveData still receives a non-null value.
            String code = result != null ? TextUtilsKt.firstError(result.getErrors()) : null;
            viewModel.messageLiveData.setValue(code != null ? code : "");
        }
    }
}
