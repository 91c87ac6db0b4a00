package za;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import callback.ResponseCallback;

import ir.quatalix.data.models.LibraryDetailsModel;
import ir.quatalix.data.repository.GeneralRepository;

/** One library item: its details and the audio they link to. */
public final class DetailsViewModel extends ViewModel {
    public final GeneralRepository repository;
    public LibraryDetailsModel data;
    public boolean isMuted;
    public ResponseCallback<LibraryDetailsModel> callback;
    /** The item's audio: a new player is made for every value. */
    public final MutableLiveData<String> source = new MutableLiveData<>();

    public DetailsViewModel(GeneralRepository repository) {
        this.repository = repository;
    }
}
