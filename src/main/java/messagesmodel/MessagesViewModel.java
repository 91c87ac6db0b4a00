package messagesmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.models.MessageModel;
import ir.quatalix.data.repository.UserRepository;

import java.util.List;

/** The messages tab: the user's messages and their read marks. */
public final class MessagesViewModel extends ViewModel {
    public final UserRepository repository;
    public final MutableLiveData<List<MessageModel>> messagesLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    /** A message of the list changed here (it was opened and now counts as seen). */
    public final MutableLiveData<Long> messageChangedLiveData = new MutableLiveData<>();
    /** The id of a message the server marked read, or null when it refused. */
    public final MutableLiveData<Long> readMessageLiveData = new MutableLiveData<>();
    public final MutableLiveData<Long> deletedMessageLiveData = new MutableLiveData<>();
    /** Asks the tab to fetch the list; set once when the tab is made. */
    public final MutableLiveData<Boolean> reloadLiveData = new MutableLiveData<>(Boolean.TRUE);

    public MessagesViewModel(UserRepository repository) {
        this.repository = repository;
    }

    /** The message counts as seen here at once, and the server is told. */
    public void markSeen(MessageModel message) {
        if (message.isSeen()) return;
        message.setSeen(true);
        messageChangedLiveData.setValue(message.getId());
        repository.setMessagesAsRead(message.getId(), readMessageLiveData);
    }
}
