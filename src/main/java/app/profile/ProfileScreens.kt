/*
 * Builds the profile screen: a title card, a phone-linking card marked as coming soon, and, once
 * the view model's state holds a history, a card with a summary of plan counts and a list of
 * archive groups. ProfileContent collects ProfileViewModel state and starts two
 * ProfileEffectSuspend effects keyed on Unit, so each starts once when the screen enters
 * composition. HistorySection receives the history, the state's pdfGroup and the view model's
 * openArchive. It turns the plans into one localized sentence and draws one row per group, whose
 * button passes that group's id to openArchive, or a spinner when the id equals pdfGroup.
 */
package app.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content2.PersianDateFormat
import androidx.hilt.navigation.compose.hiltViewModel
import app.jobs.TitledCard
import ir.quatalix.R
import ir.quatalix.app.core.network.HistoryDto
import platform.android.DigitUtils
import app.theme.LocalAppColors
import app.theme.AppTheme

/**
 * Entry composable for the profile screen; onBack is handed to the title card, and the view model
 * defaults to the one hiltViewModel supplies.
 */
@Composable
fun ProfileContent(
    onBack: () -> Unit,
    viewModel: ProfileViewModel = hiltViewModel(),
) {
    val context = LocalContext.current

    // Each new value emitted by viewModel.state recomposes the screen, and both history and
    // pdfGroup below are read from this collected state.
    val currentViewModel by viewModel.state.collectAsState()

    // Keyed on Unit, the effect starts once when the composable enters composition and is
    // cancelled when it leaves; the meaning of index 0 is decided inside ProfileEffectSuspend.
    LaunchedEffect(Unit) { ProfileEffectSuspend(viewModel, context, 0).invoke() }
    // Kept as a separate effect so it runs in its own coroutine and cannot hold up the collector above.
    LaunchedEffect(Unit) { ProfileEffectSuspend(viewModel, context, 1).invoke() }

    // statusBarsPadding comes after background, so the background still fills behind the status
    // bar while the content starts below it.
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
    ) {
        TitledCard(
            title = stringResource(R.string.profile_title),
            subtitle = stringResource(R.string.profile_subtitle),
            onBack = onBack,
        )

        // weight(1f) gives the scrolling column the height left under the title card; the padding
        // modifiers follow verticalScroll, so they pad the scrolled content, letting its end
        // scroll clear of the navigation bar.
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp)
                .navigationBarsPadding()
        ) {
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 1.dp,
            ) {
                LinkPhoneCard()
            }

            // The history card appears only once state holds a non-null history; pdfGroup is
            // passed on as book so the section can tell which row gets the spinner.
            if (currentViewModel.history != null) {
                Spacer(Modifier.height(16.dp))
                HistorySection(
                    dto = currentViewModel.history!!,
                    book = currentViewModel.pdfGroup,
                    onOpenArchive = viewModel::openArchive,
                )
            }
        }
    }
}

/**
 * Static card inviting the user to link a phone; it takes no input, has no click action, and ends
 * with a coming-soon pill.
 */
