/*
 * Loads the FAQ list once, when the view model is created, and exposes it as a read-only state
 * flow that is null until loadFaq delivers items.
 */
package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.data.DiskCache
import ir.quatalix.app.core.network.FaqItemDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class FaqViewModel(json: Json, cache: DiskCache, api: ApiService) : ViewModel() {
    private val stateFlow = MutableStateFlow<List<FaqItem>?>(null)
    val uiState = stateFlow.asStateFlow()

    init {
        // The list serializer is built before the coroutine starts and is handed to loadFaq along
        // with the cache and the API.
        val serializer = ListSerializer(FaqItemDto.serializer())
        viewModelScope.launch {
            loadFaq({ stateFlow.value = it }, json, cache, serializer, api)
        }
    }

    private companion object
}
