/*
 * Video UI for channel posts: two WebView players behind a tap-to-play overlay, a dialog hosting a
 * media player screen, and shared sizing helpers. Each web player keeps a ready flag that starts
 * at autoPlay. Until the flag flips it draws playButtonOverlay; after that it draws an AndroidView
 * WebView, which destroyWebView tears down when it leaves composition. The overlay and both
 * WebViews are sized by aspectRatioBox, with a height limit of screen height minus defaultHeight.
 * videoScreen keeps a MediaPlayer in state, releases it on dispose, and samples its position each
 * second while playing.
 */
package app.channel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.theme.LocalAppColors
import coil3.compose.AsyncImage
import ir.quatalix.R
import kotlinx.coroutines.delay

/** Part of the screen height, in dp, that a player leaves free. */
private val DefaultHeight = 140.dp

/**
 * onHideCustomView is called only when the chrome client is a FullscreenChromeClient; the safe
 * cast skips any other client, and the WebView is destroyed in every case.
 */
fun destroyWebView(wv: WebView) {
    (wv.webChromeClient as? FullscreenChromeClient)?.onHideCustomView()
    wv.destroy()
}

/** Aparat player embedded in a WebView. Until tapped (or at once with
 *  [autoPlay]) only a play overlay is shown; when no video id can be read
 *  from [url], a button is shown instead. */
@Composable
fun aparatPlayer(url: String, autoPlay: Boolean = false, thumbnail: String? = null, defaultHeight: Dp = DefaultHeight) {
    val embedUrl = remember(url) {
        val id = url.trim().substringBefore('?').substringBefore('#').trimEnd('/').split('/')
            .run {
                indexOf("videohash").takeIf { it >= 0 }?.let { getOrNull(it + 1) }
                    ?: indexOf("v").takeIf { it >= 0 }?.let { getOrNull(it + 1) }
                    ?: lastOrNull()
            }
        // An id with any character other than letters, digits, underscore or hyphen yields null.
        // So does the empty id a blank url produces. A null id leads to the fallback button.
        if (id != null && id.matches(Regex("[A-Za-z0-9_-]+"))) {
            "https://www.aparat.com/video/video/embed/videohash/$id/vt/frame"
        } else {
            null
        }
    }
    if (embedUrl == null) {
        val ctx = LocalContext.current
        // Passes the raw url to any app that can view it; if no app can, the exception is
        // swallowed and the tap does nothing.
        Button(onClick = {
            try {
                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
        }) { Text(stringResource(R.string.channel_open_video)) }
        // Returning here keeps the web player from composing without an embed url.
        return
    }
    // autoPlay only seeds the flag, since remember has no key; later changes to autoPlay do not
    // reset it.
    var ready by remember { mutableStateOf(autoPlay) }
    val config = LocalConfiguration.current
    // Example: an 800dp screen with the default 140dp leaves a 660dp height limit.
    val height = config.screenHeightDp.dp - defaultHeight
    if (!ready) {
        playButtonOverlay(thumbnail, height) {
            ready = true
        }
    } else {
        // onRelease hands the WebView to destroyWebView when this view leaves composition.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    loadUrl(embedUrl)
                }
            },
            modifier = aspectRatioBox(16f / 9f, height),
            onRelease = { destroyWebView(it) },
        )
    }
}

/** Video screen laid out left to right; the playback position is tracked
 *  while playing. */
