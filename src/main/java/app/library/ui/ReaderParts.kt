/*
 * Builds the library reader's Compose pieces: shared style values, an audio wrapper, the toolbar
 * and settings sheets, the reader frame, per-dataset list builders and the three index screens.
 * ReaderBody provides LocalReaderStyle and then calls its content lambda inside the LazyColumn, so
 * builders such as surahItems and frazItems read that style through BlockRow and get the default
 * ReaderStyle if called outside it. AudioPlayer keeps MediaPlayer facts in Compose state, and its
 * controls stay disabled until load has been called and preparation has finished. The userScrolled
 * flag is shared: the toolbar's auto-scroll button and the audio sheet's switch both flip it, so
 * they always show the same setting.
 */
package app.library.ui

import android.content.Context
import android.media.MediaPlayer
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.PushPin
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SwapVert
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.PushPin
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.jobs.LoadingBar
import app.jobs.localizeDigits
import app.library.ui.MafatihTreeUtils.Companion.collectMatches
import app.library.ui.MafatihTreeUtils.Companion.findAncestors
import app.library.ui.MafatihTreeUtils.Companion.matchesAny
import app.library.ui.MafatihTreeUtils.Companion.orderedEntries
import app.social.AppConfig
import app.social.Language
import app.theme.LocalAppColors
import ir.quatalix.R
import ir.quatalix.app.feature.library.Fraz
import ir.quatalix.app.feature.library.MafatihDataset
import ir.quatalix.app.feature.library.MafatihNode
import ir.quatalix.app.feature.library.MafatihText
import ir.quatalix.app.feature.library.QuranDataset
import ir.quatalix.app.feature.library.SahifehDataset
import ir.quatalix.app.feature.library.SahifehPrayer
import ir.quatalix.app.feature.library.Surah
import ir.quatalix.app.feature.library.VerseBlock

/*
 * The reader parts LibraryScreensKt and QuranUiKt call that no file holds, written plainly from
 * their callers.
 */

/** An entry of a Mafatih node: a folder (FolderItem) or a text. */
sealed interface MafatihEntry {
    /**
     * Used as the LazyColumn item key in MafatihBrowser and passed to its open callbacks, so ids
     * must be unique among one node's entries; Compose rejects duplicate keys.
     */
    val id: String
}

/**
 * Wraps a text as an entry; its id is the text's own id, so MafatihBrowser compares it directly
 * with the last opened id to mark the row selected.
 */
data class TextItem(val text: MafatihText) : MafatihEntry {
    override val id: String get() = text.id
}

/** A pinned item as the pinned section shows it. */
typealias PinnedItem = PinTile

/** The reader's audio player is its state too. */
typealias AudioState = AudioPlayer

/** Names follow the edition's own language: Persian names in the Persian edition, Arabic ones in the Arabic. */
val AppConfig.useLatinNames: Boolean get() = language != Language.AR

/** Arabic at 22sp times the scale, Persian at six tenths of it (packedScale, packedTint). */
val ReaderStyle.arabicFontSize: TextUnit get() = (22 * scale).sp
/**
 * Progress 150 gives scale 1.5, so Arabic is 22 × 1.5 = 33sp and this is 22 × 1.5 × 0.6 = 19.8sp.
 */
val ReaderStyle.persianFontSize: TextUnit get() = (22 * scale * 0.6f).sp

/** The style the reader hands its items: scale, translation, night and Quran font. */
val LocalReaderStyle = staticCompositionLocalOf { ReaderStyle(1f, true, false, false) }

/** A MediaPlayer playing one URL, with its state for Compose. */
class AudioPlayer(private val player: MediaPlayer) {
    /**
     * Becomes true only in the prepared listener; the play button and the slider are disabled
     * until then.
     */
    val readyState = mutableStateOf(false)
    val playingState = mutableStateOf(false)
    /**
     * Playback position in milliseconds, as MediaPlayer reports it; it changes only through seek
     * and updatePosition.
     */
    val positionState = mutableFloatStateOf(0f)
    /**
     * Track length in milliseconds; stays 0 until preparation finishes.
     */
    val totalDurState = mutableIntStateOf(0)
    /**
     * Index into multipliers; the audio sheet cycles it and shows the matching multiplier.
     */
    val speedIndex = mutableIntStateOf(0)

