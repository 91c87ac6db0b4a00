/*
 * Holds the invite screen's counts. The constructor observes a private profile LiveData and asks
 * the repository to fill it. Each profile that arrives copies its two counts into directCount and
 * indirectCount for the screen's observers. sentInvitation is not written anywhere in this class.
 */
package qb;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.models.UserModel;
import ir.quatalix.data.repository.UserRepository;

/** The invite screen: the counts of the people the user brought, and the invitations sent. */
public final class InvitationViewModel extends ViewModel {
    public final UserRepository repository;
    public final MutableLiveData<Integer> directCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> indirectCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sentInvitation = new MutableLiveData<>();
    private final MutableLiveData<UserModel> profile = new MutableLiveData<>();
    /**
     * A null profile or a null count leaves the earlier value in place rather than clearing it.
     */
    private final Observer<UserModel> profileObserver = user -> {
        if (user == null) return;
        if (user.getCurrentMonthIntroducerCount() != null) directCount.setValue(user.getCurrentMonthIntroducerCount());
        if (user.getIndirectIntroducerCount() != null) indirectCount.setValue(user.getIndirectIntroducerCount());
    };

    public InvitationViewModel(UserRepository repository) {
        this.repository = repository;
        // observeForever has no lifecycle owner, so onCleared must remove this observer to stop
        // updates after the ViewModel ends.
        profile.observeForever(profileObserver);
        repository.getUserInformation(profile);
    }

    @Override
    protected void onCleared() {
        profile.removeObserver(profileObserver);
    }
}
