/*
 * Sends the name-step save to the repository and passes the answer on. The repository fills
 * updateResult, and a permanent observer forwards each value to resultCallback. That callback,
 * such as ResultCallback, then fills messageLiveData or navigateLiveData for the screen.
 */
package register;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import callback.ResponseCallback;

import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.data.repository.UserRepository;

/** The name step: saves the new user's full name to the profile. */
public final class RegisterViewModel extends ViewModel {
    public final UserRepository userRepository;
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> navigateLiveData = new MutableLiveData<>();
    public ResponseCallback<BaseResponse<String>> resultCallback;
    private final MutableLiveData<BaseResponse<String>> updateResult = new MutableLiveData<>();
    /**
     * If resultCallback is still null when an answer arrives, that answer is dropped; setting the
     * callback later does not replay it.
     */
    private final Observer<BaseResponse<String>> resultObserver = result -> {
        if (resultCallback != null) resultCallback.onResult(result);
    };

    public RegisterViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
        updateResult.observeForever(resultObserver);
    }

    /** Saves the name alone; the profile's other fields are left unset. */
    public void register(String fullName) {
        userRepository.updateUserInformation(fullName, null, null, null, null, null, null, null, updateResult);
    }

    @Override
    protected void onCleared() {
        // Without this removal, the observer and the resultCallback it reaches stay attached to
        // updateResult after the ViewModel is cleared.
        updateResult.removeObserver(resultObserver);
    }
}
