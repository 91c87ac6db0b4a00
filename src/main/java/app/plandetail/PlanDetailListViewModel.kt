package app.plandetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthFailure
import app.auth.AuthSuccess
import app.auth.safeApiCall
import app.data.PlanRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Backs the plans tab: the plans (GET plans) and the slides (GET slides) shown above them. */
class PlanDetailListViewModel(val repository: PlanRepository) : ViewModel() {
    private val _uiState = MutableStateFlow(PlanListState(loading = true, failed = false, plans = emptyList(), slides = emptyList()))
    val uiState: StateFlow<PlanListState> = _uiState.asStateFlow()

    init {
        load()
    }

    /** Only the plans decide failure; whatever fails keeps what was shown before. */
    fun load() {
        _uiState.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            // The slides load runs concurrently with the plans call; one state update follows both.
            val slidesResult = async { safeApiCall(repository.json) { repository.api.getSlides() } }
            val plansResult = safeApiCall(repository.json) { repository.api.getPlans() }
            val slides = slidesResult.await()
            _uiState.update { current ->
                current.copy(
                    loading = false,
                    failed = plansResult is AuthFailure,
                    plans = (plansResult as? AuthSuccess)?.data ?: current.plans,
                    slides = (slides as? AuthSuccess)?.data ?: current.slides,
                )
            }
        }
    }
}
