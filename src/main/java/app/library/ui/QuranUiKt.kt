/*
 * Composables for the library reader screens. They render verse text, bismillah lines, cards, a
 * top bar, a pinned-item grid and settings rows, and show a download flow that switches between
 * loading, retry, progress and ready content by a LibraryFileState. Most pieces read
 * LocalAppColors from the composition and choose colors with one rule: when dynamicColor is on,
 * use the theme's primary color, otherwise use the app accent. The bottom sheets and cards are
 * thin wrappers that pass their arguments and colors to content composables. Plain helpers load
 * data once a file is ready, format play times and pick alternating row colors.
 */
package app.library.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.jobs.TitledCard as AppTopBar
import app.jobs.ErrorRetry
import app.jobs.LoadingBar as LoadingContent
import app.jobs.localizeDigits
import app.theme.GradientEnd as BrandColor
import app.theme.Highlight as HighlightColor
import app.theme.LocalAppColors
import app.theme.IconHighlight as PinColor
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PushPin
import ir.quatalix.R

// Shared building blocks for the library reader screens.

val amiriBoldFont: FontFamily = FontFamily(Font(R.font.amiri_bold))

/**
 * Used for Arabic text in VerseText and Bismillah when style.quran is true.
 */
val digitalKhattFont: FontFamily = FontFamily(Font(R.font.digitalkhatt_v2))

/**
 * The Arabic font used when style.quran is false.
 */
val naskhQuraniFont: FontFamily = FontFamily(Font(R.font.naskh_qurani_93))

/**
 * Maps each of the three library keys to a pair of string resources: the download title and its
 * description. DownloadProgress reads this with getValue, which throws NoSuchElementException for
 * any key not listed here.
 */
private val downloadingMessages: Map<LibraryKey, Pair<Int, Int>> = mapOf(LibraryKey.QURAN to (R.string.lib_quran_downloading to R.string.lib_quran_downloading_desc), LibraryKey.MAFATIH to (R.string.lib_mafatih_downloading to R.string.lib_mafatih_downloading_desc), LibraryKey.SAHIFEH to (R.string.lib_sahifeh_downloading to R.string.lib_sahifeh_downloading_desc))

val multipliers: List<Float> = listOf(1.0f, 1.25f, 1.5f)

/** One verse: Arabic text and/or its Persian translation. */
@Composable
fun VerseText(arabic: String, persian: String, style: ReaderStyle, modifier: Modifier = Modifier, translationEnabled: Boolean = false) {
    // Picks one of two Arabic renderings, then decides on its own whether to add the Persian line
    // below it.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // With translationEnabled, Arabic is drawn smaller, in the default font and justified. At
        // an arabicFontSize of 24sp this gives 18sp text with a 34.2sp line height (18 × 1.9). The
        // translationEnabled parameter is separate from style.translation, which only controls the
        // Persian line.
        if (arabic.isNotBlank() && translationEnabled) {
            // Plain, smaller Arabic line
            Text(text = arabic, modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = style.arabicFontSize * 0.75f, textAlign = TextAlign.Justify, lineHeight = style.arabicFontSize * 0.75f * 1.9f)
        } else if (arabic.isNotBlank()) {
            // Without translationEnabled, Arabic keeps its full size, is centred and gets the
            // Quran font chosen by style.quran, with a line height 2.3 times the font size.
            Text(text = arabic, modifier = Modifier.fillMaxWidth(), fontSize = style.arabicFontSize, fontFamily = if (style.quran) digitalKhattFont else naskhQuraniFont, textAlign = TextAlign.Center, lineHeight = style.arabicFontSize * 2.3f)
        }
        // Persian appears when style.translation is on, or when the Arabic is blank so the
        // translation is the only text left. A blank Persian string is never drawn.
        if (persian.isNotBlank() && (style.translation || arabic.isBlank())) {
            Text(text = persian, modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = style.persianFontSize, textAlign = TextAlign.Justify, lineHeight = style.persianFontSize * 2.1f)
        }
    }
}

