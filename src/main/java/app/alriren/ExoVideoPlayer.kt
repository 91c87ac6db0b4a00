/*
 * Shows a full-width 16:9 black dialog in which a SurfaceView renders an ExoPlayer that starts
 * playing the url as soon as it is prepared. The player is remembered per url, so recomposition
 * reuses it instead of building a new one. A DisposableEffect keyed on that same player releases
 * it when the dialog leaves composition or the player is replaced.
 */
package app.alriren

import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/**
 * Plays the video at [url] in a dialog over the screen; the player is released when the dialog
 * goes away, and [onDismiss] runs when the user dismisses it.
 */
@Composable
fun ExoVideoPlayer(url: String, onDismiss: () -> Unit) {
    val context = LocalContext.current
    // A new url builds a new player, and the DisposableEffect below then releases the old one
    // because its key has changed.
    val player = remember(url) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(url))
            prepare()
            playWhenReady = true
        }
    }
    DisposableEffect(player) {
        onDispose { player.release() }
    }
    // Setting usePlatformDefaultWidth to false lets the box span the screen width instead of the
    // platform dialog's narrower default.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f).background(Color.Black)) {
            AndroidView(
                factory = { SurfaceView(it).also(player::setVideoSurfaceView) },
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}
