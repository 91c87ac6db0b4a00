/*
 * Compose screens for three library collections, each picked by a LibraryKey (QURAN, MAFATIH,
 * SAHIFEH). The index screens collect the repository's version, font-scale and last-updated flows
 * and load the dataset through produceWhenReady. They show a top bar above DownloadStateContent,
 * which wraps the browser or index. The reader screens look up one item by id in the loaded
 * dataset and record it as last read once it is found. They then pass its title, audio URL and a
 * LazyListScope content lambda to PinnedCard. PinnedCard holds the reader state (keep-screen-on,
 * audio player, dark reader, auto-scroll, hiding toolbar) and hands it all to ReaderBody.
 */
package app.library.ui

import android.media.MediaPlayer
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountTree
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarOutline
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.quatalix.R
import ir.quatalix.app.feature.library.MafatihDataset
import ir.quatalix.app.feature.library.MafatihNode
import ir.quatalix.app.feature.library.MafatihText
import ir.quatalix.app.feature.library.QuranDataset
import ir.quatalix.app.feature.library.SahifehDataset
import ir.quatalix.app.feature.library.Surah
import ir.quatalix.app.feature.library.VerseBlock
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.asStateFlow
import app.jobs.localizeDigits
import app.theme.IconHighlight as AccentGold
import app.theme.PreviewTheme
import app.theme.LocalAppColors
import app.theme.AppTheme.localLayoutStyle as LocalSettings
import app.theme.AppTheme.darkPalette as NightPalette
import app.library.ui.MafatihTreeUtils.Companion.findTextWithPath
import app.library.ui.MafatihTreeUtils.Companion.flattenNodes
import app.theme.ProvideLayoutDirection

/** Breadcrumb row: the ancestor nodes are clickable, the current title comes last and is highlighted. */
@Composable
fun NodeList(
    title: String,
    nodes: List<MafatihNode>,
    onOpenNode: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(LocalAppColors.current.chipBackground)
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.AccountTree,
            contentDescription = null,
            modifier = Modifier.size(16.dp).padding(end = 2.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        // Each ancestor is paired with its id so its crumb can open it, and the current title is
        // paired with null. For example, nodes [A, B] and title C give [(A.id, A), (B.id, B),
        // (null, C)].
        val steps = buildList<Pair<String?, String>> {
                    for (node in nodes) {
                        add(Pair(node.id, node.title))
                    }
                    add(Pair(null, title))
                }
        // A chevron goes before every step except the first, so the example above draws A ‹ B ‹ C.
        steps.forEachIndexed { index, step ->
            if (index > 0) {
                Icon(
                    imageVector = Icons.Filled.ChevronLeft,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = LocalAppColors.current.muted,
                )
            }
            // The last step is the current title, so it is drawn in the plain surface colour and
            // its click is disabled; the null check on id is a second guard for the same entry.
            val last = index == steps.lastIndex
            val id = step.first
            Text(
                step.second,
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .clickable(enabled = !last) { if (id != null) onOpenNode(id) }
                    .padding(4.dp),
                color = if (last) MaterialTheme.colorScheme.onSurface else MaterialTheme.colorScheme.primary,
                fontSize = 12.sp,
                fontWeight = if (last) FontWeight.SemiBold else FontWeight.Medium,
            )
        }
    }
}

@Composable
fun MafatihScreen(
    nodeId: String?,
    onBack: () -> Unit,
    onOpenNode: (String) -> Unit,
    onOpenText: (String) -> Unit,
    viewModel: ReaderViewModel = hiltViewModel(),
) {
    val ctx = LocalContext.current
    val repo = viewModel.repository
    val key = LibraryKey.MAFATIH
    // The version value drives both produceWhenReady and DownloadStateContent, so a new version
    // reloads the data and updates the download state together.
    val state = repo.versionFlow(key).collectAsState()
    val progress = repo.fontScaleFlows.getValue(key).collectAsState()
    val lastOpened = repo.lastUpdatedFlows.getValue(key).asStateFlow().collectAsState()
    // data stays null until produceWhenReady yields a dataset for the current version; the `as`
    // cast throws ClassCastException if loadDataset returns some other type.
    val data: MafatihDataset? = produceWhenReady(state.value) { viewModel.loadDataset(0) as MafatihDataset }
    // rememberSaveable keeps the search text across configuration changes and saved-state
    // restoration.
    val query = rememberSaveable { mutableStateOf("") }
    // Keyed on Unit, so ensureLoaded runs once each time the screen enters composition, not on
    // recomposition.
    LaunchedEffect(Unit) { viewModel.ensureLoaded(LibraryKey.MAFATIH) }
    val onShare: (MafatihText) -> Unit = { text -> viewModel.share(ctx, text) }
    val t = stringResource(R.string.lib_mafatih_title)
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
    ) {
        TopBar(t, stringResource(R.string.lib_mafatih_subtitle), onBack)
        // forceRefresh is handed over as the retry action, and the browser lambda is the content
        // shown inside the download state.
        DownloadStateContent(key, state.value, viewModel.repository::forceRefresh) {
            MafatihBrowser(data, nodeId, onBack, query, progress, onOpenNode, onOpenText, onShare, lastOpened, t)
        }
    }
}