/** Bottom sheet with the audio player settings. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioSettingsSheet(audio: AudioState, autoScroll: Boolean, onAutoScroll: (Boolean) -> Unit, speedIndex: Int, onSpeed: (Int) -> Unit, onDismiss: () -> Unit) {
    // The accent is read here, outside the sheet's content, and passed down as a plain value.
    val accent = LocalAppColors.current.accent
    // The sheet stays on screen while this composable is in composition, so onDismiss has to make
    // the caller stop calling it.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        AudioSheetContent(audio, speedIndex, onSpeed, autoScroll, onAutoScroll, accent)
    }
}

/** Rounded card hosting the audio player. */
@Composable
fun AudioPlayerCard(audio: AudioState, modifier: Modifier = Modifier) {
    Surface(modifier = modifier, shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface, shadowElevation = 1.dp) {
        AudioPlayerContent(audio)
    }
}

/** Bismillah line above a chapter. */
@Composable
fun Bismillah(style: ReaderStyle) {
    // Uses the same font rule as VerseText so the bismillah matches the verses below it.
    val bismillah = stringResource(R.string.lib_bismillah)
    Text(text = bismillah, modifier = Modifier.fillMaxWidth().padding(top = 20.dp, bottom = 12.dp), color = MaterialTheme.colorScheme.primary, fontSize = style.arabicFontSize, fontFamily = if (style.quran) digitalKhattFont else naskhQuraniFont, textAlign = TextAlign.Center)
}

/** Gradient card with a labelled history chip and a title, leading to the last position. */
@Composable
fun ContinueCard(labelRes: Int, title: String, onClick: () -> Unit) {
    // The modifier order matters. Shadow comes before clip so the shadow is not cut off. Clip
    // comes before background so the gradient gets rounded corners. Clickable comes before padding
    // so the padded area also responds to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(3.dp, RoundedCornerShape(16.dp))
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.linearGradient(listOf(Color(0xFF064E3B), BrandColor)))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight takes all width left after the chevron, keeping the chevron at the row's end.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.clip(CircleShape).background(Color.White.copy(alpha = 0.15f)).padding(horizontal = 10.dp, vertical = 3.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.History, contentDescription = null, modifier = Modifier.size(14.dp), tint = HighlightColor)
                Spacer(modifier = Modifier.width(4.dp))
                Text(stringResource(labelRes), color = Color.White, fontSize = 11.sp)
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The title goes through localizeDigits before display, like the counts and
            // percentages elsewhere in this file.
            Text(localizeDigits(title), color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        }
        Icon(Icons.Filled.ChevronLeft, contentDescription = null, tint = Color.White)
    }
}

/** State switch for screens that render by [DownloadState]. */
@Composable
fun DownloadStateContent(
    key: LibraryKey,
    state: LibraryFileState,
    onRetry: () -> Unit,
    content: @Composable () -> Unit,
) = when {
    // Ready is matched by type. Checking and Failed are matched by equality, so they are single
    // values.
    state is LibraryFileState.Ready -> content()
    state == LibraryFileState.Checking -> LoadingContent()
    state == LibraryFileState.Failed -> ErrorRetry(null, onRetry)
    else -> DownloadProgress(key, progress = (state as? LibraryFileState.Downloading)?.progress ?: 0f)
}

