package plandetails;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import callback.ResponseCallback;

import ir.quatalix.data.models.HadithModel;
import ir.quatalix.data.models.LibraryDetailsModel;
import ir.quatalix.data.models.RegisteredUserPlanModel;
import ir.quatalix.data.models.UserPlanModel;
import ir.quatalix.data.models.WishModel;
import ir.quatalix.data.repository.GeneralRepository;
import ir.quatalix.data.repository.UserRepository;

import java.util.List;

/**
 * One plan the user joined: the day shown (elapsedDay, and dateOffset days from today), the
 * group's wishes, the day's hadith and the plan's library item.
 */
public final class MyPlanDetailsViewModel extends ViewModel {
    public static final int STATUS_NOT_STARTED = 1;
    public static final int STATUS_ACTIVE = 2;
    public static final int STATUS_FINISHED = 3;

    public final UserRepository userRepository;
    public final GeneralRepository generalRepository;
    public UserPlanModel userPlan;
    public int elapsedDay;
    public int dateOffset;
    /** Today, from which dateOffset counts. */
    public final Long planDate = System.currentTimeMillis();
    public int planStatus;
    public boolean wishExpanded;
    public boolean hadithExpanded;
    public HadithModel hadith;
    public LibraryDetailsModel libraryDetails;
    public ResponseCallback<LibraryDetailsModel> libraryItemCallback;
    public final MutableLiveData<RegisteredUserPlanModel> registeredUserPlan = new MutableLiveData<>();
    public final MutableLiveData<List<WishModel>> wishes = new MutableLiveData<>();
    /** The plan's hadiths; the repository also keeps them, which is where the screen reads them. */
    public final MutableLiveData<List<HadithModel>> hadithes = new MutableLiveData<>();

    public MyPlanDetailsViewModel(UserRepository userRepository, GeneralRepository generalRepository) {
        this.userRepository = userRepository;
        this.generalRepository = generalRepository;
    }
}
