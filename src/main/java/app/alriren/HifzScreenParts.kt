package app.alriren

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PostAdd
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.jobs.localizeDigits
import app.theme.AppColors
import app.theme.AppTheme
import app.theme.LocalAppColors
import app.theme.adjustForDarkMode
import ir.quatalix.R
import ir.quatalix.app.feature.hifz.HifzCategory
import ir.quatalix.app.feature.hifz.HifzContent
import ir.quatalix.app.feature.hifz.HifzVerse
import ir.quatalix.app.feature.hifz.VerseProgress

/*
 * The Hifz screens' parts their callers name and the tree lacks, written from the callers and the
 * compiled bodies beside them (HifzItemContent's kind 0, HifzCardContent, HifzSectionContent,
 * HifzAddContent).
 */

/** A topic's row card (HifzItemContent's kind 0): its icon and colour by position, its name and verse count. */
@Composable
fun TopicCard(category: HifzCategory, index: Int, onClick: () -> Unit) {
    val position = Math.floorMod(index, topicIcons.size)
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        HifzCategoryCard(
            color = adjustForDarkMode(topicColors[position]),
            index = position,
            category = category,
            verseCount = category.verseCount,
        )()
    }
}

/**
 * A topic's report (HifzCardContent): a bar split into the verses in the vault, those in the
 * review cycle and the rest, then the three counts.
 */
@Composable
fun CategoryProgressCard(progress: TopicProgress, colors: AppColors) {
    val total = progress.total
    val inCycle = progress.inCycle
    val vault = progress.vault
    HifzCard {
        Column(Modifier.padding(16.dp)) {
            Text(text = stringResource(R.string.hifz_topic_report), style = MaterialTheme.typography.titleSmall)
            Spacer(Modifier.height(10.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(colors.track),
            ) {
                // Zero-count segments are skipped because Modifier.weight rejects values that are
                // not positive; the rest shows the track.
                if (vault > 0) Box(Modifier.weight(vault.toFloat()).height(10.dp).background(colors.success))
                if (inCycle > 0) Box(Modifier.weight(inCycle.toFloat()).height(10.dp).background(colors.warning))
                if (total - vault - inCycle > 0) Box(Modifier.weight((total - vault - inCycle).toFloat()).height(10.dp))
            }
            Spacer(Modifier.height(12.dp))
            Row {
                StatColumn(vault, R.string.hifz_permanent, colors.success)
                StatColumn(inCycle, R.string.hifz_in_cycle, colors.warning)
                StatColumn(total, R.string.hifz_topic_total, MaterialTheme.colorScheme.primary)
            }
        }
    }
}

/** A verse of a topic: its title and reference, and where it stands in the boxes. */
@Composable
fun VerseRow(verse: HifzVerse, progress: VerseProgress?, colors: AppColors, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = colors.cardBackground,
        shadowElevation = 1.dp,
    ) {
        Row(Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(verse.title, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                Text(verse.formatVerseRef(), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
            }
            VerseStageChip(progress)
        }
    }
}

/** A verse's text: title, the Arabic, its translation and its reference. */
@Composable
fun VerseBody(verse: HifzVerse) {
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(verse.title, fontSize = 13.sp, fontWeight = FontWeight.Bold)
        ArabicVerse(verse.arabic)
        Translation(verse.persian)
        Text(verse.formatVerseRef(), fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** The verse screen's card: the verse's topic, then its text. */
@Composable
fun VerseDetails(verse: HifzVerse, content: HifzContent?) {
    val topic = content?.categories?.find { it.id == verse.categoryId }
    Column {
        if (topic != null) {
            Box(Modifier.padding(start = 14.dp, top = 14.dp)) { Badge(topic.name, LocalAppColors.current.accent) }
        }
        VerseBody(verse)
    }
}

/**
 * The dialog that starts a verse's study (HifzAddContent): an icon, the title and what happens,
 * the status and first review the verse gets, then cancel and confirm.
 */
@Composable
fun StudyConfirmDialog(colors: AppColors, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    val primary = MaterialTheme.colorScheme.primary
    Surface(shape = RoundedCornerShape(24.dp), color = MaterialTheme.colorScheme.surface) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(
                modifier = Modifier.size(56.dp).clip(RoundedCornerShape(16.dp)).background(primary.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.PostAdd, contentDescription = null, modifier = Modifier.size(32.dp), tint = primary)
            }
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text(
                    stringResource(R.string.hifz_add_title),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    stringResource(R.string.hifz_add_body),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                    lineHeight = 22.sp,
                    textAlign = TextAlign.Center,
                )
            }
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(colors.panel).padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                InfoColumn(R.string.hifz_status, stringResource(R.string.hifz_add_status), primary)
                Box(Modifier.width(1.dp).height(32.dp).background(colors.divider))
                InfoColumn(R.string.hifz_review_time, stringResource(R.string.hifz_add_time), colors.highlight)
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(
                    onClick = onDismiss,
                    modifier = Modifier.weight(1f).height(44.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.panel, contentColor = MaterialTheme.colorScheme.onSurface),
                ) {
                    Text(stringResource(R.string.cancel))
                }
                Button(
                    onClick = onConfirm,
                    modifier = Modifier.weight(1f).height(44.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.onAccent),
                ) {
                    Text(stringResource(R.string.hifz_add_confirm))
                }
            }
        }
    }
}

/** A box's cell on the overview: its name and how many of its verses are due. */
@Composable
fun BoxLabel(index: Int, value: Int) {
    Column(Modifier.padding(14.dp).heightIn(min = 56.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(stringResource(boxLabelResource(index)), fontWeight = FontWeight.Bold)
        Text(
            stringResource(R.string.hifz_due_count, localizeDigits(value.toString())),
            color = if (value > 0) LocalAppColors.current.warning else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
        )
    }
}

/** An info cell on the overview: [icon] over the title [titleRes] and the line [subtitleRes]. */
@Composable
fun BoxIcon(icon: ImageVector, titleRes: Int, subtitleRes: Int) {
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Text(stringResource(titleRes), fontWeight = FontWeight.Bold)
        Text(stringResource(subtitleRes), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
    }
}

/** The method sheet (HifzSectionContent's mode 0): the guide in the edition's language, else the Persian one. */
@Composable
fun HifzGuide(content: HifzContent) {
    val lang = AppTheme.localLayoutStyle.current.language.name.lowercase()
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        MarkdownText(content.guide[lang] ?: content.guide["fa"] ?: "")
    }
}

/** The virtue sheet (HifzSectionContent's mode 1): one card per virtue. */
@Composable
fun HifzVirtues(content: HifzContent) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        content.virtues.forEach { VirtueCard(it) }
    }
}