    /**
     * Listeners are set before preparation starts so the prepared callback cannot be missed. The
     * player must be in its idle state here, because MediaPlayer rejects setDataSource in any
     * other state; a second call on the same player therefore fails.
     */
    fun load(url: String) {
        player.setOnPreparedListener {
            readyState.value = true
            totalDurState.intValue = it.duration
        }
        // Completion only clears the playing flag so the button shows play again; the position is
        // left where it stopped.
        player.setOnCompletionListener { playingState.value = false }
        player.setDataSource(url)
        player.prepareAsync()
    }

    /**
     * Reads the Compose state rather than the player, so composables calling it recompose when the
     * flag changes.
     */
    fun isPlaying(): Boolean = playingState.value

    /**
     * Nothing in this class polls the player, so the slider moves only when a caller invokes this
     * repeatedly.
     */
    fun updatePosition() {
        positionState.floatValue = player.currentPosition.toFloat()
    }

    /**
     * The flag is read back from the player after start or pause, so it follows what the player
     * actually did.
     */
    fun toggle() {
        if (player.isPlaying) player.pause() else player.start()
        playingState.value = player.isPlaying
    }

    /**
     * The slider's value is milliseconds; it is truncated for seekTo and stored as given so the
     * slider does not jump back before the next updatePosition.
     */
    fun seek(position: Float) {
        player.seekTo(position.toInt())
        positionState.floatValue = position
    }

    /**
     * Before preparation the index is only stored and no speed is pushed to the player. Afterwards
     * the new speed goes in through playbackParams, and the playing flag is read back because
     * MediaPlayer may start playing when a non-zero speed is set on a paused player.
     */
    fun setSpeed(index: Int) {
        speedIndex.intValue = index
        if (readyState.value) player.playbackParams = player.playbackParams.setSpeed(multipliers[index])
        playingState.value = player.isPlaying
    }

    /**
     * Frees the MediaPlayer; the object must not be used afterwards.
     */
    fun release() = player.release()
}

/** Shows the toolbar while the list scrolls back, hides it while it scrolls on. */
class HideOnScrollConnection(private val visible: MutableState<Boolean>) : NestedScrollConnection {
    /**
     * A negative y means the content is scrolling forward, so the toolbar hides; a positive y
     * shows it again. Deltas within ±1 pixel change nothing, so a drag of −5 hides it and one of
     * 0.5 leaves it as it was. Offset.Zero consumes nothing, so the list still receives the whole
     * scroll.
     */
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (available.y < -1f) visible.value = false else if (available.y > 1f) visible.value = true
        return Offset.Zero
    }
}

/** Play or pause, the position slider, the time and the speed. */
@Composable
fun AudioPlayerContent(audio: AudioState) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = audio::toggle, enabled = audio.readyState.value) {
            Icon(
                if (audio.isPlaying()) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                contentDescription = stringResource(if (audio.isPlaying()) R.string.lib_pause else R.string.lib_play),
            )
        }
        // Before preparation the duration is 0, and coerceAtLeast(1) turns the empty 0..0 range
        // into 0..1; after preparation a 3-minute track gives 0..180000.
        Slider(
            value = audio.positionState.floatValue,
            onValueChange = audio::seek,
            modifier = Modifier.weight(1f),
            enabled = audio.readyState.value,
            valueRange = 0f..audio.totalDurState.intValue.coerceAtLeast(1).toFloat(),
        )
        // Both values are milliseconds, cast to Int for formatTime, and the joined string has its
        // digits passed through localizeDigits.
        Text(localizeDigits("${formatTime(audio.positionState.floatValue.toInt())} / ${formatTime(audio.totalDurState.intValue)}"), fontSize = 11.sp)
    }
}

/** The audio sheet: the player, its speed and the auto-scroll switch. */
@Composable
fun AudioSheetContent(audio: AudioState, speedIndex: Int, onSpeed: (Int) -> Unit, autoScroll: Boolean, onAutoScroll: (Boolean) -> Unit, accent: Color) {
    Column(Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        AudioPlayerContent(audio)
        SettingsSection(stringResource(R.string.lib_speed)) {
            // Each tap moves to the next multiplier, and the modulo wraps from the last index back
            // to 0.
            TextButton(onClick = { onSpeed((speedIndex + 1) % multipliers.size) }) {
                Text(localizeDigits("${multipliers[speedIndex]}x"), color = accent)
            }
        }
        SettingsSection(stringResource(R.string.lib_auto_scroll)) {
            Switch(checked = autoScroll, onCheckedChange = onAutoScroll)
        }
    }
}