/** Download screen with the library's title, description and progress. */
@Composable
private fun DownloadProgress(key: LibraryKey, progress: Float) {
    val colors = LocalAppColors.current
    // Throws if the key has no entry in downloadingMessages.
    val (title, desc) = downloadingMessages.getValue(key)
    Column(modifier = Modifier.fillMaxSize().padding(32.dp), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
        Box(modifier = Modifier.size(96.dp).clip(CircleShape).background(colors.accent.copy(alpha = 0.1f)), contentAlignment = Alignment.Center) {
            // Same tint rule as PinnedSection and ReaderToolbar: primary when dynamic color is on,
            // accent otherwise.
            Icon(Icons.Filled.Download, contentDescription = null, modifier = Modifier.size(44.dp), tint = if (colors.dynamicColor) MaterialTheme.colorScheme.primary else colors.accent)
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text(stringResource(title), fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleMedium)
        Spacer(modifier = Modifier.height(8.dp))
        Text(stringResource(desc), color = MaterialTheme.colorScheme.onSurfaceVariant, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
        Spacer(modifier = Modifier.height(20.dp))
        // Progress is a fraction between 0 and 1. Above zero, a determinate bar and a percentage
        // are shown. For example, 0.437 becomes 43.7, truncates to 43 and is passed as "43" into
        // lib_percent. At exactly zero, only the indeterminate bar appears.
        if (progress > 0f) {
            LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().clip(CircleShape), color = colors.accent)
            Spacer(modifier = Modifier.height(6.dp))
            Text(localizeDigits(stringResource(R.string.lib_percent, (100 * progress).toInt().toString())), fontSize = 12.sp)
        } else {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth().clip(CircleShape), color = colors.accent)
        }
    }
}

/** Title bar with a back button, an optional subtitle and a badge. */
@Composable
fun TopBar(title: String, subtitle: String?, onBack: () -> Unit, actionLabel: String? = null) {
    // With no actionLabel, the shared AppTopBar is used and the function returns early. The custom
    // header below is built only when a badge label is given.
    if (actionLabel == null) {
        AppTopBar(title = title, subtitle = subtitle, onBack = onBack)
        return
    }
    val colors = LocalAppColors.current
    // The background comes before windowInsetsPadding, so the header color fills the area under
    // the status bar while the back button and titles sit below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(4.dp)
            .background(colors.headerBackground)
            .windowInsetsPadding(WindowInsets.statusBars)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The translucent white container lets the button stand out on the header background.
        IconButton(onClick = onBack, modifier = Modifier.size(36.dp), colors = IconButtonDefaults.iconButtonColors(containerColor = Color.White.copy(alpha = 0.1f), contentColor = colors.onHeader)) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(title, color = colors.onHeader, fontSize = 17.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.width(8.dp))
                // The label is drawn as a pill badge: HighlightColor fill, BrandColor text, after
                // the title on the same line.
                Text(actionLabel, modifier = Modifier.clip(CircleShape).background(HighlightColor).padding(horizontal = 8.dp, vertical = 2.dp), color = BrandColor, fontSize = 10.sp, fontWeight = FontWeight.Bold)
            }
            if (subtitle != null) Text(subtitle, color = colors.onHeader.copy(alpha = 0.8f), fontSize = 11.sp)
        }
    }
}

/**
 * Full-width tappable card: icon, title, optional subtitle/description,
 * optional selection state.
 */
@Composable
fun ActionCard(title: String, onClick: () -> Unit, icon: (@Composable () -> Unit)?, subtitle: String? = null, description: String? = null, selected: Boolean? = null, onLongClick: () -> Unit = {}) {
    // The Surface's onClick makes the whole card one tap target.
    Surface(onClick = onClick, shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface, shadowElevation = 1.dp) {
        Row(modifier = Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // When icon is null the box is skipped, but the 12dp spacer below is still added, so
            // the title stays indented.
            if (icon != null) Box(modifier = Modifier.size(40.dp), contentAlignment = Alignment.Center) { icon() }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = MaterialTheme.colorScheme.onSurface, fontSize = 15.sp, overflow = TextOverflow.Ellipsis)
                if (subtitle != null) Text(subtitle, color = MaterialTheme.colorScheme.primary, fontSize = 12.sp, overflow = TextOverflow.Ellipsis)
                if (description != null) Text(description, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            }
            // selected has three states, but only true shows the check icon. Null and false look
            // the same.
            if (selected == true) {
                Spacer(modifier = Modifier.width(10.dp))
                // onLongClick runs only when the check icon is tapped. The card itself has no
                // long-press handling, and the default lambda does nothing.
                Icon(Icons.Outlined.CheckCircle, contentDescription = null, modifier = Modifier.size(18.dp).clickable(onClick = onLongClick), tint = MaterialTheme.colorScheme.primary)
            }
        }
    }
}

