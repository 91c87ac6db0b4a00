package myplansmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.models.UserPlanModel;
import ir.quatalix.data.repository.UserRepository;

import java.util.List;

/** The my-plans tab: the plans the user joined, fetched as soon as the tab is made. */
public final class MyPlansViewModel extends ViewModel {
    public final UserRepository repository;
    public final MutableLiveData<List<UserPlanModel>> myPlansLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();

    public MyPlansViewModel(UserRepository repository) {
        this.repository = repository;
        repository.getMyPlans(myPlansLiveData);
    }
}
