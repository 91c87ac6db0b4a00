package sb;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.data.local.AppPref;
import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.data.models.MessageModel;
import ir.quatalix.data.repository.GeneralRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The news channel: the fetched news (kept in messages), what the list shows (all of it or a
 * search's matches), and its notifications switch.
 */
public final class NewsLetterViewModel extends AndroidViewModel {
    public final GeneralRepository repository;
    public final List<MessageModel> messages = new ArrayList<>();
    /** What the list shows: the repository's answer, or the matches of a search. */
    public final MutableLiveData<List<MessageModel>> newsLetterMessages = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> emptyState = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();
    public final MutableLiveData<Boolean> searchMode = new MutableLiveData<>(Boolean.FALSE);
    /** What the notifications switch now says. */
    public final MutableLiveData<String> notification = new MutableLiveData<>();
    private List<MessageModel> searchResult;
    /**
     * An answer of the repository fills messages; its newest id counts as seen, so the plans tab's
     * badge counts from it.
     */
    private final Observer<List<MessageModel>> answerObserver = list -> {
        if (list != null && list == searchResult) {
            emptyState.setValue(list.isEmpty());
            return;
        }
        messages.clear();
        if (list != null) {
            for (MessageModel message : list) {
                if (message != null) messages.add(message);
                if (message != null && message.getId() > UserInfoPref.INSTANCE.getLastNewsLetterId()) {
                    UserInfoPref.INSTANCE.setLastNewsLetterId(message.getId());
                }
            }
        }
        loading.setValue(Boolean.FALSE);
        emptyState.setValue(messages.isEmpty());
    };

    public NewsLetterViewModel(Application application, GeneralRepository repository) {
        super(application);
        this.repository = repository;
        newsLetterMessages.observeForever(answerObserver);
    }

    /** Shows the news whose title or text holds the query; all of it for a blank one. */
    public void search(String query) {
        String text = query == null ? "" : query.trim().toLowerCase();
        List<MessageModel> matches = new ArrayList<>();
        for (MessageModel message : messages) {
            if (text.isEmpty() || contains(message.getTitle(), text) || contains(message.getBody(), text)) matches.add(message);
        }
        searchResult = matches;
        newsLetterMessages.setValue(matches);
    }

    public void toggleNotification() {
        boolean enabled = !AppPref.INSTANCE.isGeneralMessageNotificationEnabled();
        AppPref.INSTANCE.setGeneralMessageNotificationEnabled(enabled);
        notification.setValue(getApplication().getString(enabled ? R.string.notifications_enabled : R.string.notifications_muted));
    }

    private static boolean contains(String value, String query) {
        return value != null && value.toLowerCase().contains(query);
    }

    @Override
    protected void onCleared() {
        newsLetterMessages.removeObserver(answerObserver);
    }
}
