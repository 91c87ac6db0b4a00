/*
 * Draws an audio player row and a small audio icon, both driven by a SpeedController. The
 * play/pause button, seek slider and speed button pass their events straight to the controller's
 * toggle, seek and nextSpeed. The row then reads back the ready flag, position, total duration,
 * speed index and playing flag to redraw. Playing and seeking stay disabled until readyState is
 * true.
 */
package app.library.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import app.jobs.localizeDigits as localizedDigits
import ir.quatalix.R

/**
 * Position and total duration share one unit, because the slider value is the position and its
 * range ends at the total duration.
 */
@Composable
internal fun PlayerControls(state: SpeedController) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Play/Pause
        IconButton(
            onClick = state::toggle,
            enabled = state.readyState.value
        ) {
            // The icon and its content description both switch on isPlaying, so the spoken label
            // matches the shown state.
            Icon(
                imageVector = if (state.isPlaying) u0.b_2.r() else u.q0_2.m(),
                contentDescription = stringResource(if (state.isPlaying) R.string.lib_pause else R.string.lib_play),
                tint = MaterialTheme.colorScheme.primary,
            )
        }

        // Slider, always laid out left to right
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // The range end is at least 1, so a zero duration still gives the non-empty range
            // 0f..1f. The track is forced left to right even in a right-to-left layout.
            Slider(
                value = state.positionState.floatValue,
                onValueChange = state::seek,
                modifier = Modifier.weight(1f),
                enabled = state.readyState.value,
                valueRange = 0f..state.totalDurState.intValue.coerceAtLeast(1).toFloat(),
                colors = SliderDefaults.colors(
                    thumbColor = LocalAppColors.current.accent,
                    activeTrackColor = LocalAppColors.current.accent,
                ),
            )
        }

        // Time display
        Text(
            text = localizedDigits(
                "${formatTime(state.positionState.floatValue.toInt())} / ${formatTime(state.totalDurState.intValue)}"
            ),
            fontSize = 11.sp,
        )

        // Speed control
        TextButton(onClick = state::nextSpeed) {
            // speedIndexMirror must stay within playbackSpeeds' bounds, or indexing throws during
            // composition.
            Text("${playbackSpeeds[state.speedIndexMirror.intValue]}x", fontSize = 11.sp)
        }
    }
}

@Composable
internal fun AudioToggleIcon(state: SpeedController) {
    Icon(
        imageVector = if (state.isPlaying) u.s_2.p() else u.q0_2.m(),
        contentDescription = stringResource(R.string.lib_audio),
    )
}
