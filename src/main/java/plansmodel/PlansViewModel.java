/*
 * Holds the plans tab's LiveData and keeps a plain slides list in step with slidesLiveData. It
 * observes that LiveData forever, from construction until onCleared, so the adapter can index
 * slides without a lifecycle owner.
 */
package plansmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.models.SlideImageModel;
import ir.quatalix.data.models.SlideModel;
import ir.quatalix.data.repository.GeneralRepository;

import java.util.ArrayList;
import java.util.List;

/** The plans tab: the main slides and the count of unread news. */
public final class PlansViewModel extends ViewModel {
    public final GeneralRepository repository;
    public final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public final MutableLiveData<SlideModel> slidesLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> unreadCountLiveData = new MutableLiveData<>();
    /** The slides the list shows, by their order; refilled from every answer. */
    public final List<SlideImageModel> slides = new ArrayList<>();
    private final Observer<SlideModel> slidesObserver = slideModel -> {
        // The list is cleared first, so a null answer leaves no slides and a new answer replaces
        // the old slides rather than adding to them.
        slides.clear();
        if (slideModel != null) slides.addAll(slideModel.getItems());
    };

    public PlansViewModel(GeneralRepository repository) {
        this.repository = repository;
        slidesLiveData.observeForever(slidesObserver);
    }

    @Override
    protected void onCleared() {
        // Removing the observer here is needed, since observeForever is not tied to any lifecycle
        // and would otherwise stay registered.
        slidesLiveData.removeObserver(slidesObserver);
    }
}
