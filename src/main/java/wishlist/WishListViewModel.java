/*
 * Holds the wish list screen's state: the user repository, the user plan and plan id it is about,
 * and LiveData for the member wishes, an error message and the reloaded user plan.
 */
package wishlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.models.UserPlanModel;
import ir.quatalix.data.models.WishModel;
import ir.quatalix.data.repository.UserRepository;

import java.util.List;

/** The members of the user's group in a plan, each with their wish and day. */
public final class WishListViewModel extends ViewModel {
    public final UserRepository repository;
    public UserPlanModel userPlan;
    /**
     * Public and mutable; it stays 0 until it is assigned.
     */
    public long planId;
    public final MutableLiveData<List<WishModel>> members = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();
    public final MutableLiveData<UserPlanModel> userPlanDetails = new MutableLiveData<>();

    public WishListViewModel(UserRepository repository) {
        this.repository = repository;
    }
}