/** A pinned tile: its badge, title and an unpin button. */
@Composable
fun PinnedTile(item: PinnedItem, onUnpin: (PinnedItem) -> Unit) {
    // The badge is optional, and the title's weight takes the remaining height, so the unpin icon
    // stays at the bottom whatever the title length.
    Column(Modifier.fillMaxSize().padding(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        if (item.badge != null) TextChip(item.badge, circle = true)
        Text(item.title, fontSize = 12.sp, maxLines = 2, textAlign = TextAlign.Center, modifier = Modifier.weight(1f))
        Icon(Icons.Filled.PushPin, contentDescription = null, modifier = Modifier.clickable { onUnpin(item) })
    }
}

/** The reader settings: font size, translation, scroll speed and keep-screen-on. */
@Composable
fun ReaderSettingsContent(scale: Int, onScale: (Int) -> Unit, translation: Boolean?, onTranslation: (Boolean) -> Unit, speed: Int, onSpeed: (Int) -> Unit, switchColors: SwitchColors, keepScreenOn: Boolean, onKeepScreenOn: (Boolean) -> Unit) {
    Column(Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(stringResource(R.string.lib_settings), style = MaterialTheme.typography.titleMedium)
        SettingsSection(stringResource(R.string.lib_font_size)) { PercentIndicator(scale, onScale) }
        // A null translation setting hides the translation row entirely instead of showing a
        // switch.
        if (translation != null) {
            SettingsSection(stringResource(R.string.lib_translation)) {
                Switch(checked = translation, onCheckedChange = onTranslation, colors = switchColors)
            }
        }
        SpeedSlider(speed, onSpeed)
        SettingsSection(stringResource(R.string.lib_keep_screen_on), stringResource(R.string.lib_keep_screen_on_desc)) {
            Switch(checked = keepScreenOn, onCheckedChange = onKeepScreenOn, colors = switchColors)
        }
    }
}

/** The toolbar's buttons: auto-scroll, pin, night mode and settings. */
@Composable
fun ReaderToolbarContent(autoScroll: Boolean, onToggleAutoScroll: () -> Unit, pinned: Boolean, onTogglePin: () -> Unit, dark: Boolean, onToggleDark: () -> Unit, onSettings: () -> Unit, tint: Color) {
    // Auto-scroll and night mode show their off state with the muted colour, while pin shows it by
    // swapping the filled icon for the outlined one.
    Row(Modifier.padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onToggleAutoScroll) {
            Icon(Icons.Filled.SwapVert, stringResource(R.string.lib_auto_scroll), tint = if (autoScroll) tint else LocalAppColors.current.muted)
        }
        IconButton(onClick = onTogglePin) {
            Icon(if (pinned) Icons.Filled.PushPin else Icons.Outlined.PushPin, stringResource(R.string.lib_pin), tint = tint)
        }
        IconButton(onClick = onToggleDark) {
            Icon(Icons.Filled.DarkMode, stringResource(R.string.lib_dark), tint = if (dark) tint else LocalAppColors.current.muted)
        }
        IconButton(onClick = onSettings) { Icon(Icons.Filled.Settings, stringResource(R.string.lib_settings), tint = tint) }
    }
}

/**
 * The reader around a text: top bar, the text's list (audio card first when there is audio),
 * the floating toolbar and the settings and audio sheets.
 */
