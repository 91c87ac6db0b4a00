package plans;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.models.PlanDetailsModel;
import ir.quatalix.data.models.RegisteredUserPlanModel;
import ir.quatalix.data.models.UserPlanModel;
import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.data.repository.GeneralRepository;
import ir.quatalix.data.repository.UserRepository;

/** One plan, the user's place in it and their registration; state is PlanDetailsActivity's 0–4. */
public final class PlanDetailsViewModel extends ViewModel {
    public final GeneralRepository repository;
    public final UserRepository userRepository;
    public long planId;
    public PlanDetailsModel plan;
    public UserPlanModel userPlan;
    public RegisteredUserPlanModel registeredUserPlan;
    public int state;
    public boolean expandedBody;
    public boolean expandedDescription;
    public final MutableLiveData<PlanDetailsModel> planDetails = new MutableLiveData<>();
    /** The user's registration (user-plans/{id}). */
    public final MutableLiveData<RegisteredUserPlanModel> registration = new MutableLiveData<>();
    /** The user's place in the plan (user/plans/{planId}). */
    public final MutableLiveData<UserPlanModel> status = new MutableLiveData<>();
    /** The answer to cancelling the registration, which ends it. */
    public final MutableLiveData<BaseResponse<Integer>> expiry = new MutableLiveData<>();
    public final MutableLiveData<String> error = new MutableLiveData<>();

    public PlanDetailsViewModel(GeneralRepository repository, UserRepository userRepository) {
        this.repository = repository;
        this.userRepository = userRepository;
    }
}
