/*
 * Shared Compose pieces for the hifz screens: box labels, verse references, Arabic verse text,
 * badges, cards, dialogs, stat rows, translations, virtue quotes and a small line-based markdown
 * renderer. MarkdownText trims each line of its input and sorts it into Heading, Item or Paragraph
 * blocks, then draws each block. Inline text in those blocks goes through inlineMarkdown, which
 * splits on `**` and passes every run to linkedText. Colours come from LocalAppColors and
 * MaterialTheme. The language in AppTheme.localLayoutStyle decides whether Translation draws
 * anything and how VirtueCard lays out its quote. ArabicVerse and the Arabic branch of VirtueCard
 * both use amiriBoldFont.
 */
package app.alriren

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.quatalix.R
import ir.quatalix.app.feature.hifz.HifzVerse
import ir.quatalix.app.feature.hifz.HifzVirtue
import app.social.Language
import app.theme.LocalAppColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Note
import app.theme.AppTheme
import app.jobs.linkify as linkedText
import app.jobs.localizeDigits
import app.content2.Heading
import app.content2.Item
import app.content2.Paragraph

/**
 * The order matters: box i takes its label from index i - 1, so this array must list boxes 1 to 5
 * in order.
 */
val boxLabelIds = intArrayOf(
    R.string.hifz_box_1, R.string.hifz_box_2, R.string.hifz_box_3,
    R.string.hifz_box_4, R.string.hifz_box_5,
)

/**
 * Only 1..5 map to a box label; 0, negatives and anything above 5 fall back to the vault label.
 * For example, 3 gives boxLabelIds[2], which is hifz_box_3, and 6 gives hifz_vault.
 */
fun boxLabelResource(i: Int): Int =
    if (i in 1..boxLabelIds.size) boxLabelIds[i - 1] else R.string.hifz_vault

/** Splits the reference at the first Arabic or Latin comma into name and verse part. */
@Composable
fun HifzVerse.formatVerseRef(comma: Boolean = false): String {
    // The Arabic comma is looked for first, and the Latin comma only if there is none. A reference
    // holding both is therefore split at the Arabic one, wherever the Latin one sits.
    val sep = surahRef.indexOf('\u060C').takeIf { it >= 0 }
        ?: surahRef.indexOf(',').takeIf { it >= 0 }
    // With no comma at all, the whole trimmed reference becomes the name and the verse part stays
    // empty, but it still goes into the format string.
    val name = if (sep == null) surahRef.trim() else surahRef.substring(0, sep).trim()
    val ayah = if (sep == null) "" else surahRef.substring(sep + 1).trim()
    // Only the verse part gets localized digits; the name is passed through as is. The comma flag
    // only picks which of the two format strings is used.
    return stringResource(if (comma) R.string.hifz_ref_comma else R.string.hifz_ref, name, localizeDigits(ayah))
}

/**
 * Created once at top level so every composable that draws Arabic text shares the same FontFamily
 * instance.
 */
val amiriBoldFont = FontFamily(Font(R.font.amiri_bold))

@Composable
fun ArabicVerse(text: String, modifier: Modifier = Modifier) {
    // Fills the width and centres, so a long verse wraps into centred lines. The line height is
    // twice the 22sp font size.
    Text(
        text = text,
        modifier = modifier.fillMaxWidth(),
        style = TextStyle(
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 22.sp,
            lineHeight = 44.sp,
            fontFamily = amiriBoldFont,
            textAlign = TextAlign.Center,
        ),
    )
}

