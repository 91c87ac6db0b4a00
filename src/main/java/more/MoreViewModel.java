package more;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.models.UserModel;
import ir.quatalix.data.repository.UserRepository;

/** The more tab: the user's profile, fetched when the tab is made (the repository stores it). */
public final class MoreViewModel extends ViewModel {
    public final UserRepository repository;
    public final MutableLiveData<UserModel> liveData = new MutableLiveData<>();

    public MoreViewModel(UserRepository repository) {
        this.repository = repository;
        repository.getUserInformation(liveData);
    }
}
