/*
 * Compose screens for a five-box review schedule plus a "vault" of mastered verses. Each screen
 * gets a HifzTutorialViewModel through Hilt and collects two flows: sourceState holds verse
 * content and is null until loaded, and storeState holds review progress. Progress and a captured
 * timestamp feed dueCountsPerBox, dueVerseIds and masteredVerseIds, which decide the counts and
 * lists on screen. hifzOverview reports box choices through onOpenBox, and hifzScreen takes the
 * same level numbers: 0 for all due boxes in tabs, 1 to 5 for one box, and 6 for the vault. Taps
 * leave these screens only through the caller's callbacks.
 */
package app.alriren

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Psychology
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import ir.quatalix.R
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.PostAdd
import androidx.compose.material.icons.filled.WorkspacePremium
import app.jobs.LoadingBar
import app.jobs.OfflineBanner
import app.jobs.TextButton
import app.jobs.TitledCard
import app.jobs.localizeDigits
import app.theme.GradientEnd
import app.theme.GradientStart
import app.theme.Highlight
import hifz.dueCountsPerBox
import hifz.dueVerseIds
import hifz.masteredVerseIds

/**
 * Same colour as GradientStart, under another name.
 */
val accentColor = GradientStart

/**
 * A RowScope extension so that Modifier.weight(1f) is available, which gives every cell in one Row
 * an equal share of its width. The box grid in hifzOverview relies on this to size each pair of
 * cells.
 */
@Composable
fun RowScope.weightedBoxCell(
    index: Int,
    value: Int,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.weight(1f),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        BoxLabel(index, value)
    }
}


/**
 * Same card as weightedBoxCell, with an icon. hifzOverview passes string resource ids, not
 * numbers, as index and value here.
 */
@Composable
fun RowScope.iconBoxCell(
    icon: ImageVector,
    index: Int,
    value: Int,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = Modifier.weight(1f),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        BoxIcon(icon, index, value)
    }
}


/**
 * selectedLevel fixes the mode: 0 shows tabs for boxes 1 to 5, 1 to 5 shows that box alone, and 6
 * lists mastered verses instead of due ones. Tapping a card calls onReview with the box and verse,
 * or onOpenVaultVerse in the vault. The bottom button calls onReview with verse id 0.
 */