@Composable
fun Badge(text: String, color: Color, icon: ImageVector? = null) {
    // Both the tinted background (14% alpha) and the icon and text tint come from the one color
    // parameter.
    Row(
        modifier = Modifier
            .clip(CircleShape)
            .background(color.copy(alpha = 0.14f))
            .padding(horizontal = 10.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The spacer is only added together with the icon, so a badge without an icon has no
        // leading gap.
        icon?.let {
            // A null content description marks the icon as decorative for accessibility.
            Icon(it, null, tint = color, modifier = Modifier.size(14.dp))
            Spacer(Modifier.width(4.dp))
        }
        Text(text = text, color = color, fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }
}

@Composable
fun ReferenceHeader(title: String) {
    val colors = LocalAppColors.current
    // Fixed concept label in small muted text, with the caller's title in bold under it, inside an
    // accent-tinted rounded box.
    Row(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colors.accent.copy(alpha = 0.12f))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.AutoMirrored.Filled.Note, null, tint = colors.accent, modifier = Modifier.size(22.dp))
        Spacer(Modifier.width(8.dp))
        Column {
            Text(
                stringResource(R.string.hifz_concept),
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Text(
                title,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}

/** Numbered line, e.g. "1. ...", also with Persian or Arabic-Indic digits. */
val numberedItemRegex = Regex("^([0-9۰-۹٠-٩]+)\\.\\s+(.*)$")

/** A line that is wholly bold. */
val boldLineRegex = Regex("^\\*\\*[^*]+\\*\\*$")

/** Line starting with a bold label, e.g. "**Source:** ...". */
val boldLabelRegex = Regex("^\\*\\*[^*]+:\\*\\*")

/** Short "label: value" line; the label has no colon, '[', '«' or '.'. */
val keyValueRegex = Regex("^([^:\\[«.]{2,20}):\\s+(.+)$", RegexOption.DOT_MATCHES_ALL)

/**
 * Text with `**bold**` runs; every run goes through [linkedText]. An odd number of
 * `**` leaves the whole text unstyled.
 */
@Composable
fun inlineMarkdown(text: String): AnnotatedString {
    // Read here because the colorScheme getter is composable, and the buildAnnotatedString lambda
    // is not a composable scope.
    val linkColor = MaterialTheme.colorScheme.primary
    return buildAnnotatedString {
        // n markers give n + 1 parts. For example, "a **b** c" gives ["a ", "b", " c"]; "a **b"
        // gives two parts.
        val parts = text.split("**")
        // An even part count means an odd number of markers. The whole text then becomes one plain
        // segment, with the `**` left in as literal characters.
        val segments = if (parts.size % 2 == 0) {
            listOf(text to false)
        } else {
            // Odd indexes lie between an opening and a closing marker, so they are bold. Empty
            // parts are dropped: "**b**" splits to ["", "b", ""] and yields only "b", in bold.
            parts.mapIndexedNotNull { index, part ->
                if (part.isEmpty()) null else part to (index % 2 == 1)
            }
        }
        // Each segment is linkified on its own, so a link cannot run across a bold boundary.
        for ((segment, bold) in segments) {
            if (bold) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(linkedText(linkColor, segment))
                }
            } else {
                append(linkedText(linkColor, segment))
            }
        }
    }
}

/**
 * Lightweight markdown: `#` headings (a heading like "1. ..." gets a numbered badge),
 * `- item` bullets, wholly bold lines centred, lines starting with a bold label as a
 * highlighted note, and plain paragraphs.
 */
@Composable
fun MarkdownText(text: String) {
    val colors = LocalAppColors.current
    val colorScheme = MaterialTheme.colorScheme
    val typography = MaterialTheme.typography

    // Lines are trimmed before they are sorted, so indentation never matters and blank lines make
    // no block or gap.
    val blocks = text.lines().map { it.trim() }.filter { it.isNotEmpty() }.map { line ->
        val level = line.takeWhile { it == '#' }
        when {
            // The hashes must be followed directly by a space. "## Title" gives Heading(2,
            // "Title"), while "#tag" falls through to a paragraph. Bullets likewise need "- ", so
            // "-x" is a paragraph.
            level.isNotEmpty() && line.getOrNull(level.length) == ' ' ->
                Heading(level.length, line.drop(level.length + 1).trim())
            line.startsWith("- ") -> Item(line.drop(2).trim())
            else -> Paragraph(line)
        }
    }

    blocks.forEach { block ->
        when (block) {
            is Heading -> {
                // matchEntire needs the whole heading text to be "digits. text". "1. Intro" draws
                // a circle with "1" and the title "Intro"; the heading level is then ignored.
                val numbered = numberedItemRegex.matchEntire(block.text)
                if (numbered != null) {
                    Row(Modifier.padding(top = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            Modifier
                                .size(28.dp)
                                .clip(CircleShape)
                                .background(colorScheme.primary.copy(alpha = 0.1f)),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(
                                numbered.groupValues[1],
                                color = colorScheme.primary,
                                fontSize = 13.sp,
                                fontWeight = FontWeight.Bold,
                            )
                        }
                        Spacer(Modifier.width(8.dp))
                        // Only the text after the number goes through inlineMarkdown; the number
                        // in the circle is plain.
                        Text(inlineMarkdown(numbered.groupValues[2]), style = typography.titleSmall)
                    }
                } else {
                    // Level 1 uses titleMedium, and every deeper level shares titleSmall.
                    Text(
                        inlineMarkdown(block.text),
                        modifier = Modifier.padding(top = 4.dp),
                        style = if (block.level == 1) typography.titleMedium else typography.titleSmall,
                    )
                }
            }
            is Item -> {
                // Each bullet is drawn as its own full-width panel row, with a small
                // primary-coloured dot before the text.
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(10.dp))
                        .background(colors.panel)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(
                        Modifier
                            .size(6.dp)
                            .clip(CircleShape)
                            .background(colorScheme.primary),
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(inlineMarkdown(block.text), lineHeight = 22.sp, style = typography.bodySmall)
                }
            }
            is Paragraph -> {
                val p = block.text
                when {
                    // Checked before the bold-label case on purpose. A line like "**Note:**" also
                    // matches boldLineRegex, so it is drawn centred, not as a note.
                    p.matches(boldLineRegex) ->
                        Text(
                            p.removeSurrounding("**"),
                            modifier = Modifier.fillMaxWidth(),
                            color = colorScheme.primary,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                    // boldLabelRegex is anchored with ^, so the label must start the line. The
                    // whole line, label included, then goes through inlineMarkdown, which makes
                    // the label bold.
                    boldLabelRegex.containsMatchIn(p) -> {
                        Row(
                            Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .background(colors.highlight.copy(alpha = 0.12f))
                                .padding(12.dp),
                        ) {
                            // Same note icon as ReferenceHeader, but tinted with the highlight
                            // colour.
                            Icon(Icons.AutoMirrored.Filled.Note, null, tint = colors.highlight, modifier = Modifier.size(20.dp))
                            Spacer(Modifier.width(8.dp))
                            Text(inlineMarkdown(p), lineHeight = 22.sp, style = typography.bodySmall)
                        }
                    }
                    else ->
                        Text(
                            inlineMarkdown(p),
                            color = colorScheme.onSurfaceVariant,
                            lineHeight = 26.sp,
                            style = typography.bodyMedium,
                        )
                }
            }
        }
    }
}

@Composable
fun HifzCard(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Plain container for grouping content: full width, rounded, with a slight shadow. Padding is
    // left to the content.
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        content()
    }
}

/** Dialog whose only button closes it. */
@Composable
fun HifzDialog(titleRes: Int, confirmRes: Int, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // Both the outside-tap dismiss and the single button call onDismiss, so the caller gets no
    // separate confirm callback.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(confirmRes))
            }
        },
        title = { Text(stringResource(titleRes)) },
        text = { content() },
    )
}

