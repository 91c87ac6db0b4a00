package app.data

import app.auth.ApiService
import app.auth.AuthSuccess
import app.auth.safeApiCall
import ir.quatalix.app.core.data.CachedNarrations
import ir.quatalix.app.core.network.NarrationDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.Json

/** The DI graph builds [NarrationRepository] under this name. */
typealias CachedApiRepository = NarrationRepository

/**
 * Narrations from the API, kept in [DiskCache] under each [NarrationFile]'s name. A cached list is
 * served first and fetched again once it is 30 days old.
 */
class NarrationRepository(
    val codec: Json,
    val cache: DiskCache,
    private val api: ApiService,
) {
    /**
     * Emits the cached list, then, when it is missing or stale, the fetched one. A failed or empty
     * fetch emits nothing and leaves the cache as it is.
     */
    fun observe(category: NarrationFile): Flow<List<NarrationDto>> = flow {
        val key = category.fileName
        val cached = cache.read(key, CachedNarrations.serializer())
        if (cached != null) {
            emit(cached.narrations)
            val now = System.currentTimeMillis()
            // A savedAt later than now, for example after the clock was set back, counts as stale.
            if (now - cached.savedAt < MAX_AGE_MS && now >= cached.savedAt) return@flow
        }
        val result = safeApiCall(codec) { fetch(category) }
        if (result !is AuthSuccess) return@flow
        val narrations = result.data
        if (narrations.isEmpty()) return@flow
        cache.write(key, CachedNarrations.serializer(), CachedNarrations(System.currentTimeMillis(), narrations))
        emit(narrations)
    }

    private suspend fun fetch(category: NarrationFile): List<NarrationDto> = when (category) {
        NarrationFile.HIFZ -> api.getHifzVirtues()
        NarrationFile.CHARITY -> api.getCharityNarrations()
    }

    private companion object {
        /** 30 days. */
        const val MAX_AGE_MS = 30L * 24 * 3600 * 1000
    }
}
