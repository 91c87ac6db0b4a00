@file:JvmName("UiComponents")

package app.jobs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerSelectionMode
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.content2.StringResource
import ir.quatalix.R
import kotlinx.coroutines.CoroutineScope
import platform.android.DigitUtils

/** [text] with its Latin digits in the digits of the edition the theme provides. */
@Composable
@ReadOnlyComposable
fun localizeDigits(text: String): String =
    DigitUtils.localizeDigits(text, AppTheme.localLayoutStyle.current.digitStyle)

/** [hour]:[minute] as two zero-padded numbers, in the edition's digits; 7 and 5 give "07:05". */
@Composable
@ReadOnlyComposable
fun formatTime(hour: Int, minute: Int): String = localizeDigits("%02d:%02d".format(hour, minute))

/** The bar a screen shows while its content loads: full width, in the accent. */
@Composable
fun LoadingBar(modifier: Modifier = Modifier) {
    LinearProgressIndicator(modifier = modifier.fillMaxWidth(), color = LocalAppColors.current.accent)
}

/** A screen's title bar: back, the title over an optional subtitle, and the screen's [actions] at the end. */
@Composable
fun TitledCard(
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    Surface(modifier = modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surface, shadowElevation = 1.dp) {
        Row(
            modifier = Modifier.statusBarsPadding().padding(horizontal = 4.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            Column(modifier = Modifier.weight(1f).padding(horizontal = 4.dp)) {
                Text(title, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (subtitle != null) {
                    Text(subtitle, style = MaterialTheme.typography.bodySmall, color = LocalAppColors.current.textSecondary)
                }
            }
            actions()
        }
    }
}

/** The app's full-width button: filled in the accent or [outlined]; a spinner stands in for [label] while [loading]. */
@Composable
fun TextButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    outlined: Boolean = false,
) {
    val colors = LocalAppColors.current
    val buttonModifier = modifier.fillMaxWidth().heightIn(min = 48.dp)
    if (outlined) {
        OutlinedButton(onClick = onClick, modifier = buttonModifier, enabled = enabled) {
            ButtonContent(loading, colors, false, label)
        }
    } else {
        Button(
            onClick = onClick,
            modifier = buttonModifier,
            enabled = enabled,
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent),
        ) {
            ButtonContent(loading, colors, false, label)
        }
    }
}

/** A dialog to pick a time of day; [onConfirm] gets the hour (0 to 23) and minute. */
@Composable
fun TimePickerDialog(initialHour: Int, initialMinute: Int, onDismiss: () -> Unit, onConfirm: (Int, Int) -> Unit) {
    // The dialog keeps the hour on a 12-hour face beside the half of the day: 0 and 12 both show 12.
    val hour = remember { mutableIntStateOf(if (initialHour % 12 == 0) 12 else initialHour % 12) }
    val minute = remember { mutableIntStateOf(initialMinute) }
    val isPm = remember { mutableStateOf(initialHour >= 12) }
    val pickingMinute = remember { mutableStateOf(false) }
    val keyboardInput = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Dialog(onDismissRequest = onDismiss) {
        TimePickerDialogContent(
            LocalAppColors.current, scope, hour, pickingMinute, minute, isPm, keyboardInput, onDismiss, onConfirm,
        )
    }
}

/**
 * The picker inside [TimePickerDialogContent]: material3's dial, or its text fields while [keyboardInput],
 * kept in step with [hour] (12-hour), [minute], [isPm] and [pickingMinute], which the dialog reads.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun TimePickerBody(
    palette: AppColors,
    @Suppress("UNUSED_PARAMETER") scope: CoroutineScope,
    hour: MutableIntState,
    pickingMinute: MutableState<Boolean>,
    minute: MutableIntState,
    isPm: MutableState<Boolean>,
    keyboardInput: MutableState<Boolean>,
) {
    val state = rememberTimePickerState(hour.intValue % 12 + if (isPm.value) 12 else 0, minute.intValue, false)
    LaunchedEffect(state) {
        snapshotFlow { Triple(state.hour, state.minute, state.selection) }.collect { (h, m, selection) ->
            hour.intValue = if (h % 12 == 0) 12 else h % 12
            isPm.value = h >= 12
            minute.intValue = m
            pickingMinute.value = selection == TimePickerSelectionMode.Minute
        }
    }
    val colors = TimePickerDefaults.colors(
        selectorColor = palette.accent,
        clockDialSelectedContentColor = palette.onAccent,
        timeSelectorSelectedContainerColor = palette.accent,
        timeSelectorSelectedContentColor = palette.onAccent,
        periodSelectorSelectedContainerColor = palette.accent,
        periodSelectorSelectedContentColor = palette.onAccent,
    )
    Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        if (keyboardInput.value) TimeInput(state, colors = colors) else TimePicker(state, colors = colors)
    }
}

// ---- Added for the plans, groups, home, calendar and prayer-settings screens (names spelled out,
// so this block stands apart from the imports above) ----

/** The image at [url], cropped to [modifier]'s bounds; nothing while [url] is null or blank. */
@Composable
fun OptionalText(url: String?, modifier: Modifier = Modifier) {
    if (url.isNullOrBlank()) return
    coil3.compose.AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = androidx.compose.ui.layout.ContentScale.Crop,
    )
}

