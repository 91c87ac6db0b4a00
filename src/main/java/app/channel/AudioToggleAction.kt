/*
 * Toggles streamed audio for one URL and is used as a no-argument callback. The first call creates
 * a MediaPlayer, stores it in the shared playerState and prepares it asynchronously, with
 * listeners that update the loading, playing and index states. Later calls pause or resume that
 * stored player, and they are ignored while loadingState is true.
 */
package app.channel

import android.media.MediaPlayer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

class AudioToggleAction(
    val playerState: MutableState<MediaPlayer?>,
    val loadingState: MutableState<Boolean>,
    val url: String,
    val playbackRequestedIndex: MutableIntState,
    val playingState: MutableState<Boolean>,
    val playIndexState: MutableIntState,
) : () -> Unit {
    override operator fun invoke() {
        val currentPlayer = playerState.value
        if (currentPlayer == null) {
            loadingState.value = true
            val player = MediaPlayer().apply {
                setDataSource(url)
                setOnPreparedListener(
                    PlaybackPreparedListener(
                        durationState = playbackRequestedIndex,
                        loadingState = loadingState,
                        playingState = playingState,
                    )
                )
                setOnCompletionListener(PlaybackCompletionListener(playingState, playIndexState))
                val errorListener = PlaybackErrorListener(loadingState, playingState)
                // Wraps PlaybackErrorListener so the failing player is also detached and released,
                // and the listener's handled flag is still returned. The player is detached only
                // if it is still the stored one.
                setOnErrorListener { mp, what, extra ->
                    val handled = errorListener.onError(mp, what, extra)
                    // A failed player cannot be started again, so the next tap creates a new one.
                    if (playerState.value === mp) playerState.value = null
                    mp.release()
                    handled
                }
                // This returns at once, and loadingState stays true until one of the listeners
                // that receive it changes it.
                prepareAsync()
            }
            playerState.value = player
        } else {
            // Taps during preparation are dropped, because calling start on a player that is not
            // prepared is not allowed.
            if (loadingState.value) return
            if (currentPlayer.isPlaying) {
                currentPlayer.pause()
                playingState.value = false
            } else {
                currentPlayer.start()
                playingState.value = true
            }
        }
    }
}
