/*
 * Collects a name and a wish for a plan registration and sends them through the repository. The
 * repository answers into one of two private LiveData fields: sendResult for AddWishResponse, or
 * updateResult for BaseResponse<Integer>. Both are observed forever from construction until
 * onCleared, and each answer becomes true or false in saved. editTargetId and editTargetPlanId are
 * passed on as they are, null included.
 */
package newwish;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.remote.responses.AddWishResponse;
import ir.quatalix.data.remote.responses.BaseResponse;
import ir.quatalix.data.repository.UserRepository;

/**
 * A registration in a plan: the name and wish sent as a new registration, or as the edit of the
 * user's registration editTargetId.
 */
public final class NewWishViewModel extends ViewModel {
    public final UserRepository repository;
    public Long editTargetId;
    public Long editTargetPlanId;
    public String planName = "";
    public String name = "";
    public String wish = "";
    /** The name or the wish is missing. */
    public final MutableLiveData<String> onAlert = new MutableLiveData<>();
    public final MutableLiveData<Boolean> saved = new MutableLiveData<>();
    private final MutableLiveData<AddWishResponse> sendResult = new MutableLiveData<>();
    private final MutableLiveData<BaseResponse<Integer>> updateResult = new MutableLiveData<>();
    /**
     * The observers are kept in fields so that onCleared can remove the same instances it added.
     */
    private final Observer<AddWishResponse> sendObserver = this::onAnswer;
    private final Observer<BaseResponse<Integer>> updateObserver = this::onAnswer;

    public NewWishViewModel(UserRepository repository) {
        this.repository = repository;
        sendResult.observeForever(sendObserver);
        updateResult.observeForever(updateObserver);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWish(String wish) {
        this.wish = wish;
    }

    /** Sends the name and wish; both must be filled in. */
    public void submit() {
        // Input made only of whitespace counts as missing; for example, a wish of three spaces
        // sets onAlert and nothing is sent.
        if (name.trim().isEmpty() || wish.trim().isEmpty()) {
            onAlert.setValue("");
            return;
        }
        // The trimmed values are sent, while the fields keep exactly what was typed.
        repository.sendWish(editTargetId, editTargetPlanId, name.trim(), wish.trim(), sendResult, updateResult);
    }

    private void onAnswer(BaseResponse<?> answer) {
        // A null answer and a failed answer both give false.
        if (answer != null && answer.isSuccess()) {
            saved.setValue(Boolean.TRUE);
        } else {
            saved.setValue(Boolean.FALSE);
        }
    }

    @Override
    protected void onCleared() {
        // Observers added with observeForever stay attached until they are removed, so they are
        // removed here when the view model is cleared.
        sendResult.removeObserver(sendObserver);
        updateResult.removeObserver(updateObserver);
    }
}
