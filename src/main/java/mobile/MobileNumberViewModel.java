package mobile;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import callback.ResponseCallback;

import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.data.repository.AuthRepository;

/** The mobile-number step: the whole number ("+98912…") and where sending it stands. */
public final class MobileNumberViewModel extends ViewModel {
    public static final int STATE_SENDING = 1;
    public static final int STATE_SENT = 2;
    public static final int STATE_FAILED = 3;

    public final AuthRepository authRepository;
    public final MutableLiveData<String> numberLiveData = new MutableLiveData<>();
    /** STATE_SENDING, STATE_SENT or STATE_FAILED; errorMessage holds the refusal's text. */
    public final MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();
    public String errorMessage;
    /** The code the server sent back (only when it runs in debug mode), handed to the next step. */
    public String sentCode;
    public ResponseCallback<BaseResponse<String>> sendCallback;

    public MobileNumberViewModel(AuthRepository authRepository) {
        this.authRepository = authRepository;
    }
}
