/*
 * Holds the terms document as a read-only StateFlow that starts as null. Construction launches
 * loadCached once in viewModelScope with the "terms.json" cache entry and api::getTerms, and its
 * callback writes each result into the flow.
 */
package app.content

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.ApiService
import app.data.DiskCache
import app.data.loadCached
import ir.quatalix.app.core.network.TermsDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

public class TermsViewModel(
    json: Json,
    cache: DiskCache,
    api: ApiService,
) : ViewModel() {

    /**
     * Null means no result has arrived yet. Only the loadCached callback in init writes here, and
     * observers get the read-only view.
     */
    private val termsState: MutableStateFlow<TermsDto?> = MutableStateFlow(null)
    public val termsFlow: StateFlow<TermsDto?> = termsState.asStateFlow()

    init {
        val serializer = TermsDto.serializer()
        viewModelScope.launch {
            loadCached(json, cache, "terms.json", serializer, api::getTerms) { termsState.value = it }
        }
    }
}
