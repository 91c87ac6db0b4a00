package app.channel

import android.content.DialogInterface
import android.media.MediaPlayer
import android.webkit.WebChromeClient
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * The audio player's prepared listener: keeps the length in [durationState], ends the loading
 * state and starts playing.
 */
class PlaybackPreparedListener(
    private val durationState: MutableIntState,
    private val loadingState: MutableState<Boolean>,
    private val playingState: MutableState<Boolean>,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        durationState.intValue = mp.duration
        loadingState.value = false
        mp.start()
        playingState.value = true
    }
}

/** At the end the player stops showing as playing and its position goes back to the start. */
class PlaybackCompletionListener(
    private val playingState: MutableState<Boolean>,
    private val positionState: MutableIntState,
) : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        playingState.value = false
        positionState.intValue = 0
    }
}

/** A failed source ends both loading and playing; the error counts as handled. */
class PlaybackErrorListener(
    private val loadingState: MutableState<Boolean>,
    private val playingState: MutableState<Boolean>,
) : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        loadingState.value = false
        playingState.value = false
        return true
    }
}

/**
 * The fullscreen dialog's dismiss listener: the client may show a dialog again, the activity gets
 * its earlier orientation back and the WebView hears that its custom view is gone.
 */
class FullscreenDismissListener(
    private val client: FullscreenChromeClient,
    private val previousOrientation: Int,
    private val callback: WebChromeClient.CustomViewCallback,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        client.customViewDialog = null
        client.activity?.requestedOrientation = previousOrientation
        callback.onCustomViewHidden()
    }
}
