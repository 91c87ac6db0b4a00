package verification;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import callback.ResponseCallback;

import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.data.remote.responses.UserTokenValueResponse;
import ir.quatalix.data.repository.AuthRepository;

/** The code step: the typed code, the resend countdown and the answers of both requests. */
public final class VerificationCodeViewModel extends ViewModel {
    public final AuthRepository authRepository;
    public VerificationCodeFragmentArgs viewArgs;
    public final MutableLiveData<String> codeLiveData = new MutableLiveData<>();
    /** What is left of the countdown; null starts a new one of two minutes. */
    public final MutableLiveData<Long> remainingTime = new MutableLiveData<>();
    public final MutableLiveData<Boolean> canResend = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> timerRunning = new MutableLiveData<>(Boolean.FALSE);
    /** Set once when fewer than 30 seconds are left. */
    public final MutableLiveData<Boolean> warningShown = new MutableLiveData<>(Boolean.FALSE);
    /** A new code was sent: the countdown starts again. */
    public final MutableLiveData<Boolean> timerLiveData = new MutableLiveData<>();
    /** The code was accepted and the token saved: on to the name step. */
    public final MutableLiveData<Boolean> navigateLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public ResponseCallback<BaseResponse<String>> resendCallback;
    public ResponseCallback<BaseResponse<UserTokenValueResponse>> verificationCallback;

    public VerificationCodeViewModel(AuthRepository authRepository) {
        this.authRepository = authRepository;
    }
}
