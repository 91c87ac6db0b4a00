/*
 * Loads About content once, when the view model is created, and publishes it through uiState,
 * which stays null until loadAbout delivers a value.
 */
package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.data.DiskCache
import ir.quatalix.app.core.network.AboutDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class AboutViewModel(json: Json, cache: DiskCache, api: ApiService) : ViewModel() {
    private val stateFlow = MutableStateFlow<AboutContent?>(null)
    val uiState = stateFlow.asStateFlow()

    init {
        viewModelScope.launch {
            // loadAbout gets a setter lambda instead of the flow, plus the cache file name, the
            // DTO serializer and the API call to fetch from.
            loadAbout({ stateFlow.value = it }, json, cache, "about.json", AboutDto.serializer(), api::getAbout)
        }
    }
}
