package app.data

import ir.quatalix.app.feature.charity.Narration
import kotlinx.coroutines.flow.lastOrNull

/** The charity narrations from the API, kept on disk by [NarrationRepository]. */
class NarrationCache(private val narrations: NarrationRepository) {
    /** The newest list (the cached one, or the fetched one when the cache is missing or stale); null when there is none. */
    suspend fun load(): List<Narration>? =
        narrations.observe(NarrationFile.CHARITY).lastOrNull()?.map { Narration(it.speaker, it.text, it.source ?: "") }
}