@Composable
fun ReaderBody(
    toolbarScroll: HideOnScrollConnection,
    player: AudioPlayer?,
    viewModel: ReaderViewModel,
    showAudioPanel: MutableState<Boolean>,
    key: LibraryKey,
    useLatin: Boolean,
    showSettings: MutableState<Boolean>,
    toolbarVisible: MutableState<Boolean>,
    title: String,
    onBack: () -> Unit,
    state: State<LibraryFileState>,
    hasData: Boolean,
    found: Boolean,
    density: Density,
    listState: LazyListState,
    content: LazyListScope.(Float) -> Unit,
    id: String,
    context: Context,
    pinnedLabel: Int,
    darkReader: MutableState<Boolean>,
    pinned: State<List<String>>,
    highlighted: MutableIntState,
    userScrolled: MutableState<Boolean>,
    progress: State<Int>,
    autoScrollSpeed: State<Int>,
    keepScreenOn: State<Boolean>,
) {
    val repository = viewModel.repository
    // getValue throws if the map has no flow for this key, so translationFlows must hold an entry
    // for every key that reaches the reader.
    val translation = repository.translationFlows.getValue(key).collectAsState().value
    // Progress is a percentage, so 120 gives scale 1.2; the last flag is true only for the Quran.
    val style = ReaderStyle(progress.value / 100f, translation, darkReader.value, key == LibraryKey.QURAN)
    // The connection is attached to the outer Box, so it sees the list's scroll deltas before the
    // list consumes them.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).nestedScroll(toolbarScroll)) {
        Column(Modifier.fillMaxSize()) {
            TopBar(title, null, onBack)
            // repository.forceRefresh is handed to DownloadStateContent as the action it can call,
            // along with the content lambda below.
            DownloadStateContent(key, state.value, repository::forceRefresh) {
                // Order matters: without data the loading bar shows even if the id would not be
                // found, and only with data does a missing id show the not-found text.
                when {
                    !hasData -> LoadingBar()
                    !found -> Text(stringResource(R.string.lib_not_found), Modifier.fillMaxWidth().padding(32.dp), textAlign = TextAlign.Center)
                    else -> CompositionLocalProvider(LocalReaderStyle provides style) {
                        LazyColumn(Modifier.fillMaxSize(), state = listState) {
                            // The audio card is the list's first item, and tapping it opens the
                            // audio sheet.
                            if (player != null) item { AudioPlayerCard(player, Modifier.padding(12.dp).clickable { showAudioPanel.value = true }) }
                            content(style.scale)
                        }
                    }
                }
            }
        }
        // With no matching text the toolbar is never shown, whatever toolbarVisible holds.
        if (found && toolbarVisible.value) {
            ReaderToolbar(
                autoScroll = autoScrollSpeed.value > 0 && !userScrolled.value,
                onToggleAutoScroll = { userScrolled.value = !userScrolled.value },
                pinned = id in pinned.value,
                onTogglePin = PinToggleAction(viewModel, key, id, context, pinnedLabel)::invoke,
                dark = darkReader.value,
                onToggleDark = { darkReader.value = !darkReader.value },
                onSettings = { showSettings.value = true },
                modifier = Modifier.align(Alignment.BottomCenter),
            )
        }
    }
    // The sheet's state comes from the reader's flows; setScale and setTranslation are the
    // PrefsUpdaters the onScale and onTranslation callbacks call.
    if (showSettings.value) {
        val setScale = PrefsUpdater(viewModel, key, 0)
        val setTranslation = PrefsUpdater(viewModel, key, 1)
        // Scroll speed and keep-screen-on are first written to their flows so the reader reacts at
        // once, then saved with apply, which writes in the background. The keys "scroll_speed" and
        // "keep_screen_on" must match wherever those preferences are read.
        ReaderSettingsSheet(
            scale = progress.value,
            onScale = { setScale(it) },
            translation = translation,
            onTranslation = { setTranslation(it) },
            speed = autoScrollSpeed.value,
            onSpeed = { repository.scrollSpeedFlow.value = it; repository.prefs.edit().putInt("scroll_speed", it).apply() },
            keepScreenOn = keepScreenOn.value,
            onKeepScreenOn = { repository.keepScreenOnFlow.value = it; repository.prefs.edit().putBoolean("keep_screen_on", it).apply() },
            onDismiss = { showSettings.value = false },
        )
    }
    // The sheet's auto-scroll switch is the inverse of userScrolled, which is the same flag the
    // toolbar button flips.
    if (player != null && showAudioPanel.value) {
        AudioSettingsSheet(
            player, !userScrolled.value, { userScrolled.value = !it }, player.speedIndex.intValue, player::setSpeed,
            onDismiss = { showAudioPanel.value = false },
        )
    }
}

/** One phrase or verse: its Arabic and translation in the reader's style, rows alternating. */
@Composable
private fun BlockRow(index: Int, arabic: String, persian: String) {
    // The index is passed to rowBackground together with the night flag, so the row colour depends
    // on both.
    val style = LocalReaderStyle.current
    VerseText(
        arabic, persian, style,
        Modifier.fillMaxWidth().background(rowBackground(index, style.dark)).padding(16.dp),
    )
}