/** Two labelled values side by side; the second one is the review time. */
@Composable
fun StatRow(leftRes: Int, value1: String, value2: String) {
    val colors = LocalAppColors.current
    Row(
        Modifier.fillMaxWidth().padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The caller chooses only the first label; the second is always the review-time label.
        // weight(1f) gives each cell half the row.
        listOf(leftRes to value1, R.string.hifz_review_time to value2).forEach { (labelRes, value) ->
            Column(
                Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(12.dp))
                    .background(colors.panel)
                    .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    stringResource(labelRes),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp,
                )
                Text(value, fontSize = 13.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
            }
        }
    }
}

@Composable
fun Translation(text: String) {
    // Returning early emits nothing at all in the Arabic edition, whose readers need no Persian
    // translation, so callers do not need to check the edition.
    if (AppTheme.localLayoutStyle.current.language == Language.AR) return
    // Panel with a small primary-coloured label above the translation text.
    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(LocalAppColors.current.panel)
            .padding(12.dp),
    ) {
        Text(
            stringResource(R.string.hifz_translation),
            color = MaterialTheme.colorScheme.primary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.size(4.dp))
        Text(text, lineHeight = 26.sp, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
fun VerseCard(
    verse: HifzVerse,
    onClick: () -> Unit,
    footer: (@Composable () -> Unit)? = null,
    header: (@Composable () -> Unit)?,
) {
    // Passing onClick to Surface makes the whole card one click target.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Column(Modifier.padding(14.dp)) {
            // The optional header sits above the title, inside the same padding.
            header?.invoke()
            Text(verse.title, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            ArabicVerse(verse.arabic)
            // invoke returns Unit, which is non-null, so the elvis branch runs only when footer is
            // null. A given footer therefore replaces the default verse reference line.
            footer?.invoke() ?: Text(verse.formatVerseRef(), fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}

@Composable
fun VirtueCard(v: HifzVirtue) {
    val quote = v.text
    val source = v.source

    val isArabic = AppTheme.localLayoutStyle.current.language == Language.AR
    // Outside Arabic, a leading "label: value" is shown as a separate title.
    val labeled = if (isArabic) null else keyValueRegex.matchEntire(quote)
    val colors = LocalAppColors.current

    Column(
        Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colors.panel)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (labeled != null) {
            Text(
                labeled.groupValues[1],
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleSmall,
            )
        }
        // The Arabic quote is drawn as plain text in the Amiri font, without inlineMarkdown, so
        // any `**` in it shows literally.
        if (isArabic) {
            Text(
                "«${quote}»",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 18.sp,
                fontFamily = amiriBoldFont,
                lineHeight = 36.sp,
            )
        } else {
            // Without a label match the whole quote is the body. The guillemets add no `**`, so
            // they do not change the marker count that inlineMarkdown checks.
            val body = labeled?.groupValues?.get(2) ?: quote
            Text(
                inlineMarkdown("«${body}»"),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                lineHeight = 26.sp,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        HorizontalDivider(color = colors.divider)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // The speaker is always shown. weight(1f) gives it the space left over after the
            // source.
            Text(
                v.speaker,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
            // The source column is left out entirely when it is blank. When shown, its digits are
            // localized and it is aligned to the end.
            if (source.isNotBlank()) {
                Text(
                    localizeDigits(source),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp,
                    textAlign = TextAlign.End,
                )
            }
        }
    }
}