// ==========================================================
// Small leaf widgets.
// ==========================================================

/** A small square or round tile holding a short text. */
@Composable
fun TextChip(text: String, circle: Boolean = false) {
    // A fixed 40dp tile: a circle when circle is true, otherwise a square with 10dp rounded
    // corners, filled with the accent at 12% alpha.
    Box(modifier = Modifier.size(40.dp).clip(if (circle) CircleShape else RoundedCornerShape(10.dp)).background(LocalAppColors.current.accent.copy(alpha = 0.12f)), contentAlignment = Alignment.Center) {
        Text(text = localizeDigits(text), color = MaterialTheme.colorScheme.primary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}

/** Pinned items: a header with the count, then a grid of three tiles per row. */
@Composable
fun PinnedSection(titleRes: Int, count: String, items: ArrayList<PinnedItem>, onUnpin: (PinnedItem) -> Unit, onClick: (PinnedItem) -> Unit) {
    // The count badge shows the count string passed in. It is not computed from items.size. An
    // empty list draws only the header row.
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.PushPin, contentDescription = null, modifier = Modifier.size(18.dp), tint = PinColor)
            Spacer(modifier = Modifier.width(6.dp))
            Text(stringResource(titleRes), modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleSmall)
            // takeUnless yields null when dynamicColor is on, and the elvis operator then falls
            // back to primary.
            val badgeColor = LocalAppColors.current.accent.takeUnless { LocalAppColors.current.dynamicColor } ?: MaterialTheme.colorScheme.primary
            Text(localizeDigits(count), modifier = Modifier.clip(CircleShape).background(LocalAppColors.current.accent.copy(alpha = 0.1f)).padding(horizontal = 8.dp, vertical = 2.dp), color = badgeColor, fontSize = 11.sp)
        }
        // Splits the items into rows of three. Seven items give rows of 3, 3 and 1.
        items.chunked(3).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                row.forEach { item ->
                    Surface(onClick = { onClick(item) }, modifier = Modifier.weight(1f).height(104.dp), shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface, shadowElevation = 1.dp) {
                        // Tapping the tile calls onClick. Unpinning is left to PinnedTile through
                        // onUnpin.
                        PinnedTile(item, onUnpin)
                    }
                }
                // Keep the last row's tiles the same width
                repeat(3 - row.size) {
                    Spacer(modifier = Modifier.weight(1f))
                }
            }
        }
    }
}

/** Bottom sheet with the reader settings. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReaderSettingsSheet(scale: Int, onScale: (Int) -> Unit, translation: Boolean?, onTranslation: (Boolean) -> Unit, speed: Int, onSpeed: (Int) -> Unit, keepScreenOn: Boolean, onKeepScreenOn: (Boolean) -> Unit, onDismiss: () -> Unit) {
    val accent = LocalAppColors.current.accent
    // Switch colors are built once here, white thumb on an accent track, and passed to the sheet
    // content.
    val switchColors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = accent)
    ModalBottomSheet(onDismissRequest = onDismiss) {
        ReaderSettingsContent(scale, onScale, translation, onTranslation, speed, onSpeed, switchColors, keepScreenOn, onKeepScreenOn)
    }
}

/** Floating reader toolbar with auto-scroll, pin, dark mode and settings toggles. */
@Composable
fun ReaderToolbar(autoScroll: Boolean, onToggleAutoScroll: () -> Unit, pinned: Boolean, onTogglePin: () -> Unit, dark: Boolean, onToggleDark: () -> Unit, onSettings: () -> Unit, modifier: Modifier) {
    val colors = LocalAppColors.current
    // Same dynamic-color rule as DownloadProgress and PinnedSection.
    val tint = if (colors.dynamicColor) MaterialTheme.colorScheme.primary else colors.accent
    // The padding is added after the caller's modifier chain and before the Surface draws its
    // shape, so it acts as an outer margin around the toolbar.
    Surface(modifier = modifier.padding(12.dp), shape = RoundedCornerShape(16.dp), color = MaterialTheme.colorScheme.surface, shadowElevation = 3.dp) {
        ReaderToolbarContent(autoScroll, onToggleAutoScroll, pinned, onTogglePin, dark, onToggleDark, onSettings, tint)
    }
}

