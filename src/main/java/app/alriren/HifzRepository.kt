/*
 * Loads and caches the memorisation content and exposes it as a StateFlow. loadContent decodes the
 * raw JSON resource once under a mutex and stores the result in contentState. ensureLoaded then
 * collects the stored narrations and writes them into the cached content as its virtues. A caller
 * must first get content through loadContent for the narration merge to have something to copy.
 */
package app.alriren

import android.content.Context
import app.data.NarrationFile
import app.data.NarrationRepository
import app.social.AppConfig
import app.social.Language
import ir.quatalix.R
import ir.quatalix.app.feature.hifz.HifzContent
import ir.quatalix.app.feature.hifz.HifzVirtue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

class HifzRepository(
    val context: Context,
    val json: Json,
    val narrations: NarrationRepository,
    val config: AppConfig,
) {
    var loaded = false

    val mutex = Mutex()

    val contentState = MutableStateFlow<HifzContent?>(null)

    val contentFlow: StateFlow<HifzContent?> = contentState.asStateFlow()

    private fun readRaw(resId: Int): String =
        context.resources.openRawResource(resId).bufferedReader(Charsets.UTF_8).use { it.readText() }

    /**
     * The mutex makes concurrent first callers wait, so the resource is decoded only once. Later
     * callers get the cached value without touching disk. In Arabic, the decoded virtues are
     * replaced by a separately stored list.
     */
    suspend fun loadContent(): HifzContent = mutex.withLock {
        contentState.value ?: withContext(Dispatchers.IO) {
            json.decodeFromString<HifzContent>(readRaw(R.raw.hifz))
                // The Arabic edition adds its separately stored virtues, as the compiled loader does.
                .let { if (config.language == Language.AR) it.copy(virtues = json.decodeFromString<List<HifzVirtue>>(readRaw(R.raw.hifz_virtues_ar))) else it }
        }.also { contentState.value = it }
    }

    suspend fun ensureLoaded() {
        loadContent()
        // loadContent runs first, so contentState is non-null when narrations arrive and update
        // can copy it. collect suspends for as long as the observed flow keeps emitting. loaded is
        // set only once the first list arrives.
        if (!loaded) {
            narrations.observe(NarrationFile.HIFZ)
                .flowOn(Dispatchers.IO)
                .collect { list ->
                    // The body of HifzSyncCallback kind 0, whose class stays out (README).
                    // The first list marks the narrations as loaded; content not
                    // loaded yet stays null.
                    loaded = true
                    // Each emitted list replaces the virtues as a whole, and a missing source
                    // becomes an empty string.
                    contentState.update { current ->
                        current?.copy(virtues = list.map { HifzVirtue(it.speaker, it.text, it.source ?: "") })
                    }
                }
        }
    }
}
