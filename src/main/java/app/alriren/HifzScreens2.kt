/*
 * Compose screens for studying verses grouped into topics: a topic list, a per-topic list with
 * progress counts, and a single-verse screen with a study action. Each screen collects sourceState
 * and storeState from a Hilt-provided HifzTutorialViewModel. sourceState holds the loaded content
 * and is null until loading finishes; storeState maps a verse id to its progress row. A LoadingBar
 * shows until content arrives, and navigation goes back out through callbacks. A box value of 6 or
 * more is treated as mastered in the topic counts, the verse status and the chip alike.
 */
package app.alriren

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import ir.quatalix.R
import ir.quatalix.app.feature.hifz.HifzCategory
import ir.quatalix.app.feature.hifz.VerseProgress
import app.jobs.TitledCard as Header
import app.jobs.LoadingBar
import app.jobs.PrimaryButton
import app.jobs.localizeDigits
import app.theme.LocalAppColors
import app.effects.AddedCelebration
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Inventory2
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.ui.text.font.FontWeight

/**
 * Eleven drawable ids addressed by position; it has as many entries as topicColors, so an index
 * that is valid in one list is valid in the other.
 */
val topicIcons = listOf(
    R.drawable.ic_hifz_topic_1,
    R.drawable.ic_hifz_topic_2,
    R.drawable.ic_hifz_topic_3,
    R.drawable.ic_hifz_topic_4,
    R.drawable.ic_hifz_topic_5,
    R.drawable.ic_hifz_topic_6,
    R.drawable.ic_hifz_topic_7,
    R.drawable.ic_hifz_topic_8,
    R.drawable.ic_hifz_topic_9,
    R.drawable.ic_hifz_topic_10,
    R.drawable.ic_hifz_topic_11,
)

/**
 * The literals are ARGB longs whose leading FF byte gives full opacity, and each one is wrapped in
 * a Compose Color.
 */
val topicColors = listOf(
    0xFFD97706,
    0xFF1D4ED8,
    0xFF004D33,
    0xFF7E22CE,
    0xFF0369A1,
    0xFF115E59,
    0xFFBE123C,
    0xFFC2410C,
    0xFF1E40AF,
    0xFFB45309,
    0xFF0F766E,
).map { Color(it) }

@Composable
fun topicsScreen(
    onBack: () -> Unit,
    onOpenTopic: (HifzCategory) -> Unit,
    repository: HifzTutorialViewModel = hiltViewModel(),
) {
    // collectAsState recomposes this screen whenever the view model emits new content.
    val content by repository.sourceState.collectAsState()

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Header(
            title = stringResource(R.string.hifz_topics_title),
            subtitle = stringResource(R.string.hifz_topics_sub),
            onBack = onBack,
        )
        // Copying the delegated value into a local lets the null check smart-cast it, which a `by`
        // property does not allow.
        val loaded = content
        if (loaded == null) {
            LoadingBar()
        } else {
            LazyColumn(
                Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each card receives its list position as well as the category, and its click
                // lambda captures that category for onOpenTopic.
                itemsIndexed(loaded.categories) { index, category ->
                    TopicCard(category, index) { onOpenTopic(category) }
                }
            }
        }
    }
}

@Composable
fun categoryScreen(
    categoryId: Int,
    onBack: () -> Unit,
    onOpenVerse: (Int) -> Unit,
    repository: HifzTutorialViewModel = hiltViewModel(),
) {
    val content by repository.sourceState.collectAsState()
    val store by repository.storeState.collectAsState()
    // This is null both while content loads and when no category has this id, so the header title
    // falls back to an empty string.
    val category = content?.categories?.find { it.id == categoryId }

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Header(
            title = category?.name ?: "",
            subtitle = stringResource(R.string.hifz_topic_sub),
            onBack = onBack,
        )
        val loaded = content
        if (loaded == null) {
            LoadingBar()
        } else {
            // The counts cover only this topic's verses. For example, with three verses whose
            // stored boxes are 7, 2 and none, mastered is 1, reviewing is 1 and the total is 3.
            val verses = loaded.verses.filter { it.categoryId == categoryId }
            val verseIds = verses.map { it.id }
            var mastered = 0
            var reviewing = 0
            verseIds.forEach {
                // A verse with no stored row is skipped, like a continue, so it adds to the total
                // but to neither count.
                val row = store[it] ?: return@forEach
                // Box 6 and above counts as memorized for good.
                if (row.box >= 6) mastered += 1 else reviewing += 1
            }
            val progress = TopicProgress(mastered, reviewing, verseIds.size)
            val colors = LocalAppColors.current
            LazyColumn(
                Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The summary card is the first lazy item, placed above the verse rows.
                item { CategoryProgressCard(progress, colors) }
                // The store lookup may be null for an unstarted verse, and VerseRow receives it as
                // such.
                items(verses) { verse ->
                    VerseRow(verse, store[verse.id], colors) { onOpenVerse(verse.id) }
                }
            }
        }
    }
}

