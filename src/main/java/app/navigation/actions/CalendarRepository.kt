package app.navigation.actions

import android.content.Context
import app.auth.ApiService
import app.auth.AuthSuccess
import app.auth.safeApiCall
import ir.quatalix.app.core.network.CalendarDto
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json

/**
 * The calendar (occasions and Hijri months) from GET calendar, kept as filesDir/calendar.json. The
 * file is decoded once, under the mutex; [refresh] sends the version held, and a 304 keeps it.
 */
class CalendarRepository(
    context: Context,
    private val api: ApiService,
    private val json: Json,
) {
    private val source = File(context.filesDir, "calendar.json")
    private val mutex = Mutex()
    private val calendarState = MutableStateFlow<CalendarDto?>(null)
    private var isLoaded = false

    /** Null until a calendar is stored or fetched. */
    val calendarFlow: StateFlow<CalendarDto?> = calendarState.asStateFlow()

    /**
     * A decode failure, or no file yet, stores null and still marks the calendar loaded, so it is
     * not retried; a later refresh fills it in.
     */
    suspend fun load(): CalendarDto? = mutex.withLock {
        if (!isLoaded) {
            calendarState.value = runCatching {
                json.decodeFromString(CalendarDto.serializer(), withContext(Dispatchers.IO) { source.readText() })
            }.getOrNull()
            isLoaded = true
        }
        calendarState.value
    }

    /** Hijri dates by the month table of the calendar held now; none before one is loaded. */
    fun get(): HijriCalendar = HijriCalendar(calendarState.value?.hijriMonths.orEmpty())

    /** Fetches a calendar newer than the one held and stores it; a failed call changes nothing. */
    suspend fun refresh() {
        val current = load()
        val result = safeApiCall(json) { api.getCalendar(current?.version) }
        val response = (result as? AuthSuccess)?.data ?: return
        val calendar = response.body()
        // 304 (the held version is current) and other answers without a calendar keep the old one.
        if (!response.isSuccessful || calendar == null) return
        mutex.withLock {
            withContext(Dispatchers.IO) {
                // Written whole to a temp file first, so a reader never sees half a file.
                val tmp = File(source.path + ".tmp")
                tmp.writeText(json.encodeToString(CalendarDto.serializer(), calendar))
                tmp.renameTo(source)
            }
            calendarState.value = calendar
        }
    }
}
