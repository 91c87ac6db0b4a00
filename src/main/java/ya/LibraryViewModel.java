package ya;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.data.models.LibraryItemModel;
import ir.quatalix.data.repository.GeneralRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The library tab: the chants, after the prayer for the Saviour (id -313), which plays from the
 * app's own assets.
 */
public final class LibraryViewModel extends AndroidViewModel {
    public static final long SAVIOR_PRAY_ID = -313L;

    public final GeneralRepository repository;
    /** What the server answered (an empty list on an error, the cached one offline). */
    public final MutableLiveData<List<LibraryItemModel>> state = new MutableLiveData<>();
    /** The items the list shows, set again after every answer. */
    public final MutableLiveData<List<LibraryItemModel>> source = new MutableLiveData<>();
    public final List<LibraryItemModel> items = new ArrayList<>();
    private final Observer<List<LibraryItemModel>> stateObserver = answer -> {
        items.clear();
        items.add(new LibraryItemModel(SAVIOR_PRAY_ID, getApplication().getString(R.string.savior_pray), null, true, true));
        if (answer != null) {
            for (LibraryItemModel item : answer) {
                if (item != null) items.add(item);
            }
        }
        source.setValue(items);
    };

    public LibraryViewModel(Application application, GeneralRepository repository) {
        super(application);
        this.repository = repository;
        state.observeForever(stateObserver);
    }

    @Override
    protected void onCleared() {
        state.removeObserver(stateObserver);
    }
}
