package app.content

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.HelpOutline
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.jobs.LoadingBar
import app.jobs.TextButton
import app.jobs.TitledCard
import app.jobs.localizeDigits
import app.theme.AppColors
import app.theme.LocalAppColors
import ir.quatalix.R

/** The note box's accent and text (the compiled FAQ row names them NoteAccent and NoteText). */
private val NoteAccent = Color(0xFFF59E0B)
/**
 * NoteAccent is only the note box's background, at 12% alpha, while NoteText colours both the info
 * icon and the note's words, so each shade can change alone.
 */
private val NoteText = Color(0xFFB45309)

/**
 * The FAQ: the questions as rows that open one at a time, then a card that leads to the support
 * thread. [contactClick] is the title bar's back action and [ticketClick] opens the contact tab,
 * as the navigation host passes them.
 */
@Composable
fun FaqScreen(
    contactClick: () -> Unit,
    ticketClick: () -> Unit,
    viewModel: FaqViewModel = hiltViewModel(),
) {
    // Collected as Compose state, so each new value from the view model recomposes the screen, for
    // example a fetched list replacing a cached one.
    val items by viewModel.uiState.collectAsState()
    // Read once here and handed down to every FaqItemRow rather than looked up again in each row.
    val colors = LocalAppColors.current
    // Only one row is open; tapping it again closes it.
    var expanded by rememberSaveable { mutableStateOf(-1) }
    // The title card stays fixed at the top and only the list below it scrolls.
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        TitledCard(
            title = stringResource(R.string.faq_title),
            subtitle = stringResource(R.string.faq_subtitle),
            onBack = contactClick,
        )
        // Null until the cached or fetched list arrives.
        val list = items
        if (list == null) {
            LoadingBar()
        } else {
            // Weight 1 gives the list all the height left under the title card, so the LazyColumn
            // has a bounded height to scroll within.
            LazyColumn(
                Modifier.weight(1f),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The index drives both the heading check and the open state, so rows are told
                // apart by their position in the list, not by any id.
                itemsIndexed(list) { index, item ->
                    // A category's title heads the first of its rows.
                    val title = item.categoryTitle
                    // The first row has no row before it, so getOrNull(-1) gives null and the row
                    // gets its heading whenever it has a title. For the categories account,
                    // account, plans, headings appear above rows 0 and 2. Only the row just before
                    // is compared, so a category that shows up again after another one gets its
                    // heading a second time.
                    if (title != null && list.getOrNull(index - 1)?.category != item.category) {
                        Text(
                            text = title,
                            modifier = Modifier.padding(top = 6.dp, bottom = 2.dp),
                            color = colors.textSecondary,
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    // Each question sits on its own rounded, slightly raised card; a heading drawn
                    // above it stays outside the card.
                    Surface(
                        shape = RoundedCornerShape(14.dp),
                        color = MaterialTheme.colorScheme.surface,
                        shadowElevation = 1.dp,
                    ) {
                        // There is a single index, so opening one row closes whichever was open.
                        // With row 2 open, a tap on row 5 sets 5; a second tap on row 5 sets -1
                        // and nothing is open.
                        FaqItemRow(
                            onClick = { expanded = if (expanded == index) -1 else index },
                            flag = expanded == index,
                            colors = colors,
                            item = item,
                        )
                    }
                }
                // The support card follows the last question as one more lazy item, so it scrolls
                // with the list. An empty list shows only this card.
                item {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(14.dp))
                            .background(colors.infoBackground)
                            .padding(16.dp),
                        verticalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        Text(stringResource(R.string.faq_more), color = colors.infoContent)
                        TextButton(label = stringResource(R.string.faq_contact), onClick = ticketClick)
                    }
                }
            }
        }
    }
}

/**
 * One FAQ row (the compiled FAQ lambda's first case): the category icon, the question and a
 * chevron; while [flag] marks it open, the answer and its optional note below.
 */
