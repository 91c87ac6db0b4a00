/*
 * Keeps per-verse memorisation progress in a StateFlow that is mirrored to private preferences,
 * with a revision number per key, and reconciles it with a remote sync service. Local edits go
 * through saveProgress, which bumps the key's revision, persists the data and restarts a debounced
 * sync. Sync uploads the items from buildProgressMap, then merges the reply. A coroutine mutex
 * keeps syncs one at a time, while the object monitor keeps the merge and saveProgress from
 * interleaving. When a merge changes progress, the reminder scheduler runs again.
 */
package app.alriren

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.data.ConfigRefresher
import app.data.SessionStore
import app.data.SuspendRunner
import app.data.SyncItem
import app.data.SyncRepository
import javax.inject.Provider as ProviderSupplier
import ir.quatalix.app.feature.hifz.HifzCardValue
import ir.quatalix.app.feature.hifz.VerseProgress
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class HifzProgressRepository(
    context: Context,
    private val json: Json,
    private val client: SyncRepository,
    private val session: SessionStore,
    val scheduler: ProviderSupplier<HifzReminderScheduler>,
) : SuspendRunner {
    val prefs: SharedPreferences = context.getSharedPreferences("hifz", Context.MODE_PRIVATE)
    private val progressSerializer = MapSerializer(
        Int.serializer(),
        VerseProgress.serializer(),
    )
    private val revisionsSerializer = MapSerializer(
        String.serializer(),
        Long.serializer(),
    )
    /**
     * At construction, missing or undecodable stored JSON yields an empty map rather than an
     * error.
     */
    private val progressStore = MutableStateFlow(
        prefs.getString("progress", null)
            ?.let { runCatching { json.decodeFromString(progressSerializer, it) }.getOrNull() }
            ?: emptyMap(),
    )
    val progress: MutableStateFlow<Map<Int, VerseProgress>> = progressStore
    /**
     * Maps each key string to its revision, and is null when nothing readable is stored;
     * buildProgressMap then falls back to 1 for keys with progress and 0 otherwise.
     */
    var progressCache: Map<String, Long>? = prefs.getString("revisions", null)
        ?.let { runCatching { json.decodeFromString(revisionsSerializer, it) }.getOrNull() }

    private val mutex = Mutex()
    val syncDebouncer = ConfigRefresher(::sync)

    override suspend fun sync() {
        mutex.withLock {
            val userId = session.getSession()?.user?.id ?: return
            val response = client.syncChanges("hifz", buildProgressMap()) ?: return
            // Discards the reply if the signed-in user changed during the network call, so one
            // account's data is never merged into another's.
            if (session.getSession()?.user?.id != userId) return
            synchronized(this) {
                val local = buildProgressMap()
                val merged = local.toMutableMap()
                for (item in response) {
                    // A missing local key counts as -1, so any remote item wins, and ties go to
                    // the remote side: local 3 against remote 3 takes remote, while remote 2 keeps
                    // local.
                    if ((local[item.key]?.revision ?: -1L) <= item.revision) merged[item.key] = item
                }
                val oldProgress = progressStore.value
                val progress = CardProgressParser.toProgressMap(merged, json)
                // Entries whose keys are not synced are kept as they are locally.
                val preservedTemplklateProgress = oldProgress
                    .filterKeys { key -> !CardProgressParser.NUMBER_PATTERN.matches(key.toString()) }
                // On duplicate keys, map plus lets the right-hand map win.
                val mergedProgress = progress + preservedTemplklateProgress
                persist(mergedProgress, merged.mapValues { (_, item) -> item.revision })
                if (progressStore.value != oldProgress) scheduler.get().schedule()
            }
        }
    }

    @Synchronized
    fun saveProgress(number: Int, progress: VerseProgress) {
        val currentItems = buildProgressMap()
        val newProgress = progressStore.value + (number to progress)
        val key = number.toString()
        // The key's revision rises by one from its local value, for example 4 to 5, and a key
        // without an item starts at 1.
        val next = (currentItems[key]?.revision ?: 0L) + 1L
        val rev = currentItems.mapValues { (_, item) -> item.revision } + mapOf(key to next)
        persist(newProgress, rev)
        syncDebouncer.restart()
    }

    fun buildProgressMap(): LinkedHashMap<String, SyncItem> {
        val json = this.json
        val progressMap = progressStore.value
        val revisions = this.progressCache
        // Takes the union of revisioned keys and keys with progress, so a revision without
        // progress still produces an item whose value is null.
        val revisionsSet = ((revisions?.keys ?: emptySet()) + progressMap.keys.map(Int::toString))
            .filter { CardProgressParser.NUMBER_PATTERN.matches(it) }
        return LinkedHashMap<String, SyncItem>().apply {
            revisionsSet.forEach { key ->
                val p = progressMap[key.toInt()]
                put(
                    key,
                    SyncItem(
                        key = key,
                        value = p?.let { json.encodeToJsonElement(HifzCardValue.serializer(), HifzCardValue(it.box, it.unlockAt)) },
                        revision = revisions?.get(key) ?: if (p != null) 1L else 0L,
                    ),
                )
            }
        }
    }

    /**
     * Memory is updated before the preferences write; the edit extension applies the changes
     * asynchronously.
     */
    fun persist(progress: Map<Int, VerseProgress>, revs: Map<String, Long>) {
        progressStore.value = progress
        progressCache = revs
        prefs.edit {
            putString("progress", json.encodeToString(progressSerializer, progress))
                .putString("revisions", json.encodeToString(revisionsSerializer, revs))
        }
    }

    fun updateProgress(key: Int, now: Long, update: (VerseProgress) -> VerseProgress) {
        val current = progressStore.value[key] ?: return
        // Updates apply only below box 6 and once now reaches unlockAt; otherwise they are
        // ignored.
        val reviewable = current.box < 6 && now >= current.unlockAt
        // For example, box 5 with unlockAt 1000 and now 1000 is saved through saveProgress and
        // triggers a sync.
        if (reviewable) saveProgress(key, update(current))
    }
}