/** The surah: bismillah (not before the ninth), then its verse groups and text blocks. */
fun LazyListScope.surahItems(surah: Surah, blocks: List<VerseBlock>, fontScale: Float) {
    // The first surah is skipped as well as the ninth.
    if (surah.number != 1 && surah.number != 9) item { Bismillah(LocalReaderStyle.current) }
    itemsIndexed(blocks) { index, block -> BlockRow(index, block.arabic, block.persian) }
    // Indexes continue after the first list, so with five entries in blocks the surah's own blocks
    // start at 5 and the row colours do not restart.
    itemsIndexed(surah.blocks) { index, block -> BlockRow(blocks.size + index, block.arabic, block.persian) }
}

/** A Mafatih text: its title, then its phrases. */
fun LazyListScope.mafatihTextItems(text: MafatihText, fontScale: Float) {
    item { Text(text.title, Modifier.fillMaxWidth().padding(16.dp), style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center) }
    frazItems(text.blocks)
}

/** A Sahifeh prayer: its title as the edition names it, then its phrases. */
fun LazyListScope.sahifehPrayerItems(prayer: SahifehPrayer, useLatinNames: Boolean, context: Context, fontScale: Float) {
    // The reader passes true as pickTitle's second argument, where both Sahifeh index cards pass
    // false.
    item { Text(prayer.pickTitle(useLatinNames, true), Modifier.fillMaxWidth().padding(16.dp), style = MaterialTheme.typography.titleMedium, textAlign = TextAlign.Center) }
    frazItems(prayer.farazes)
}

/**
 * Indexes start at 0 for each text, so row colours restart with every text.
 */
private fun LazyListScope.frazItems(blocks: List<Fraz>) {
    itemsIndexed(blocks) { index, fraz -> BlockRow(index, fraz.arabic, fraz.persian) }
}

/** The surah index: search, the last read surah, then every surah that matches. */
@Composable
fun QuranIndex(data: QuranDataset?, query: MutableState<String>, lastOpened: State<String?>, onOpen: (String) -> Unit, progress: State<Int>, viewModel: ReaderViewModel, context: Context) {
    // LoadingBar returns Unit, so the screen shows the loader and composes nothing else until data
    // arrives.
    if (data == null) return LoadingBar()
    // Search covers the Persian and Arabic names and the surah number as text, so typing 36 finds
    // that surah.
    val surahs = data.surahs.filter { matchesAny(query.value, it.nameFa, it.nameAr, it.number.toString()) }
    val pins = viewModel.repository.pinsFlow(LibraryKey.QURAN).collectAsState().value
    LazyColumn(Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item { SearchField(query.value, { query.value = it }, R.string.lib_search_quran) }
        // Surah ids are their numbers as strings, the same form passed to onOpen and stored as
        // pins.
        val last = data.surahs.firstOrNull { it.number.toString() == lastOpened.value }
        // The continue card, like the pinned section, appears only while the search box is blank.
        if (query.value.isBlank() && last != null) {
            item { ContinueCard(R.string.lib_last_read, surahTitle(last)) { onOpen(last.number.toString()) } }
        }
        // The pinned surahs (ContentLambda kind 1), numbered; ids with no surah are dropped.
        val pinned = pins.mapNotNull { id -> data.surahs.firstOrNull { it.number.toString() == id } }
        // mapNotNull keeps the order of the pins list, so surahs appear in the order they were
        // pinned.
        if (query.value.isBlank() && pinned.isNotEmpty()) {
            item {
                PinnedSection(
                    R.string.lib_pins_quran,
                    stringResource(R.string.lib_pins_count_surahs, pinned.size.toString()),
                    ArrayList(pinned.map { PinTile(it.number.toString(), it.number.toString(), surahTitle(it)) }),
                    onUnpin = { PinToggleAction(viewModel, LibraryKey.QURAN, it.id, context, R.string.lib_pinned_quran).invoke() },
                    onClick = { onOpen(it.id) },
                )
            }
        }
        // Surah numbers are the item keys and must be unique within the dataset.
        items(surahs, key = { it.number }) { surah ->
            ActionCard(
                title = surahTitle(surah),
                onClick = { onOpen(surah.number.toString()) },
                icon = { TextChip(surah.number.toString(), circle = true) },
                subtitle = surah.nameAr.ifBlank { null },
                description = localizeDigits(stringResource(R.string.lib_verses, surah.verseCount.toString())),
            )
        }
    }
}