@Composable
fun MafatihTextScreen(
    id: String,
    onBack: () -> Unit,
    onOpenText: (String) -> Unit,
    viewModel: ReaderViewModel = hiltViewModel(),
) {
    val key = LibraryKey.MAFATIH
    val state by viewModel.repository.versionFlow(key).collectAsState()
    val data: MafatihDataset? = produceWhenReady(state) { viewModel.loadDataset(0) as MafatihDataset }
    // findTextWithPath returns a pair; only its first element, the text, is used here.
    val pair = data?.let { findTextWithPath(id, it.nodes) }
    val text: MafatihText? = pair?.first
    // Neighbours come from the flattened node list and are recomputed only when data or id
    // changes. With flat [a, b, c], id b gives (a, c) and id a gives (null, b), because
    // getOrNull(-1) is null; an id that is not found gives (null, null).
    val (mPrev, mNext) = remember(data, id) {
            val d = data ?: return@remember Pair(null as MafatihText?, null as MafatihText?)
            val flat = flattenNodes(d.nodes)
            val idx = flat.indexOfFirst { it.id == id }
            if (idx < 0) Pair(null as MafatihText?, null as MafatihText?) else Pair(flat.getOrNull(idx - 1), flat.getOrNull(idx + 1))
        }
    LaunchedEffect(Unit) { viewModel.ensureLoaded(LibraryKey.MAFATIH) }
    // Keyed on whether the text was found, so saveLastRead fires when the lookup first succeeds
    // rather than on every recomposition.
    LaunchedEffect(text != null) {
        if (text != null) viewModel.saveLastRead(key, id)
    }
    // While the data is loading or when the id is missing, the collection's own title is shown
    // instead.
    val title = text?.title ?: titleFor(key)
    PinnedCard(
        viewModel = viewModel,
        key = key,
        id = id,
        title = title,
        hasData = data != null,
        found = text != null,
        audioUrl = text?.audioUrl,
        pinnedLabel = R.string.lib_pinned_mafatih,
        onBack = onBack,
    ) { fontScale ->
        if (text != null) mafatihTextItems(text, fontScale)
        // The pager row is added after the text items and is emitted even when the text is null.
        item {
            Row(
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Both bars take weight 1f, so they split the row evenly; a missing neighbour
                // turns into a Spacer of the same weight, and the other bar keeps its side.
                ContentPagerBar(mPrev, true, onOpenText, Modifier.weight(1f))
                ContentPagerBar(mNext, false, onOpenText, Modifier.weight(1f))
            }
        }
    }
}