@Composable
fun hifzScreen(
    selectedLevel: Int,
    onBack: () -> Unit,
    onReview: (Int, Int) -> Unit,
    onOpenVaultVerse: (Int) -> Unit,
    viewModel: HifzTutorialViewModel = hiltViewModel(),
) {
    val uiState by viewModel.sourceState.collectAsState()
    val progress by viewModel.storeState.collectAsState()
    // The timestamp changes only when progress changes. Due lists and counts therefore stay stable
    // across recompositions and are re-evaluated after each progress update.
    val now = remember(progress) { System.currentTimeMillis() }
    // Index i holds the count for box i + 1, as the [selectedLevel - 1] and [tab - 1] lookups
    // below assume.
    val dueCounts = dueCountsPerBox(progress, now)
    // Level 0 shows every box as a tab; any other level is fixed
    val selectedTab = rememberSaveable {
        // With level 0, opens on the first box that has anything due. For counts [0, 0, 3, 1, 0],
        // indexOfFirst gives 2, so tab 3 opens. With nothing due, indexOfFirst gives -1, the sum
        // is 0, and maxOf clamps it to tab 1. rememberSaveable has no keys, so this runs once and
        // later count changes do not move the tab.
        mutableIntStateOf(if (selectedLevel != 0) selectedLevel else maxOf(1, dueCounts.indexOfFirst { it > 0 } + 1))
    }
    // In tab mode, activeLevel is always 1 to 5, so isVault can be true only when the caller
    // passes 6.
    val activeLevel = if (selectedLevel == 0) selectedTab.intValue else selectedLevel
    val isVault = activeLevel == 6
    val topicList = if (isVault) masteredVerseIds(progress)
    else dueVerseIds(progress, now, activeLevel)
    // The vault has no due count, so level 6 and any other value give 0.
    val reviewCount = when {
        selectedLevel == 0 -> dueCounts.sum()
        selectedLevel in 1..5 -> dueCounts[selectedLevel - 1]
        else -> 0
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        val boxTitle = stringResource(
            if (selectedLevel == 0) R.string.hifz_review_today else boxLabelResource(selectedLevel)
        )
        // Keyed on selectedLevel, not isVault. A vault screen shows the mastered total, and every
        // other screen shows the due count.
        val subtitle = if (selectedLevel == 6) {
            stringResource(R.string.hifz_vault_banner, localizeDigits(topicList.size.toString()))
        } else {
            stringResource(R.string.hifz_review_chip, localizeDigits(reviewCount.toString()))
        }
        TitledCard(title = boxTitle, subtitle = subtitle, onBack = onBack)

        if (selectedLevel == 0) {
            // Tabs are numbered 1 to 5, but the row wants a zero-based index, hence the - 1.
            ScrollableTabRow(
                selectedTabIndex = selectedTab.intValue - 1,
                containerColor = MaterialTheme.colorScheme.surface,
                edgePadding = 12.dp,
            ) {
                for (tab in 1..5) {
                    Tab(
                        selected = selectedTab.intValue == tab,
                        onClick = { selectedTab.intValue = tab },
                        text = {
                            Text(
                                text = stringResource(boxLabelResource(tab)) + " " +
                                    localizeDigits(dueCounts[tab - 1].toString())
                            )
                        },
                    )
                }
            }
        }

        val content = uiState
        when {
            // Loading takes precedence, so the empty banner appears only once content has arrived.
            content == null -> LoadingBar()
            // The empty message depends on the mode, and the banner takes the remaining height so
            // the start button stays at the bottom.
            topicList.isEmpty() -> OfflineBanner(
                text = stringResource(if (isVault) R.string.hifz_vault_empty else R.string.hifz_box_empty),
                modifier = Modifier.weight(1f),
            )
            else -> {
                LazyColumn(
                    modifier = Modifier.weight(1f),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // Each id is matched by a linear search over all verses. An id with no
                    // matching verse renders nothing, so the list can show fewer cards than the
                    // count in the subtitle.
                    items(topicList) { verseId ->
                        val verse = content.verses.find { it.id == verseId }
                        if (verse != null) {
                            HifzCard(
                                modifier = Modifier.clickable {
                                    // activeLevel, not selectedLevel, is passed, so in tab mode
                                    // the review targets the box of the current tab.
                                    if (isVault) onOpenVaultVerse(verseId) else onReview(activeLevel, verseId)
                                },
                            ) {
                                VerseBody(verse)
                            }
                        }
                    }
                }
            }
        }
        // The vault has no review button.
        if (!isVault) {
            // In tab mode the count covers all five boxes, not only the current tab, which matches
            // onReview receiving selectedLevel (0) rather than the tab. In the other modes the
            // count equals reviewCount.
            val startCount = if (selectedLevel == 0) dueCounts.sum() else reviewCount
            Box(modifier = Modifier.padding(16.dp)) {
                // Disabled when nothing is due. The 0 in place of a verse id sets this call apart
                // from the per-card calls above.
                TextButton(
                    label = stringResource(R.string.hifz_start_review_count, localizeDigits(startCount.toString())),
                    onClick = { onReview(selectedLevel, 0) },
                    enabled = startCount > 0,
                    loading = false,
                )
            }
        }
    }
}


/**
 * The entry screen: a due-review shortcut, two info cards that open dialogs, a card for adding a
 * verse, and a grid of the five boxes plus the vault. Box choices go out as onOpenBox(0..6).
 */