/** The Mafatih tree at [nodeId] (the root without one): breadcrumb, search, folders and texts. */
@Composable
fun MafatihBrowser(
    data: MafatihDataset?,
    nodeId: String?,
    onBack: () -> Unit,
    query: MutableState<String>,
    progress: State<Int>,
    onOpenNode: (String) -> Unit,
    onOpenText: (String) -> Unit,
    onShare: (MafatihText) -> Unit,
    lastOpened: State<String?>,
    title: String,
) {
    if (data == null) return LoadingBar()
    // If findAncestors yields an empty list, node is null and the root's entries are shown.
    val path = if (nodeId == null) emptyList() else findAncestors(nodeId, data.nodes)
    val node = path.lastOrNull()
    // The root is a node of its own, holding the dataset's top nodes.
    val entries = orderedEntries(node ?: MafatihNode("", title, data.nodes))
    // Matches are recomputed only when the data, the node id or the query change; the search runs
    // over the current node's children, or the top nodes at the root.
    val hits = remember(data, nodeId, query.value) {
        ArrayList<Any?>().also { if (query.value.isNotBlank()) collectMatches(query.value, it, node?.children ?: data.nodes, emptyList()) }
    }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The breadcrumb gets the ancestors without the current node, whose title is passed on its
        // own.
        if (node != null) item { NodeList(node.title, path.dropLast(1), onOpenNode) }
        item { SearchField(query.value, { query.value = it }, R.string.lib_search_mafatih) }
        if (query.value.isNotBlank()) {
            // filterIsInstance keeps only MafatihHit items from the list collectMatches filled. A
            // hit with an empty path gives a blank joined string and so no subtitle.
            items(hits.filterIsInstance<MafatihHit>()) { hit ->
                ActionCard(
                    title = hit.title,
                    onClick = { if (hit.isFolder) onOpenNode(hit.id) else onOpenText(hit.id) },
                    icon = { Icon(if (hit.isFolder) Icons.Filled.Folder else Icons.Outlined.Description, null) },
                    subtitle = hit.path.joinToString(" › ").ifBlank { null },
                )
            }
        } else {
            // Folders open their node; texts open the text, are marked selected when they were
            // opened last, and a long press shares them.
            items(entries, key = { it.id }) { entry ->
                when (entry) {
                    is FolderItem -> ActionCard(entry.node.title, { onOpenNode(entry.id) }, { Icon(Icons.Filled.Folder, null) })
                    is TextItem -> ActionCard(entry.text.title, { onOpenText(entry.id) }, { Icon(Icons.Outlined.Description, null) }, selected = entry.id == lastOpened.value, onLongClick = { onShare(entry.text) })
                }
            }
        }
    }
}

/** The Sahifeh index: search, the last read prayer, then every prayer that matches. */
@Composable
fun SahifehIndex(data: SahifehDataset?, useLatinNames: Boolean, query: MutableState<String>, lastOpened: State<String?>, onOpen: (String) -> Unit, progress: State<Int>, onShare: (SahifehPrayer) -> Unit) {
    if (data == null) return LoadingBar()
    // The number is nullable, and a prayer without one can still match by its title or full title.
    val prayers = data.prayers.filter { matchesAny(query.value, it.title, it.fullTitle, it.number?.toString()) }
    LazyColumn(Modifier.fillMaxSize(), contentPadding = androidx.compose.foundation.layout.PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        item { SearchField(query.value, { query.value = it }, R.string.lib_search_sahifeh) }
        // The last opened prayer is matched by id, not by number.
        val last = data.prayers.firstOrNull { it.id.toString() == lastOpened.value }
        if (query.value.isBlank() && last != null) {
            item { ContinueCard(R.string.lib_last_read, last.pickTitle(useLatinNames, false)) { onOpen(last.id.toString()) } }
        }
        items(prayers, key = { it.id }) { prayer ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The weighted Box gives the card all of the row except the share button's width.
                Box(Modifier.weight(1f)) {
                    ActionCard(
                        title = prayer.pickTitle(useLatinNames, false),
                        onClick = { onOpen(prayer.id.toString()) },
                        icon = { TextChip((prayer.number ?: prayer.id).toString()) },
                        subtitle = prayer.fullTitle.ifBlank { null },
                    )
                }
                IconButton(onClick = { onShare(prayer) }) { Icon(Icons.Filled.Share, stringResource(R.string.lib_share)) }
            }
        }
    }
}