@Composable
fun ContentPagerBar(
    text: MafatihText?,
    previous: Boolean,
    onOpenText: (String) -> Unit,
    modifier: Modifier,
) {
    if (text == null) {
        // Keeps the slot's space when there is no neighbouring text.
        Spacer(modifier)
        return
    }
    // The chevron leads for the previous bar and trails for the next one, and the label column is
    // aligned to match.
    val icon = if (previous) Icons.Filled.ChevronLeft else Icons.Filled.ChevronRight
    Row(
        modifier = modifier
            .clip(RoundedCornerShape(14.dp))
            .background(MaterialTheme.colorScheme.surface)
            .border(1.dp, LocalAppColors.current.cardBorder, RoundedCornerShape(14.dp))
            .clickable { onOpenText(text.id) }
            .padding(horizontal = 10.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (previous) {
            Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }
        Column(
            modifier = Modifier.weight(1f).padding(horizontal = 4.dp),
            horizontalAlignment = if (previous) Alignment.Start else Alignment.End,
        ) {
            Text(
                if (previous) stringResource(R.string.lib_prev_text) else stringResource(R.string.lib_next_text),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
            Text(
                text.title,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
        if (!previous) {
            Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        }
    }
}

@Composable
fun QuranScreen(
    onBack: () -> Unit,
    onOpen: (String) -> Unit,
    viewModel: ReaderViewModel = hiltViewModel(),
) {
    val ctx = LocalContext.current
    val repo = viewModel.repository
    val key = LibraryKey.QURAN
    val state = repo.versionFlow(key).collectAsState()
    val progress = repo.fontScaleFlows.getValue(key).collectAsState()
    val lastOpened = repo.lastUpdatedFlows.getValue(key).asStateFlow().collectAsState()
    // Same load path as MafatihScreen, only with the Quran key and its dataset type; the cast
    // throws if the type does not match.
    val data: QuranDataset? = produceWhenReady(state.value) { viewModel.loadDataset(2) as QuranDataset }
    val query = rememberSaveable { mutableStateOf("") }
    LaunchedEffect(Unit) { viewModel.ensureLoaded(LibraryKey.QURAN) }
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
    ) {
        TopBar(stringResource(R.string.lib_quran_title), stringResource(R.string.lib_quran_subtitle), onBack)
        DownloadStateContent(key, state.value, viewModel.repository::forceRefresh) {
            QuranIndex(data, query, lastOpened, onOpen, progress, viewModel, ctx)
        }
    }
}

@Composable
fun PinnedCard(
    viewModel: ReaderViewModel,
    key: LibraryKey,
    id: String,
    title: String,
    hasData: Boolean,
    found: Boolean,
    audioUrl: String?,
    @StringRes pinnedLabel: Int,
    onBack: () -> Unit,
    content: LazyListScope.(Float) -> Unit,
) {
    val repo = viewModel.repository
    val context = LocalContext.current
    val state = repo.versionFlow(key).collectAsState()
    val progress = repo.fontScaleFlows.getValue(key).collectAsState()
    val pinned = repo.pinsFlow(key).collectAsState()
    // Latin names are used only while the key's translation flow is true; otherwise they are off
    // whatever the layout setting says.
    val useLatin = if (repo.translationFlows.getValue(key).asStateFlow().collectAsState().value) {
        LocalSettings.current.useLatinNames
    } else {
        false
    }
    val autoScrollSpeed = repo.scrollSpeedState.collectAsState()
    val keepScreenOn = repo.keepScreenOnState.collectAsState()
    val view = LocalView.current
    // Keyed on the flag value: each change disposes the old effect, which clears keepScreenOn, and
    // then applies the new value; leaving the screen always clears it.
    DisposableEffect(keepScreenOn.value) {
        view.keepScreenOn = keepScreenOn.value
        onDispose { view.keepScreenOn = false }
    }
    val showSettings = rememberSaveable { mutableStateOf(false) }
    val showAudioPanel = rememberSaveable { mutableStateOf(false) }
    // A player exists only for a non-blank URL. remember is keyed on the URL, so a new URL creates
    // a fresh MediaPlayer wrapper.
    val player: AudioPlayer? = if (!audioUrl.isNullOrBlank()) {
        val audioPlayer = remember(audioUrl) { AudioPlayer(MediaPlayer()) }
        // Loads the URL on entry and releases the player when the URL changes or the screen leaves
        // composition.
        DisposableEffect(audioUrl) {
            audioPlayer.load(audioUrl)
            onDispose { audioPlayer.release() }
        }
        // The key is read during composition, so the polling loop restarts only when a
        // recomposition sees a changed isPlaying() value. While playing, it refreshes the position
        // every 500 ms and stops once playback ends.
        LaunchedEffect(audioPlayer.isPlaying()) {
            while (audioPlayer.isPlaying()) {
                audioPlayer.updatePosition()
                delay(500)
            }
        }
        audioPlayer
    } else {
        null
    }
    val isDark = LocalAppColors.current.isDark
    // The dark-reader toggle starts from the current theme's darkness and then survives recreation
    // on its own.
    val darkReader = rememberSaveable { mutableStateOf(isDark) }
    ProvideLayoutDirection(if (darkReader.value) NightPalette else null)
    val listState = rememberLazyListState()
    val userScrolled = remember { mutableStateOf(false) }
    val isDragged by listState.interactionSource.collectIsDraggedAsState()
    // A manual drag stops the automatic scrolling.
    LaunchedEffect(isDragged) {
        if (isDragged) userScrolled.value = true
    }
    val density = LocalDensity.current
    // Restarts whenever the drag flag or the speed changes, and does nothing after a drag or at a
    // speed of zero or below. At speed 2 it scrolls 2 dp, converted to pixels, every 50 ms, which
    // is about 40 dp per second.
    LaunchedEffect(userScrolled.value, autoScrollSpeed.value) {
        if (userScrolled.value || autoScrollSpeed.value <= 0) return@LaunchedEffect
        val step = with(density) { autoScrollSpeed.value.dp.toPx() }
        while (true) {
            listState.scrollBy(step)
            delay(50)
        }
    }
    // Index of the highlighted item, starting at 0 and shared with ReaderBody.
    val highlighted = remember { mutableIntStateOf(0) }
    val toolbarVisible = rememberSaveable { mutableStateOf(true) }
    // The nested-scroll connection writes toolbarVisible and is created once, so it keeps pointing
    // at the same saveable state.
    val toolbarScroll = remember { HideOnScrollConnection(toolbarVisible) }
    // The night palette is applied when dark reader is on; null leaves the current theme in place.
    PreviewTheme(if (darkReader.value) NightPalette else null) {
        ReaderBody(
            toolbarScroll, player, viewModel, showAudioPanel, key, useLatin, showSettings, toolbarVisible,
            title, onBack, state, hasData, found, density, listState, content, id, context, pinnedLabel,
            darkReader, pinned, highlighted, userScrolled, progress, autoScrollSpeed, keepScreenOn,
        )
    }
}

@Composable
fun SahifehPrayerScreen(
    id: Int,
    onBack: () -> Unit,
    viewModel: ReaderViewModel = hiltViewModel(),
) {
    val ctx = LocalContext.current
    val useLatinNames = LocalSettings.current.useLatinNames
    val key = LibraryKey.SAHIFEH
    val state by viewModel.repository.versionFlow(key).collectAsState()
    val data: SahifehDataset? = produceWhenReady(state) { viewModel.loadDataset(4) as SahifehDataset }
    // Prayers are matched by their numeric id, while pins and last-read records get the id as a
    // string.
    val p = data?.prayers?.firstOrNull { it.id == id }
    LaunchedEffect(Unit) { viewModel.ensureLoaded(LibraryKey.SAHIFEH) }
    LaunchedEffect(p != null) {
        if (p != null) viewModel.saveLastRead(key, id.toString())
    }
    // The chosen title has its digits localized; without a prayer the collection title is used.
    val title = p?.pickTitle(useLatinNames, true)?.let { localizeDigits(it) } ?: titleFor(key)
    PinnedCard(
        viewModel = viewModel,
        key = key,
        id = id.toString(),
        title = title,
        hasData = data != null,
        found = p != null,
        audioUrl = p?.audioUrl,
        pinnedLabel = R.string.lib_pinned_sahifeh,
        onBack = onBack,
    ) { fontScale ->
        if (p != null) sahifehPrayerItems(p, useLatinNames, ctx, fontScale)
    }
}

@Composable
fun SahifehScreen(
    onBack: () -> Unit,
    onOpen: (String) -> Unit,
    viewModel: ReaderViewModel = hiltViewModel(),
) {
    val ctx = LocalContext.current
    val useLatinNames = LocalSettings.current.useLatinNames
    // Same flow collection and loading pattern as the other index screens; the cast throws if the
    // type does not match.
    val repo = viewModel.repository
    val key = LibraryKey.SAHIFEH
    val state = repo.versionFlow(key).collectAsState()
    val progress = repo.fontScaleFlows.getValue(key).collectAsState()
    val lastOpened = repo.lastUpdatedFlows.getValue(key).asStateFlow().collectAsState()
    val data: SahifehDataset? = produceWhenReady(state.value) { viewModel.loadDataset(4) as SahifehDataset }
    val query = rememberSaveable { mutableStateOf("") }
    LaunchedEffect(Unit) { viewModel.ensureLoaded(LibraryKey.SAHIFEH) }
    val onShare: (ir.quatalix.app.feature.library.SahifehPrayer) -> Unit = { prayer -> viewModel.share(ctx, prayer) }
    Column(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
    ) {
        // Unlike the other index screens, this top bar also passes a tag string as a fourth
        // argument.
        TopBar(stringResource(R.string.lib_sahifeh_title), stringResource(R.string.lib_sahifeh_subtitle), onBack, stringResource(R.string.lib_sahifeh_tag))
        DownloadStateContent(key, state.value, viewModel.repository::forceRefresh) {
            SahifehIndex(data, useLatinNames, query, lastOpened, onOpen, progress, onShare)
        }
    }
}

@Composable
fun QuranSurahScreen(
    number: Int,
    onBack: () -> Unit,
    viewModel: ReaderViewModel = hiltViewModel(),
) {
    val key = LibraryKey.QURAN
    val state by viewModel.repository.versionFlow(key).collectAsState()
    val data: QuranDataset? = produceWhenReady(state) { viewModel.loadDataset(2) as QuranDataset }
    val surah = data?.surahs?.firstOrNull { it.number == number }
    // Short consecutive blocks are merged so that each group holds at least about 100 characters.
    val blocks: List<VerseBlock> = remember(surah) {
        // For example, arabic lengths 40, 50, 30 and 120 give two groups. 50 joins 40 (sum 40,
        // both under 100), and 30 joins them (sum 90). The 120-character block is not under 100,
        // so it starts a new group.
        surah?.juz?.let { source ->
            val groups = ArrayList<MutableList<VerseBlock>>()
            for (block in source) {
                val last = groups.lastOrNull()
                // Both parts must hold: the running group total is under 100, and the incoming
                // block is under 100 on its own.
                if (last != null && last.sumOf { it.arabic.length } < 100 && block.arabic.length < 100) {
                    last.add(block)
                    continue
                }
                groups.add(mutableListOf(block))
            }
            // A merged block runs from the first member's start to the last member's end. Its
            // arabic parts are joined with spaces, and blank persian parts are dropped before
            // joining, so no extra spaces appear.
            groups.map { group ->
                VerseBlock(
                    group.first().from,
                    group.last().to,
                    group.joinToString(" ") { it.arabic },
                    group.filter { it.persian.isNotBlank() }.joinToString(" ") { it.persian },
                )
            }
        } ?: emptyList()
    }
    LaunchedEffect(Unit) { viewModel.ensureLoaded(LibraryKey.QURAN) }
    // The surah number becomes the last-read id once the surah is found.
    LaunchedEffect(surah != null) {
        if (surah != null) viewModel.saveLastRead(key, number.toString())
    }
    // surahTitle formats the name; the collection title is the fallback while loading or when the
    // number is missing.
    val title = surah?.let { surahTitle(it) } ?: titleFor(key)
    PinnedCard(
        viewModel = viewModel,
        key = key,
        id = number.toString(),
        title = title,
        hasData = data != null,
        found = surah != null,
        audioUrl = surah?.audioUrl,
        pinnedLabel = R.string.lib_pinned_quran,
        onBack = onBack,
    ) { fontScale ->
        if (surah != null) surahItems(surah, blocks, fontScale)
    }
}

@Composable
fun ProgressIcon(playing: Boolean) {
    // A filled star in the accent gold is shown when playing, and an outlined star in the primary
    // colour otherwise.
    Icon(
        imageVector = if (playing) Icons.Filled.Star else Icons.Outlined.StarOutline,
        contentDescription = null,
        modifier = Modifier.size(28.dp),
        tint = if (playing) AccentGold else MaterialTheme.colorScheme.primary,
    )
}

@Composable
fun titleFor(key: LibraryKey): String = stringResource(
    when (key) {
        LibraryKey.QURAN -> R.string.lib_quran_title
        LibraryKey.MAFATIH -> R.string.lib_mafatih_title
        LibraryKey.SAHIFEH -> R.string.lib_sahifeh_title
    },
)

@Composable
fun surahTitle(surah: Surah): String {
    val settings = LocalSettings.current
    val useLatin = settings.useLatinNames
    // With Latin names on, nameFa is used. Otherwise nameAr is used, falling back to nameFa when
    // nameAr is blank.
    val name = if (useLatin) surah.nameFa else surah.nameAr.ifBlank { surah.nameFa }
    // The chosen name fills the lib_surah_name format string.
    return stringResource(R.string.lib_surah_name, name)
}