/** Single-line search field with a hint. */
@Composable
fun SearchField(query: String, onChange: (String) -> Unit, hintRes: Int) {
    // A controlled field. It always shows query, and typing only takes effect once the caller
    // feeds the new text back in.
    OutlinedTextField(
        value = query,
        onValueChange = onChange,
        modifier = Modifier.fillMaxWidth(),
        placeholder = { Text(stringResource(hintRes)) },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
        trailingIcon = {
            if (query.isNotEmpty()) {
                // The clear button appears only when there is text. It sends an empty string
                // through onChange, so the caller's state is cleared the same way as by typing.
                IconButton(onClick = { onChange("") }) { Icon(Icons.Filled.Close, contentDescription = null) }
            }
        },
        singleLine = true,
        shape = RoundedCornerShape(16.dp),
        colors = OutlinedTextFieldDefaults.colors(focusedContainerColor = MaterialTheme.colorScheme.surface, unfocusedContainerColor = MaterialTheme.colorScheme.surface, focusedBorderColor = LocalAppColors.current.accent),
    )
}

/** Icon followed by a label. */
@Composable
fun IconLabel(text: String, icon: ImageVector) {
    Row(modifier = Modifier.padding(top = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
        Spacer(modifier = Modifier.width(6.dp))
        Text(text, style = MaterialTheme.typography.titleSmall)
    }
}

/** Labelled settings row with a title, optional subtitle, and trailing content slot. */
@Composable
fun SettingsSection(text: String, subtitle: String? = null, content: @Composable () -> Unit) {
    // The minimum height keeps rows even whether or not a subtitle is present.
    Row(modifier = Modifier.fillMaxWidth().heightIn(min = 52.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(text = text, fontSize = 14.sp)
            if (subtitle != null) Text(text = subtitle, fontSize = 12.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
        // The trailing slot follows the weighted column, so it always sits at the row's end.
        content()
    }
}

/** Scroll speed setting with a slider from 1 to 20. */
@Composable
fun SpeedSlider(speed: Int, onChange: (Int) -> Unit) {
    val accent = LocalAppColors.current.accent
    // The current speed is shown as a plain number in the section's trailing slot.
    SettingsSection(stringResource(R.string.lib_scroll_speed), null) {
        Text(speed.toString())
    }
    // This slider is emitted as a sibling after the section, not inside it, so the caller's
    // container decides how the two are stacked. Eighteen inner steps plus the two ends give 20
    // snap positions, which are the whole numbers 1 to 20.
    Slider(value = speed.toFloat(), onValueChange = { onChange(it.toInt()) }, valueRange = 1f..20f, steps = 18, colors = SliderDefaults.colors(thumbColor = accent, activeTrackColor = accent))
}

/** Loads content once [state] is ready; null until then. */
@Composable
fun <T> produceWhenReady(state: LibraryFileState, load: suspend () -> T): T? =
    produceState<T?>(initialValue = null, state) {
        // A state that is not Ready skips the load and leaves the current value in place. It is
        // null only before the first successful load.
        if (state is LibraryFileState.Ready) value = load()
    }.value

/** Formats milliseconds as mm:ss. */
fun formatTime(millis: Int): String = String.format("%02d:%02d", millis / 60000, millis / 1000 % 60)

/** Alternating row background for light and dark themes. */
fun rowBackground(index: Int, dark: Boolean): Color {
    // Even indexes get the first color of each pair and odd indexes the second, so neighbouring
    // rows alternate. A negative odd index leaves remainder -1 and counts as odd.
    if (dark) {
        if (index % 2 == 0) {
            return Color(0xFF111815)
        }
        return Color(0xFF19231D)
    }
    if (index % 2 == 0) {
        return Color.White
    }
    return Color(0xFFF3F6F4)
}
