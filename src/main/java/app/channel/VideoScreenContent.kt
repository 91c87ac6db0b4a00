/*
 * Plays a video in Compose: a 16:9 SurfaceView whose surface callback creates the MediaPlayer, an
 * overlay showing an error or a spinner, and a control row with play and pause, a seek slider and
 * the time. The composable owns none of this state. It reads and writes the states handed to it,
 * and the player's listeners write those same states, which is what makes the screen recompose.
 * The calls run in a fixed order: the surface appears, the player is created and prepares
 * asynchronously, and only once the prepared listener has fired do the controls become enabled.
 */
package app.channel

import android.media.MediaPlayer
import android.view.SurfaceHolder
import android.view.SurfaceView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import ir.quatalix.R

/**
 * [videoScreen]'s body: [url] played by a MediaPlayer on a SurfaceView, with play and pause, a seek
 * bar and the time. The player is made once the surface exists and kept in [player], which
 * [videoScreen] releases; [prepared], [duration], [playing], [position] and [error] follow it.
 */
@Composable
fun videoScreenContent(
    url: String,
    player: MutableState<MediaPlayer?>,
    prepared: MutableState<Boolean>,
    duration: MutableIntState,
    playing: MutableState<Boolean>,
    position: MutableIntState,
    error: MutableState<String?>,
) {
    // Resolved during composition because the player's listeners run outside it and cannot call
    // stringResource.
    val failed = stringResource(R.string.channel_video_error)
    Column(Modifier.fillMaxWidth().background(Color.Black)) {
        // The height follows the width at 16:9, whatever the video's own size.
        Box(Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentAlignment = Alignment.Center) {
            // The factory runs only when the view is created; the callback it adds outlives later
            // recompositions.
            AndroidView(
                factory = { context ->
                    SurfaceView(context).apply {
                        holder.addCallback(object : SurfaceHolder.Callback {
                            override fun surfaceCreated(holder: SurfaceHolder) {
                                // A surface made again (after the view came back) gets the same player.
                                val current = player.value
                                // Reusing the player avoids a second MediaPlayer and another
                                // prepare when only the surface was recreated.
                                if (current != null) {
                                    current.setDisplay(holder)
                                    return
                                }
                                player.value = MediaPlayer().apply {
                                    setDisplay(holder)
                                    // Preparing only records the length in milliseconds and
                                    // enables the controls; playback does not start, so playing
                                    // stays false until the button is tapped.
                                    setOnPreparedListener {
                                        duration.intValue = it.duration
                                        prepared.value = true
                                    }
                                    // On completion the player no longer shows as playing and its
                                    // position returns to 0.
                                    setOnCompletionListener(PlaybackCompletionListener(playing, position))
                                    // Returning true marks the error as handled, so MediaPlayer
                                    // does not go on to call the completion listener.
                                    setOnErrorListener { _, _, _ ->
                                        playing.value = false
                                        error.value = failed
                                        true
                                    }
                                    // setDataSource can throw on a malformed or unreachable
                                    // source; the failure becomes the error message instead of a
                                    // crash. prepareAsync returns at once, and the prepared or
                                    // error listener fires later.
                                    runCatching {
                                        setDataSource(url)
                                        prepareAsync()
                                    }.onFailure { error.value = failed }
                                }
                            }

                            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) = Unit

                            // Only the display is detached, because the surface is going away; the
                            // player and its position are kept so that surfaceCreated can reattach
                            // it.
                            override fun surfaceDestroyed(holder: SurfaceHolder) {
                                player.value?.setDisplay(null)
                            }
                        })
                    }
                },
                modifier = Modifier.fillMaxSize(),
            )
            // An error takes priority over the spinner. Once the player is prepared without an
            // error, the overlay is empty.
            val message = error.value
            if (message != null) {
                Text(message, color = Color.White)
            } else if (!prepared.value) {
                CircularProgressIndicator(color = Color.White)
            }
        }
        Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Play and pause only once the player is ready.
            IconButton(
                enabled = prepared.value && error.value == null,
                onClick = {
                    val mp = player.value ?: return@IconButton
                    if (mp.isPlaying) {
                        // The branch follows mp.isPlaying rather than the playing state, and
                        // playing is then set to match.
                        mp.pause()
                        playing.value = false
                    } else {
                        mp.start()
                        playing.value = true
                    }
                },
            ) {
                Icon(
                    if (playing.value) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    stringResource(if (playing.value) R.string.channel_pause else R.string.channel_play),
                    tint = Color.White,
                )
            }
            // Position over length; with no length yet the bar stays at the start and can't move.
            val total = duration.intValue
            // The slider works in fractions of the length, in milliseconds: position 30000 of
            // 120000 shows 0.25, and dragging to 0.5 seeks to 60000 and stores it as the position.
            Slider(
                value = if (total > 0) position.intValue.toFloat() / total else 0f,
                onValueChange = { fraction ->
                    val to = (fraction * total).toInt()
                    player.value?.seekTo(to)
                    position.intValue = to
                },
                modifier = Modifier.weight(1f),
                enabled = total > 0,
            )
            // Both values are milliseconds, formatted by formatDuration.
            Text(
                formatDuration(position.intValue) + " / " + formatDuration(total),
                color = Color.White,
                fontSize = 11.sp,
                modifier = Modifier.padding(start = 8.dp),
            )
        }
    }
}
