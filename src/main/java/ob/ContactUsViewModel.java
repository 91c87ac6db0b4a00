package ob;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.repository.GeneralRepository;

/** The contact screen: a message to support and whether it went. */
public final class ContactUsViewModel extends ViewModel {
    public final GeneralRepository repository;
    /** true when the message was sent, false when it was not. */
    public final MutableLiveData<Boolean> sendState = new MutableLiveData<>();
    /** true when the message is empty. */
    public final MutableLiveData<Boolean> errorState = new MutableLiveData<>();

    public ContactUsViewModel(GeneralRepository repository) {
        this.repository = repository;
    }

    public void send(String message) {
        if (message == null || message.trim().isEmpty()) {
            errorState.setValue(Boolean.TRUE);
            return;
        }
        errorState.setValue(Boolean.FALSE);
        repository.sendMessage(message.trim(), sendState);
    }
}
