/*
 * Keeps one JSON file per LibraryKey in the app's files directory, checks it against the server's
 * library list and publishes per-key state through state flows built once in init. refreshAll runs
 * under a mutex and is throttled by a fifteen-minute window. It fetches the list, decides for each
 * key whether to keep, download or mark it unpublished, and hands downloads to downloadLibrary.
 * downloadLibrary streams into a temp file, swaps it in and records the version and etag in shared
 * preferences. Pins and reader settings are also read from preferences at construction and written
 * back when they change.
 */
package app.library.ui

import android.content.Context
import android.os.SystemClock
import app.auth.ApiService
import app.auth.AuthFailure
import app.auth.AuthSuccess
import app.auth.safeApiCall
import ir.quatalix.app.core.network.LibraryInfoDto
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * Downloads library files from the API, caches them locally and exposes
 * per-library state and reader settings as state flows.
 */
class LibraryRepository(
    context: Context,
    private val api: ApiService,
    private val json: Json,
) {
    /**
     * mkdirs runs at construction so the temp and target files written by downloadLibrary have an
     * existing parent directory.
     */
    private val directory: File = File(context.filesDir, "library").also { it.mkdirs() }
    @JvmField val prefs = context.getSharedPreferences("library", Context.MODE_PRIVATE)
    /**
     * SupervisorJob keeps one failed launched refresh from cancelling the scope, so later
     * refreshIfStale or forceRefresh calls can still launch.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Serializes refreshAll so two refreshes never check and update the same flows at once.
     */
    private val mutex = Mutex()

    private val activeDownloads = ConcurrentHashMap<LibraryKey, Any>()

    /**
     * These maps get an entry for every LibraryKey in init, so getValue on them does not throw for
     * any key.
     */
    private val versionFlows = LinkedHashMap<LibraryKey, MutableStateFlow<LibraryFileState>>()
    private val pinFlows = LinkedHashMap<LibraryKey, MutableStateFlow<List<String>>>()
    val lastUpdatedFlows = LinkedHashMap<LibraryKey, MutableStateFlow<String?>>()
    @JvmField val fontScaleFlows = LinkedHashMap<LibraryKey, MutableStateFlow<Int>>()
    @JvmField val translationFlows = LinkedHashMap<LibraryKey, MutableStateFlow<Boolean>>()
    /**
     * Elapsed-realtime time of the last refresh in which every download succeeded; 0 means none
     * yet and turns the throttle off.
     */
    private var lastSyncTime: Long = 0

    val scrollSpeedFlow = MutableStateFlow(prefs.getInt("scroll_speed", 3))
    val keepScreenOnFlow = MutableStateFlow(prefs.getBoolean("keep_screen_on", true))
    val scrollSpeedState: StateFlow<Int> = scrollSpeedFlow.asStateFlow()
    val keepScreenOnState: StateFlow<Boolean> = keepScreenOnFlow.asStateFlow()

    init {
        for (key in LibraryKey.values()) {
            // A key starts Ready only if a positive version is stored and its file exists;
            // otherwise it shows Checking until a refresh decides.
            versionFlows[key] = MutableStateFlow<LibraryFileState>(
                getCachedVersion(key)?.let { LibraryFileState.Ready(it) } ?: LibraryFileState.Checking
            )
            pinFlows[key] = MutableStateFlow(loadPins(key))
            lastUpdatedFlows[key] = MutableStateFlow(prefs.getString("last_${key.id}", null))
            // The per-key scale falls back to the shared font_scale value, then to 100.
            fontScaleFlows[key] = MutableStateFlow(
                prefs.getInt(
                    "font_scale_${key.id}",
                    prefs.getInt("font_scale", 100),
                )
            )
            translationFlows[key] = MutableStateFlow(
                prefs.getBoolean("translation_${key.id}", true)
            )
        }
    }

    fun versionFlow(key: LibraryKey): StateFlow<LibraryFileState> = versionFlows.getValue(key).asStateFlow()

    fun pinsFlow(key: LibraryKey): StateFlow<List<String>> = pinFlows.getValue(key).asStateFlow()

    fun fileFor(key: LibraryKey): File = File(directory, "${key.id}.json")

    /** The downloaded file of [key] read as [serializer]'s type. */
    fun <T> readDataset(key: LibraryKey, serializer: KSerializer<T>): T = json.decodeFromString(serializer, fileFor(key).readText())

    private fun savedEtag(key: LibraryKey): String? = prefs.getString("etag_${key.id}", null)

    /**
     * Returns null when no positive version is stored or the file is gone, so a deleted file
     * counts as no copy and leads to a fresh download.
     */
    private fun getCachedVersion(key: LibraryKey): Int? {
        val version = prefs.getInt("version_${key.id}", 0)
        return if (version > 0 && fileFor(key).exists()) version else null
    }

    fun refreshIfStale() {
        // Example: last sync at 1,000,000 ms and now 1,600,000 ms gives 600,000 < 900,000, so
        // nothing is launched.
        if (lastSyncTime != 0L && SystemClock.elapsedRealtime() - lastSyncTime < SYNC_TTL_MS) return
        scope.launch { refreshAll(false) }
    }

    suspend fun refreshAll(force: Boolean) {
        mutex.withLock {
            // The check repeats inside the lock because a refresh queued behind another may find
            // the window already renewed; force skips it.
            if (!force && lastSyncTime != 0L && SystemClock.elapsedRealtime() - lastSyncTime < SYNC_TTL_MS) {
                return
            }
            // Keys with a cached copy keep showing Ready during the refresh.
            for (key in versionFlows.keys) {
                if (getCachedVersion(key) == null) {
                    versionFlows.getValue(key).value = LibraryFileState.Checking
                }
            }
            val listResult = safeApiCall(json) { api.getLibrary() }
            if (listResult is AuthSuccess) {
                val list = listResult.data
                var success = true
                for (key in versionFlows.keys) {
                    val dto = list.firstOrNull { it.key == key.id }
                    val localVersion = getCachedVersion(key)
                    val flow = versionFlows.getValue(key)
                    // Example: server 5 and no local copy gives DOWNLOAD; server 5 and local 4
                    // gives DOWNLOAD; key absent from the list and local 4 gives KEEP; absent with
                    // no copy gives NOT_PUBLISHED.
                    val action = when {
                        dto != null && dto.version != localVersion -> PublishStatus.DOWNLOAD
                        localVersion != null -> PublishStatus.KEEP
                        else -> PublishStatus.NOT_PUBLISHED
                    }
                    when (action) {
                        PublishStatus.KEEP -> flow.value = LibraryFileState.Ready(localVersion!!)
                        // downloadLibrary is called before && so every key is still tried after an
                        // earlier failure.
                        PublishStatus.DOWNLOAD -> success = downloadLibrary(key, dto!!, localVersion) && success
                        PublishStatus.NOT_PUBLISHED -> flow.value = LibraryFileState.NotPublished
                    }
                }
                // Any failed download leaves lastSyncTime unchanged, so the next refreshIfStale
                // tries again.
                if (success) lastSyncTime = SystemClock.elapsedRealtime()
            } else if (listResult is AuthFailure) {
                // Keys with a local copy keep their current state; only keys without one show
                // Failed.
                for (key in versionFlows.keys) {
                    if (getCachedVersion(key) == null) {
                        versionFlows.getValue(key).value = LibraryFileState.Failed
                    }
                }
            }
        }
    }

    private suspend fun downloadLibrary(
        key: LibraryKey,
        dto: LibraryInfoDto,
        localVersion: Int?,
    ): Boolean {
        val flow = versionFlows.getValue(key)
        // Progress is shown only for a first download; an update keeps showing Ready with the old
        // version until it finishes.
        if (localVersion == null) {
            flow.value = LibraryFileState.Downloading(0f)
        }

        // The stored etag is only sent when a local copy exists.
        val etag = if (localVersion != null) savedEtag(key) else null

        return try {
            // The etag is stored without quotes and is re-quoted here for the request header.
            val response = api.getLibraryFile(key.id, etag?.let { "\"$it\"" })
            // 304 means the server copy is unchanged, so the existing file stays and only the
            // version and etag are recorded.
            if (response.code() == 304) {
                saveVersion(key, dto.version, etag)
                flow.value = LibraryFileState.Ready(dto.version)
                return true
            }
            val body = response.body()
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code()}")

            // Writing to a temp file first keeps a partial download from replacing the existing
            // file.
            val tmp = File(directory, "${key.id}.json.tmp")
            withContext(Dispatchers.IO) {
                val contentLength = body.contentLength()
                body.byteStream().use { input ->
                    tmp.outputStream().use { output ->
                        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                        var total = 0L
                        while (true) {
                            val read = input.read(buffer)
                            if (read == -1) break
                            output.write(buffer, 0, read)
                            total += read
                            // Example: 250,000 of 1,000,000 bytes read gives Downloading(0.25); an
                            // unknown length of -1 shows no progress.
                            if (localVersion == null && contentLength > 0) {
                                flow.value = LibraryFileState.Downloading(total.toFloat() / contentLength)
                            }
                        }
                    }
                }
                val target = fileFor(key)
                if (target.exists()) target.delete()
                tmp.renameTo(target)
            }
            activeDownloads.remove(key)
            // The ETag header is stored unquoted, or as null when missing or blank, so the next
            // request then sends none.
            saveVersion(key, dto.version, response.headers()["ETag"]?.removeSurrounding("\"")?.ifBlank { null })
            flow.value = LibraryFileState.Ready(dto.version)
            true
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failed update falls back to Ready with the old version; a failed first download
            // shows Failed.
            flow.value = if (localVersion != null) LibraryFileState.Ready(localVersion) else LibraryFileState.Failed
            false
        }
    }

    fun forceRefresh() {
        scope.launch { refreshAll(true) }
    }

    /**
     * Reads the JSON list under pin_list_ first; if it is missing or does not parse, it falls back
     * to the pins_ string set, whose order is not defined.
     */
    private fun loadPins(key: LibraryKey): List<String> {
        val jsonStr = prefs.getString("pin_list_${key.id}", null)
        if (jsonStr != null) {
            val parsed = runCatching {
                json.decodeFromString(ListSerializer(String.serializer()), jsonStr)
            }.getOrNull()
            if (parsed != null) return parsed
        }
        val legacy = prefs.getStringSet("pins_${key.id}", emptySet()) ?: emptySet()
        return legacy.toList()
    }

    private fun saveVersion(key: LibraryKey, version: Int, etag: String?) {
        prefs.edit()
            .putInt("version_${key.id}", version)
            .putString("etag_${key.id}", etag)
            .apply()
    }

    companion object {
        private val SYNC_TTL_MS = TimeUnit.MINUTES.toMillis(15)
    }

    /**
     * Adds id if absent and removes it otherwise, saves the list as JSON under the key loadPins
     * reads first, and returns whether id is now pinned.
     */
    fun togglePin(key: LibraryKey, id: String): Boolean {
        val flow = pinFlows.getValue(key)
        val current = flow.value
        val next = if (id in current) current - id else current + id
        flow.value = next
        prefs.edit()
            .putString("pin_list_${key.id}", json.encodeToString(ListSerializer(String.serializer()), flow.value))
            .apply()
        return id in flow.value
    }
}
