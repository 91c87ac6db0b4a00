package tb;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.models.UserModel;
import ir.quatalix.data.repository.GeneralRepository;
import ir.quatalix.data.repository.UserRepository;

/** The splash screen's two answers: the version check, then the user's profile. */
public final class SplashViewModel extends ViewModel {
    public final GeneralRepository appRepository;
    public final UserRepository userRepository;
    /** 1 force update, 2 optional update, 3 up to date, -1 the check failed. */
    public final MutableLiveData<Integer> versionInfo = new MutableLiveData<>();
    public final MutableLiveData<UserModel> userInfo = new MutableLiveData<>();
    public boolean versionChecked;

    public SplashViewModel(GeneralRepository appRepository, UserRepository userRepository) {
        this.appRepository = appRepository;
        this.userRepository = userRepository;
    }
}