@Composable
private fun LinkPhoneCard() {
    val colors = LocalAppColors.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(colors.cardBackground)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Filled.Phone,
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Spacer(Modifier.width(10.dp))
        // weight(1f) gives the two texts the width left after the icon and the pill, which keeps
        // the pill at the row's end.
        Column(Modifier.weight(1f)) {
            Text(
                text = stringResource(R.string.profile_link_phone),
                style = MaterialTheme.typography.labelLarge,
            )
            Text(
                text = stringResource(R.string.profile_link_phone_desc),
                color = colors.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.width(8.dp))
        // RoundedCornerShape(50) rounds each corner by 50 percent, so the padded label is drawn as
        // a pill.
        Text(
            text = stringResource(R.string.coming_soon),
            modifier = Modifier
                .clip(RoundedCornerShape(50))
                .background(colors.accent)
                .padding(horizontal = 8.dp, vertical = 3.dp),
            color = colors.onAccent,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * Draws the history card from dto: a header, a summary sentence built from the plan counts, then
 * an archive row per group; book is compared with each groupId to pick the spinner row.
 */
@Composable
private fun HistorySection(dto: HistoryDto,book:String?,onOpenArchive: (String) -> Unit) {
    val colors = LocalAppColors.current
    // Supplies the digit style for counts and the settings passed to the date formatting of each
    // group.
    val config = AppTheme.localLayoutStyle.current

    // ترجمه‌ها
    val partFmtTemplate = stringResource(R.string.profile_history_part)
    // The remembered lambda fills the template with the count first and the title second, and is
    // rebuilt only when the template string changes.
    val partFmt: (String, String) -> String = remember(partFmtTemplate) {
        { count, title -> partFmtTemplate.format(count, title) }
    }
    // The separator joins all parts but the last, and the conjunction links the final part; any
    // spacing comes from these resources.
    val sep = stringResource(R.string.list_sep)
    val and = stringResource(R.string.list_and)

    // Plans with a count of zero or less are dropped; each remaining count has its digits
    // localized to config.digitStyle before being formatted with the plan title.
    val parts = dto.plans.filter { it.count > 0 }
        .map { p -> partFmt(DigitUtils.localizeDigits(p.count.toString(), config.digitStyle), p.planTitle) }
    // With parts A, B and C the else branch gives A + sep + B + and + C; with two parts it gives A
    // + and + B, one part stands alone, and none yields null.
    val summary: String? = when (parts.size) {
        0 -> null
        1 -> parts[0]
        else -> parts.slice(0 until parts.lastIndex).joinToString(sep) + and + parts.last()
    }

    Surface(
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Column(
            Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier.size(32.dp).clip(RoundedCornerShape(8.dp)).background(colors.cardBackground),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        imageVector = Icons.Filled.WorkspacePremium,
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                }
                Spacer(Modifier.width(6.dp))
                Text(
                    text = stringResource(R.string.profile_history_title),
                    style = MaterialTheme.typography.headlineSmall,
                )
            }
            // With no summary the sentence gives way to its own string rather than an empty one.
            Text(
                text = if (summary != null) {
                    stringResource(R.string.profile_history_sentence, summary)
                } else {
                    stringResource(R.string.profile_history_empty)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(colors.cardBackground)
                    .padding(12.dp),
                color = colors.textSecondary,
                lineHeight = 26.sp,
                style = MaterialTheme.typography.bodyMedium,
            )
            // With no groups, both the archives heading and the rows are left out.
            if (dto.groups.isNotEmpty()) {
                Text(
                    text = stringResource(R.string.profile_archives),
                    style = MaterialTheme.typography.labelLarge,
                )
                for (group in dto.groups) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .border(1.dp, colors.border, RoundedCornerShape(12.dp))
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // weight(1f) lets the text column take the free width, pushing the button
                        // or spinner to the row's end.
                        Column(Modifier.weight(1f)) {
                            Text(text = group.planTitle, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                            // Day and month of the start and the end, joined by an en dash.
                            Text(
                                text = PersianDateFormat.formatDayMonth(PersianDateFormat.parseIsoDate(group.startDate), config) +
                                    " \u2013 " +
                                    PersianDateFormat.formatDayMonth(PersianDateFormat.parseIsoDate(group.endDate), config),
                                color = colors.textSecondary,
                                fontSize = 11.sp,
                            )
                            // Only the exact status "Completed" shows the completed label.
                            Text(
                                text = stringResource(
                                    if (group.status == "Completed") R.string.profile_group_completed else R.string.profile_group_started,
                                ),
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 11.sp,
                            )
                        }
                        // The group whose roster PDF is being made (pdfGroup) shows a spinner in
                        // place of its button; every other group passes its own id back.
                        if (book == group.groupId) {
                            // The spinner has no click action, so the pending group cannot be
                            // requested again from this row while its id matches book.
                            CircularProgressIndicator(modifier = Modifier.size(20.dp), strokeWidth = 2.dp)
                        } else {
                            TextButton(onClick = { onOpenArchive(group.groupId) }) {
                                Text(text = stringResource(R.string.profile_archive_pdf))
                            }
                        }
                    }
                }
            }
        }
    }
}