@Composable
fun verseScreen(
    verseId: Int,
    onBack: () -> Unit,
    repository: HifzTutorialViewModel = hiltViewModel(),
) {
    val content by repository.sourceState.collectAsState()
    val store by repository.storeState.collectAsState()
    // This stays null both before content loads and when verseId is not among the verses. In either
    // case the loading bar is shown.
    val verse = content?.verses?.find { it.id == verseId }
    val context = LocalContext.current
    // rememberSaveable keeps both flags across configuration changes such as rotation.
    var showConfirm by rememberSaveable { mutableStateOf(false) }
    var justAdded by rememberSaveable { mutableStateOf(false) }
    AddedCelebration(justAdded)

    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Header(
            title = verse?.title ?: "",
            subtitle = if (verse == null) null else verse.formatVerseRef(),
            onBack = onBack,
        )
        if (verse == null) {
            LoadingBar()
        } else {
            Column(
                Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                // content cannot be null here, because verse was found inside it.
                HifzCard { VerseDetails(verse, content) }
            }
            // The clock is read again only when store changes. A queued verse whose unlockAt
            // passes while the screen stays open keeps showing as queued until the store emits.
            val now = remember(store) { System.currentTimeMillis() }
            Box(Modifier.padding(16.dp)) {
                val progress = store[verseId]
                // The order of the branches matters: a missing row means not started, and box 6 or
                // more wins before the time check. For box 3 with unlockAt in the future the
                // result is QueuedBox(3, unlockAt); once now reaches unlockAt it becomes InBox(3).
                val studyState = when {
                    progress == null -> NotStartedStatus
                    progress.box >= 6 -> MasteredStatus
                    now < progress.unlockAt -> QueuedBox(progress.box, progress.unlockAt)
                    else -> InBox(progress.box)
                }
                // The two status objects are matched by equality and the two box states by type,
                // and each case gets its own button or banner.
                when (studyState) {
                    NotStartedStatus -> PrimaryButton(
                        stringResource(R.string.hifz_study_cta),
                        { showConfirm = true },
                        loading = false,
                    )
                    is QueuedBox -> StatusBanner(
                        Icons.Filled.Inventory2,
                        stringResource(R.string.hifz_study_queued, stringResource(boxLabelResource(studyState.box))),
                        LocalAppColors.current.accent,
                    )
                    is InBox -> StatusBanner(
                        Icons.Filled.Inventory2,
                        stringResource(R.string.hifz_study_in_box, stringResource(boxLabelResource(studyState.box))),
                        LocalAppColors.current.accent,
                    )
                    MasteredStatus -> StatusBanner(
                        Icons.Filled.WorkspacePremium,
                        stringResource(R.string.hifz_study_vault),
                        LocalAppColors.current.success,
                    )
                }
            }
        }
    }

    // The dialog is composed outside the Column, so it overlays the whole screen.
    if (showConfirm) {
        // stringResource is composable and cannot run inside the onConfirm callback, so the toast
        // text is resolved here first.
        val addedText = stringResource(R.string.hifz_added)
        val colors = LocalAppColors.current
        Dialog(onDismissRequest = { showConfirm = false }) {
            // On confirm, the verse is added through the view model, the dialog closes, justAdded
            // switches on for AddedCelebration, and a short toast appears.
            StudyConfirmDialog(
                colors = colors,
                onConfirm = {
                    repository.addVerse(verseId)
                    showConfirm = false
                    justAdded = true
                    Toast.makeText(context, addedText, Toast.LENGTH_SHORT).show()
                },
                onDismiss = { showConfirm = false },
            )
        }
    }
}

/**
 * As a RowScope extension, weight(1f) gives each stat column an equal share of the row's width.
 */
@Composable
fun RowScope.StatColumn(value: Int, labelRes: Int, color: Color) {
    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
        // The number is turned into text before localizeDigits, which works on strings.
        Text(localizeDigits(value.toString()), color = color, fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
        Text(
            stringResource(labelRes),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * A pill-shaped banner in one colour: the background is that colour at 12% alpha, while the icon
 * and text use it at full strength. It is at least 48dp tall.
 */
@Composable
fun StatusBanner(icon: ImageVector, text: String, color: Color) {
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(color.copy(alpha = 0.12f))
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null content description, screen readers rely on the text beside the icon.
        Icon(icon, null, tint = color)
        Spacer(Modifier.width(8.dp))
        Text(text, color = color, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * Shows three stages using the same box-6 threshold as verseScreen. Unlike that screen, it does
 * not tell a queued verse apart from one under review.
 */
@Composable
fun VerseStageChip(progress: VerseProgress?) {
    if (progress == null) {
        Badge(stringResource(R.string.hifz_not_started), LocalAppColors.current.accent)
    } else if (progress.box >= 6) {
        Badge(stringResource(R.string.hifz_permanent), LocalAppColors.current.success, Icons.Filled.WorkspacePremium)
    } else {
        Badge(stringResource(R.string.hifz_in_review), LocalAppColors.current.warning)
    }
}

/**
 * Mirrors StatColumn with the order reversed: the small label sits on top of the value, and each
 * column takes an equal weight share of the row.
 */
@Composable
fun RowScope.InfoColumn(labelRes: Int, value: String, color: Color) {
    Column(Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(stringResource(labelRes), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
        Text(value, color = color, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, textAlign = TextAlign.Center)
    }
}
