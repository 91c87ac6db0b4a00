package app.faraj

import analytics.Analytics
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.ReminderSettings
import app.notifications.FeatureFlag
import app.notifications.PreferenceStore
import ir.quatalix.app.feature.faraj.FarajPhrase
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import playback.FarajPlayer

/** The faraj screen: the prayer's text, its recitation player and the daily auto-play reminder. */
class FarajViewModel(
    context: Context,
    val prefStore: PreferenceStore,
    private val scheduler: FarajAlarmScheduler,
    private val analytics: Analytics,
    fallback: FarajTextSource,
) : ViewModel() {
    val farajText: List<FarajPhrase> = fallback.load()

    private val player = FarajPlayer(context)
    private val playerState = MutableStateFlow(PlayerState(false, 0, 0, 1f))
    val state: StateFlow<PlayerState> = playerState.asStateFlow()

    /** The FARAJ reminder: whether the recitation plays by itself each day, and when. */
    val reminder = MutableStateFlow(prefStore.settingsFor(FeatureFlag.FARAJ))

    private var progressJob: Job? = null

    init {
        // At the end the position goes back to the start; duration and speed stay.
        player.onCompletion = {
            progressJob?.cancel()
            playerState.update { it.copy(playing = false, position = 0) }
        }
    }

    fun togglePlay() {
        if (playerState.value.playing) {
            player.pause()
            progressJob?.cancel()
            playerState.update { it.copy(playing = false, position = player.position) }
            return
        }
        player.prepare(playerState.value.position)
        player.setSpeed(playerState.value.speed)
        if (!player.start()) return
        player.isPlaying = true
        analytics.logEvent(mapOf("source" to "screen"))
        playerState.update { it.copy(playing = true, duration = player.duration) }
        progressJob?.cancel()
        progressJob = viewModelScope.launch {
            while (isActive && player.isPlaying) {
                playerState.update { it.copy(position = player.position) }
                delay(500L)
            }
        }
    }

    /** Steps through [SPEEDS], back to the first after the last. */
    fun cycleSpeed() {
        val next = SPEEDS[(SPEEDS.indexOf(playerState.value.speed) + 1) % SPEEDS.size]
        player.setSpeed(next)
        playerState.update { it.copy(speed = next) }
    }

    /** Moves to [progress] (0 to 1) of the recitation. */
    fun seekTo(progress: Float) {
        val duration = playerState.value.duration.takeIf { it > 0 } ?: return
        val position = (progress * duration).toInt()
        player.seekTo(position)
        playerState.update { it.copy(position = position) }
    }

    fun stop() {
        progressJob?.cancel()
        player.stop()
        playerState.update { it.copy(playing = false, position = 0) }
    }

    /** Stores the auto-play reminder and re-arms the daily alarm for it. */
    fun saveReminder(settings: ReminderSettings) {
        prefStore.save(FeatureFlag.FARAJ, settings)
        reminder.value = settings
        scheduler.schedule()
    }

    override fun onCleared() {
        player.stop()
    }

    private companion object {
        val SPEEDS = listOf(1f, 1.25f, 1.5f, 0.75f)
    }
}