/** The colour [hex] names ("#RRGGBB" or "#AARRGGBB"), or [default] when it is blank or no colour. */
fun parseColorOrDefault(
    default: androidx.compose.ui.graphics.Color,
    hex: String,
): androidx.compose.ui.graphics.Color =
    runCatching { androidx.compose.ui.graphics.Color(android.graphics.Color.parseColor(hex.trim())) }
        .getOrDefault(default)

// ---- scr-2 (about, FAQ, profile, settings, contact, channel, messages): kit members their screens call ----

/** The app's font as the settings screen reads it ([LocalAppFont]). */
class AppFont(val family: FontFamily)

/** The app font: the theme's own family (AppTypography) unless a caller provides another. */
val LocalAppFont = staticCompositionLocalOf { AppFont(AppTypography.fontFamily) }

/** A failed load: [message] (or the general one) over a retry button that calls [onRetry]. */
@Composable
fun ErrorRetry(message: StringResource? = null, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = message?.resolve() ?: stringResource(R.string.kit_load_failed),
            color = LocalAppColors.current.textSecondary,
            textAlign = TextAlign.Center,
        )
        OutlinedButton(onClick = onRetry) { Text(stringResource(R.string.kit_retry)) }
    }
}

/** A line of text centred in the space a list would take, as when it has nothing to show. */
@Composable
fun SectionText(text: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(text, color = LocalAppColors.current.textSecondary, textAlign = TextAlign.Center)
    }
}

/** A rounded button that shows whether it is [selected]: filled in the accent, or outlined. */
@Composable
fun ChoiceButton(text: String, selected: Boolean, onClick: () -> Unit) {
    val colors = LocalAppColors.current
    if (selected) {
        Button(
            onClick = onClick,
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent),
        ) { Text(text) }
    } else {
        OutlinedButton(onClick = onClick) { Text(text, color = colors.accent) }
    }
}

// ---- scr-2: end ----

// ---- Kit members the Challenge, Charity, Faraj, Namaz, Hifz and library screens call ----

/** The screen's main action: a full-width pill button in the accent; while [loading] it shows a spinner and takes no taps. */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    loading: Boolean = false,
) {
    val colors = LocalAppColors.current
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth().heightIn(min = 48.dp),
        enabled = !loading,
        shape = androidx.compose.foundation.shape.CircleShape,
        colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent),
    ) {
        if (loading) {
            androidx.compose.material3.CircularProgressIndicator(
                modifier = Modifier.padding(2.dp).heightIn(max = 20.dp),
                color = colors.onAccent,
                strokeWidth = 2.dp,
            )
        } else {
            Text(text = text, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }
}

/** The image at [url], loaded over the network and cropped to fill [modifier]'s bounds. */
@Composable
fun RemoteImage(url: String, modifier: Modifier = Modifier) {
    coil3.compose.AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = androidx.compose.ui.layout.ContentScale.Crop,
    )
}

/** An empty list's note: [text] centred in the space [modifier] gives, in the muted colour. */
@Composable
fun OfflineBanner(text: String, modifier: Modifier = Modifier) {
    Box(modifier = modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
        Text(
            text = text,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            textAlign = androidx.compose.ui.text.style.TextAlign.Center,
        )
    }
}

// ---- end of the Challenge, Charity, Faraj, Namaz, Hifz and library screens' kit members ----