@Composable
internal fun FaqItemRow(onClick: () -> Unit, flag: Boolean, colors: AppColors, item: FaqItem) {
    // Animates the height change when flag adds or removes the body below the header row.
    Column(modifier = Modifier.animateContentSize()) {
        // The whole header row is the click target. clickable comes before padding, so the 14 dp
        // padding counts as part of the touch area.
        Row(
            modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A 34 dp rounded tile with the primary colour at 10% alpha sits behind the category
            // icon.
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(colors.primary.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center,
            ) {
                // A category key with no match gives null and a fallback icon.
                val icon = when (FaqCategoryLookup.findCategory(item.category)) {
                    // The when covers null and every FaqCategory value, so a category added to the
                    // enum stops this from compiling until it is given an icon here.
                    null -> Icons.AutoMirrored.Filled.HelpOutline
                    FaqCategory.ACCOUNT -> Icons.Filled.Person
                    FaqCategory.PLANS -> Icons.Filled.Event
                    FaqCategory.APP -> Icons.Filled.PhoneAndroid
                    FaqCategory.LIBRARY -> Icons.AutoMirrored.Filled.MenuBook
                }
                // With a null contentDescription, accessibility services skip the icon and read
                // only the question text.
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
            // Weight 1 keeps the chevron at the row's end.
            Text(
                text = item.question,
                modifier = Modifier.weight(1f),
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
            // The chevron turns 180 degrees while the row is expanded.
            Icon(
                imageVector = Icons.Filled.ExpandMore,
                contentDescription = null,
                modifier = Modifier.rotate(if (flag) 180f else 0f),
                tint = colors.iconTint,
            )
        }
        // The body is composed only while the row is open, so a closed row holds no answer text,
        // and animateContentSize animates the change in height.
        if (flag) {
            Column(
                modifier = Modifier.padding(start = 14.dp, end = 14.dp, bottom = 14.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(
                    text = item.answer,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 13.sp,
                    lineHeight = 22.sp,
                )
                // Read into a local val so the null check below lets the note be passed on as a
                // plain String.
                val note = item.note
                // The note is optional; with no note the highlighted box is left out.
                if (note != null) {
                    // The note box fills the row's width, with rounded corners, on NoteAccent at
                    // 12% alpha.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .background(NoteAccent.copy(alpha = 0.12f))
                            .padding(8.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Info,
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = NoteText,
                        )
                        Spacer(modifier = Modifier.width(6.dp))
                        Text(text = note, color = NoteText, fontSize = 12.sp, fontWeight = FontWeight.Medium)
                    }
                }
            }
        }
    }
}

/**
 * About: the mission, the numbered features and the copyright, with a way to the terms.
 * [contactClick] is the title bar's back action and [detailsClick] opens the terms, as the
 * navigation host passes them.
 */
@Composable
fun AboutScreen(
    contactClick: () -> Unit,
    detailsClick: () -> Unit,
    viewModel: AboutViewModel = hiltViewModel(),
) {
    // Collected as state: it is null until the view model supplies content, and every later value
    // recomposes the page.
    val content by viewModel.uiState.collectAsState()
    val colors = LocalAppColors.current
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        // The title card sits above the scrolling column, so it never scrolls away.
        TitledCard(
            title = stringResource(R.string.about_title),
            subtitle = stringResource(R.string.about_subtitle),
            onBack = contactClick,
        )
        // Null until the cached or fetched content arrives.
        val about = content
        if (about == null) {
            LoadingBar()
        } else {
            // Weight 1 bounds the column to the height left under the title card, which
            // verticalScroll needs. padding comes after verticalScroll, so the 16 dp margin
            // scrolls together with the content.
            Column(
                Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // The mission is set apart in a full-width, info-coloured rounded box.
                Text(
                    text = about.mission,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(colors.infoBackground)
                        .padding(16.dp),
                    color = colors.infoContent,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Text(stringResource(R.string.about_features), style = MaterialTheme.typography.titleMedium)
                // Features are drawn in the order the content lists them; an empty list leaves
                // only the heading above.
                for (feature in about.features) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A 32 dp circle in the accent colour holds the feature's badge, passed
                        // through localizeDigits.
                        Box(
                            Modifier
                                .size(32.dp)
                                .clip(CircleShape)
                                .background(colors.accent),
                            contentAlignment = Alignment.Center,
                        ) {
                            Text(localizeDigits(feature.badge), color = colors.onAccent, fontWeight = FontWeight.Bold)
                        }
                        Spacer(Modifier.width(12.dp))
                        // Weight 1 lets the title and description take the width left after the
                        // badge and wrap within it.
                        Column(Modifier.weight(1f)) {
                            Text(feature.title, fontWeight = FontWeight.SemiBold)
                            Text(feature.desc, color = colors.textSecondary, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                }
                TextButton(label = stringResource(R.string.about_terms), onClick = detailsClick, outlined = true)
                Text(
                    text = localizeDigits(about.copyright),
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.textMuted,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
