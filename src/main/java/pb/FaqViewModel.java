/*
 * Keeps the repository and a LiveData for the FAQ list. The class starts no fetch itself, so
 * whoever fetches must write the list into faqsState.
 */
package pb;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import ir.quatalix.data.models.FaqModel;
import ir.quatalix.data.repository.GeneralRepository;

import java.util.List;

/** The questions and answers of the FAQ screen. */
public final class FaqViewModel extends ViewModel {
    public final GeneralRepository repository;
    public final MutableLiveData<List<FaqModel>> faqsState = new MutableLiveData<>();

    public FaqViewModel(GeneralRepository repository) {
        this.repository = repository;
    }
}
