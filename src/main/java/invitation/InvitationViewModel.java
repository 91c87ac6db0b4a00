package invitation;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.data.repository.UserRepository;

import java.util.List;

/** The invitation step: who invited the new user, sent once as the presenter. */
public final class InvitationViewModel extends ViewModel {
    public final UserRepository userRepository;
    public final MutableLiveData<String> numberLiveData = new MutableLiveData<>();
    public boolean numberValid;
    /** The server's refusal code (its first error), or "" when it gave none. */
    public final MutableLiveData<String> messageLiveData = new MutableLiveData<>();
    /** The presenter was saved: the step is done. */
    public final MutableLiveData<Boolean> navigateLiveData = new MutableLiveData<>();
    private final MutableLiveData<BaseResponse<String>> presenterResult = new MutableLiveData<>();
    private final Observer<BaseResponse<String>> resultObserver = result -> {
        if (result != null && result.isSuccess()) {
            navigateLiveData.setValue(Boolean.TRUE);
        } else {
            List<String> errors = result != null ? result.getErrors() : null;
            messageLiveData.setValue(errors != null && !errors.isEmpty() ? errors.get(0) : "");
        }
    };

    public InvitationViewModel(UserRepository userRepository) {
        this.userRepository = userRepository;
        presenterResult.observeForever(resultObserver);
    }

    public void sendPresenter() {
        userRepository.sendPresenterNumber(numberLiveData.getValue(), presenterResult);
    }

    @Override
    protected void onCleared() {
        presenterResult.removeObserver(resultObserver);
    }
}