@Composable
fun hifzOverview(
    onBack: () -> Unit,
    onOpenBox: (Int) -> Unit,
    onOpenTopics: () -> Unit,
    viewModel: HifzTutorialViewModel = hiltViewModel(),
) {
    val uiState by viewModel.sourceState.collectAsState()
    val progress by viewModel.storeState.collectAsState()
    val now = remember(progress) { System.currentTimeMillis() }
    val dueCounts = dueCountsPerBox(progress, now)
    // The vault card shows the number of mastered verses.
    val totalVerses = masteredVerseIds(progress).size
    // 1 shows the method sheet, 2 the virtue sheet
    val infoSheet = rememberSaveable { mutableStateOf<Int?>(viewModel.initialSheet) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        TitledCard(
            title = stringResource(R.string.hifz_title),
            subtitle = stringResource(R.string.hifz_subtitle),
            onBack = onBack,
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // The shortcut appears only when something is due, and it passes 0, which selects all
            // boxes.
            if (dueCounts.sum() > 0) {
                HifzCard {
                    Text(
                        text = stringResource(R.string.hifz_review_chip, localizeDigits(dueCounts.sum().toString())),
                        modifier = Modifier.clickable { onOpenBox(0) },
                    )
                }
            }

            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The resource ids here fill the index and value slots. Each card only sets
                // infoSheet, and the dialog further down reacts to it.
                iconBoxCell(
                    icon = Icons.Filled.Psychology,
                    index = R.string.hifz_method_title,
                    value = R.string.hifz_method_sub,
                    onClick = { infoSheet.value = 1 },
                )
                iconBoxCell(
                    icon = Icons.Filled.MenuBook,
                    index = R.string.hifz_virtue_title,
                    value = R.string.hifz_virtue_sub,
                    onClick = { infoSheet.value = 2 },
                )
            }

            // The arrow points left, matching a right-to-left layout. The click goes straight to
            // onOpenTopics.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(GradientStart)
                    .clickable(onClick = onOpenTopics)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.PostAdd,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = Highlight,
                )
                Spacer(Modifier.width(10.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = stringResource(R.string.hifz_new_verse),
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = stringResource(R.string.hifz_new_verse_sub),
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 12.sp,
                    )
                }
                Icon(imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = Color.White)
            }

            // Boxes row
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    imageVector = Icons.Filled.Inventory2,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
                Spacer(Modifier.width(8.dp))
                Column {
                    Text(
                        text = stringResource(R.string.hifz_boxes),
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(
                        text = stringResource(R.string.hifz_boxes_hint),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 11.sp,
                    )
                }
            }

            // Box grid, two cards per row
            (1..6).chunked(2).forEach { range ->
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    // chunked(2) turns 1..6 into [1, 2], [3, 4] and [5, 6]. Numbers 1 to 5 become
                    // box cells with their due count, and 6 becomes the vault card. Because both
                    // children of a Row use weight(1f), each pair splits the width evenly.
                    range.forEach { n ->
                        if (n <= 5) {
                            weightedBoxCell(
                                index = n,
                                value = dueCounts[n - 1],
                                onClick = { onOpenBox(n) },
                            )
                        } else {
                            vaultSummary(
                                totalVerses = totalVerses,
                                onClick = { onOpenBox(6) },
                            )
                        }
                    }
                }
            }
        }
    }

    // Dialogs are emitted after the Column and only once content is loaded. A sheet requested
    // earlier stays pending in infoSheet and opens when content arrives. Dismissing sets it back
    // to null.
    val content = uiState
    if (content != null) {
        when (infoSheet.value) {
            1 -> HifzDialog(
                R.string.hifz_method_title,
                R.string.hifz_got_it,
                { infoSheet.value = null },
            ) {
                HifzGuide(content)
            }
            2 -> HifzDialog(
                R.string.hifz_virtue_title,
                R.string.hifz_close,
                { infoSheet.value = null },
            ) {
                HifzVirtues(content)
            }
        }
    }
}
/**
 * Shows one verse with a mastered badge. It reads only sourceState and not progress, so the badge
 * appears for any verse id that resolves.
 */
@Composable
fun verseDetail(
    verseId: Int,
    onBack: () -> Unit,
    viewModel: HifzTutorialViewModel = hiltViewModel(),
) {
    val uiState by viewModel.sourceState.collectAsState()
    // Null covers both state not loaded and an id absent from the verses. Either way the loading
    // bar stays.
    val verse = uiState?.verses?.find { it.id == verseId }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        TitledCard(title = stringResource(R.string.hifz_view_verse), onBack = onBack)

        if (verse == null) {
            LoadingBar()
        } else {
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                ReferenceHeader(verse.title)

                HifzCard {
                    VerseBody(verse)
                }

                // Same two-colour gradient as the vault card in vaultSummary, so the badge matches
                // it.
                val completedGradient = listOf(
                    GradientStart,
                    GradientEnd,
                )

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(16.dp))
                        .background(
                            brush = Brush.horizontalGradient(completedGradient)
                        )
                        .border(1.dp, Highlight.copy(alpha = 0.3f), RoundedCornerShape(16.dp))
                        .padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = Icons.Filled.WorkspacePremium,
                        contentDescription = null,
                        modifier = Modifier.size(36.dp),
                        tint = Highlight,
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = stringResource(R.string.hifz_vault_badge),
                        color = Highlight,
                        fontWeight = FontWeight.SemiBold,
                    )
                    Text(
                        text = stringResource(R.string.hifz_vault_affirm),
                        color = Color.White,
                    )
                }
            }
        }
    }
}
/**
 * The vault card in the last grid row. weight(1f) sizes it like the box cell beside it. It shows
 * the mastered total passed in by hifzOverview and reports taps through onClick.
 */
@Composable
fun RowScope.vaultSummary(
    totalVerses: Int,
    onClick: () -> Unit,
) {
    val vaultGradient = listOf(
        GradientStart,
        GradientEnd,
    )
    Column(
        modifier = Modifier
            .weight(1f)
            .clip(RoundedCornerShape(16.dp))
            .background(brush = Brush.horizontalGradient(vaultGradient))
            .clickable(onClick = onClick)
            .padding(14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Icon(
            imageVector = Icons.Filled.WorkspacePremium,
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = Highlight,
        )
        Text(
            text = stringResource(R.string.hifz_vault),
            color = Color.White,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = stringResource(R.string.hifz_permanent),
            color = Color.White.copy(alpha = 0.8f),
            fontSize = 11.sp,
        )
        Text(
            text = stringResource(R.string.hifz_verse_count, localizeDigits(totalVerses.toString())),
            color = Highlight,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
