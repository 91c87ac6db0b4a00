package account;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.data.models.UserModel;
import ir.quatalix.data.repository.UserRepository;

/**
 * The account screen: the stored profile, one value per row while it is edited, and the answer
 * of saving it.
 */
public final class AccountViewModel extends ViewModel {
    public final UserRepository repository;
    public final UserModel user = UserInfoPref.INSTANCE.getUser();
    public final MutableLiveData<String> fullName = new MutableLiveData<>();
    public final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    public final MutableLiveData<String> introducedBy = new MutableLiveData<>();
    public final MutableLiveData<String> country = new MutableLiveData<>();
    public final MutableLiveData<String> province = new MutableLiveData<>();
    public final MutableLiveData<String> city = new MutableLiveData<>();
    public final MutableLiveData<String> age = new MutableLiveData<>();
    /** 1 man, 2 woman, else unknown. */
    public final MutableLiveData<Integer> gender = new MutableLiveData<>();
    /** "true", "false", or "" when unset. */
    public final MutableLiveData<String> marriageStatus = new MutableLiveData<>();
    /** "true", "false", or "" when unset. */
    public final MutableLiveData<String> karbala = new MutableLiveData<>();
    /** A row was changed: the profile is to be saved. */
    public final MutableLiveData<Boolean> onSave = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saveResult = new MutableLiveData<>();

    public AccountViewModel(UserRepository repository) {
        this.repository = repository;
    }
}