@Composable
fun videoScreen(url: String) {
    // All playback state is created here and passed on as holders rather than values, so
    // videoScreenContent can update it.
    val player = remember { mutableStateOf<MediaPlayer?>(null) }
    val prepared = remember { mutableStateOf(false) }
    val playing = remember { mutableStateOf(false) }
    val position = remember { mutableIntStateOf(0) }
    val duration = remember { mutableIntStateOf(0) }
    val error = remember { mutableStateOf<String?>(null) }
    // Keyed on url: when url changes or the screen leaves composition, the current player is
    // released and the holder cleared.
    DisposableEffect(url) {
        onDispose {
            player.value?.release()
            player.value = null
        }
    }
    // Restarts whenever playing changes. While playing is true it samples currentPosition every
    // 1000 ms, using 0 when there is no player, and it stops once playing turns false.
    LaunchedEffect(playing.value) {
        while (playing.value) {
            position.intValue = player.value?.currentPosition ?: 0
            delay(1000)
        }
    }
    // Forces left-to-right so the content keeps its order even in a right-to-left locale.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        videoScreenContent(url, player, prepared, duration, playing, position, error)
    }
}

@Composable
fun videoCard(url: String) {
    // Loads url as an image that fills the width, with its height following the image's ratio,
    // over the theme surface color.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier.fillMaxWidth().background(LocalAppColors.current.surface),
        contentScale = ContentScale.FillWidth,
    )
}

/** Plays [url] in a WebView behind the same play overlay as [aparatPlayer]. */
@Composable
fun videoWithFallback(url: String, autoPlay: Boolean = false, thumbnail: String? = null, defaultHeight: Dp = DefaultHeight) {
    // Uses the same ready flag as aparatPlayer, but url is loaded as given, with no id check and
    // no fallback button.
    var ready by remember { mutableStateOf(autoPlay) }
    val config = LocalConfiguration.current
    val height = config.screenHeightDp.dp - defaultHeight
    if (!ready) {
        playButtonOverlay(thumbnail, height) {
            ready = true
        }
    } else {
        // The ratio starts at 16:9 and is read into the box modifier on each composition.
        val aspectRatio = remember { mutableFloatStateOf(16f / 9f) }
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    loadUrl(url)
                }
            },
            modifier = aspectRatioBox(aspectRatio.floatValue, height),
            onRelease = { destroyWebView(it) },
        )
    }
}

@Composable
fun playButtonOverlay(thumbnail: String?, height: Dp, onPlay: () -> Unit) {
    // The whole box is the tap target. It uses the same 16:9 sizing as the players, so the area
    // keeps its size when a player replaces it.
    Box(
        modifier = aspectRatioBox(16f / 9f, height)
            .background(Color(0xFF0F172A))
            .clickable(onClick = onPlay),
        contentAlignment = Alignment.Center,
    ) {
        // A null or blank thumbnail leaves only the solid background behind the icon.
        if (!thumbnail.isNullOrBlank()) {
            AsyncImage(
                model = thumbnail,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        // A 56dp translucent circle; with 10dp of padding the arrow draws inside a 36dp area.
        Box(
            modifier = Modifier.size(56.dp).clip(CircleShape).background(Color.White.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.PlayArrow,
                contentDescription = stringResource(R.string.channel_play),
                modifier = Modifier.fillMaxSize().padding(10.dp),
                tint = Color.White,
            )
        }
    }
}

/** Shows [videoScreen] for [url] in a dialog. */
@Composable
fun videoDialog(url: String, onDismiss: () -> Unit) {
    // Closing the dialog removes videoScreen from composition, which runs its dispose and releases
    // the player.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties()) {
        videoScreen(url)
    }
}

/**
 * Integer division drops leftover milliseconds, and minutes are not wrapped into hours: 125500
 * gives 02:05, and 3725000 gives 62:05.
 */
fun formatDuration(ms: Int): String {
    val totalSec = ms / 1000
    return "%02d:%02d".format(totalSec / 60, totalSec % 60)
}

/** Full-width black box holding a centered area of the given ratio, no wider
 *  than [height] allows. */
fun aspectRatioBox(aspectRatio: Float, height: Dp): Modifier =
    Modifier.fillMaxWidth()
        .background(Color.Black)
        .wrapContentWidth()
        .widthIn(max = height * aspectRatio)
        .aspectRatio(aspectRatio)
