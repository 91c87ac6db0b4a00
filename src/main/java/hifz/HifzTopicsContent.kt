/*
 * Compose screens for a one-verse-at-a-time memorisation quiz with spaced review. QuizScreen
 * collects session, content and progress state from HifzReviewViewModel and finds the current
 * verse by looking up the session's order at its index among the loaded verses. It then shows a
 * loading bar, the DoneScreen, or VerseReview for that verse. VerseReview keeps the verse text
 * hidden until it is tapped and offers two RecallCard actions. Each action opens a confirmation
 * AlertDialog, and only its OK button passes a true or false result to the view model's
 * submitResult.
 */
package hifz

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Celebration
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.alriren.HifzCard
import app.alriren.ReferenceHeader
import app.alriren.HifzReviewViewModel
import app.alriren.boxLabelResource
import app.alriren.formatVerseRef
import app.jobs.LoadingBar as AppLoading
import app.jobs.PrimaryButton as AppButton
import app.jobs.TitledCard as AppTopBar
import app.jobs.localizeDigits as localizedDigits
import ir.quatalix.R
import ir.quatalix.app.feature.hifz.HifzVerse
import ir.quatalix.app.feature.hifz.VerseProgress
import app.theme.LocalAppColors as LocalCustomColorsPalette
import app.theme.adjustForDarkMode as themeAdjusted

/** One recall action card. */
@Composable
fun RecallCard(
    icon: ImageVector,
    title: String,
    subtitle: String,
    color: Color,
    onClick: () -> Unit,
) {
    // One color argument drives the whole card: the surface uses it at 10% alpha, while the icon
    // tile, the title and the trailing arrow use it at full strength.
    val cardShape = RoundedCornerShape(16.dp)
    Surface(
        onClick = onClick,
        shape = cardShape,
        color = color.copy(alpha = 0.10f),
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(14.dp)) {
            Box(
                modifier = Modifier.size(46.dp).background(color, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // The icon has a null content description, so accessibility services rely on the
                // title and subtitle texts.
                Icon(imageVector = icon, contentDescription = null, tint = Color.White, modifier = Modifier.size(22.dp))
            }
            Spacer(Modifier.width(12.dp))
            // weight(1f) lets the text column take all remaining row width, which pushes the arrow
            // icon to the far edge.
            Column(Modifier.weight(1f)) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.ExtraBold,
                    color = color,
                )
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The arrow comes from the AutoMirrored set, so it flips with the layout direction in
            // right-to-left locales.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null,
                tint = color, modifier = Modifier.size(18.dp),
            )
        }
    }
}

/** Full-screen "you're done for today" state. */
@Composable
fun DoneScreen(onBack: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // The theme's highlight color is used at 20% alpha for the circle and at full strength for
        // the icon inside it.
        Box(
            modifier = Modifier
                .size(96.dp)
                .clip(CircleShape)
                .background(LocalCustomColorsPalette.current.highlight.copy(alpha = 0.2f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.Celebration, contentDescription = null,
                modifier = Modifier.size(48.dp), tint = LocalCustomColorsPalette.current.highlight,
            )
        }
        Spacer(Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.hifz_done_title),
            style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.hifz_done_sub),
            textAlign = TextAlign.Center,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Spacer(Modifier.height(24.dp))
        // The button only invokes the callback it is given; QuizScreen passes its onDone here, not
        // its onBack.
        AppButton(
            text = stringResource(R.string.hifz_done_back),
            onClick = onBack,
        )
    }
}

/** The quiz flow — one verse at a time with remember / forgot actions. */
@Composable
fun QuizScreen(
    onBack: () -> Unit,
    onDone: () -> Unit,
    viewModel: HifzReviewViewModel = hiltViewModel(),
) {
    // Each of the three flows is collected separately, so a change to any one of them recomposes
    // the screen and re-resolves the verse.
    val quizState by viewModel.session.collectAsState()
    val content by viewModel.content.collectAsState()
    val progress by viewModel.progress.collectAsState()

    // The verse is null when the index is past the end of the order, when content is null, or when
    // no loaded verse has that id. For example, with order [7, 3] and index 2, getOrNull returns
    // null and the Done branch is taken.
    val verse = quizState.order.getOrNull(quizState.index)?.let { id -> content?.verses?.find { it.id == id } }

    Column(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
    ) {
        AppTopBar(
            title = stringResource(R.string.hifz_quiz_title),
            subtitle = verse?.formatVerseRef(),
            onBack = onBack,
        )
        when {
            // This branch is checked first so the Done state cannot appear before the session is
            // ready or the content has arrived.
            !quizState.ready || content == null -> AppLoading()

            // Nothing left in this round — celebration state.
            quizState.order.getOrNull(quizState.index) == null || verse == null -> DoneScreen(
                onBack = onDone,
            )

            else -> {
                // A verse with no progress entry is treated as box 1, the same as a verse sitting
                // in the first box.
                val stage = progress[verse.id]?.box ?: 1
                // Answers leave this screen only as a boolean passed to submitResult; the next
                // verse appears only through the updated session state.
                VerseReview(
                    verse = verse,
                    stage = stage,
                    onRemember = { viewModel.submitResult(true) },
                    onForgot = { viewModel.submitResult(false) },
                )
            }
        }
    }
}

/** One verse review; each answer is confirmed in a dialog. Level 5 moves the verse into the mastered vault. */
@Composable
fun VerseReview(
    verse: HifzVerse,
    stage: Int,
    onRemember: () -> Unit,
    onForgot: () -> Unit,
) {
    // All three flags are keyed on verse.id, so they reset to false when a new verse is shown, and
    // rememberSaveable keeps them across configuration changes.
    var revealed by rememberSaveable(verse.id) { mutableStateOf(false) }
    var confirmRemember by rememberSaveable(verse.id) { mutableStateOf(false) }
    var confirmForgot by rememberSaveable(verse.id) { mutableStateOf(false) }
    val colors = LocalCustomColorsPalette.current
    val vaultCompleting = stage >= 5
    // The wait is looked up in REVIEW_INTERVAL_DAYS using the current stage as the index; for
    // example, stage 2 reads element 2. At stage 5 or above the lookup is skipped and the wait is
    // 0.
    val wait = if (vaultCompleting) 0 else REVIEW_INTERVAL_DAYS[stage]

    Column(
        modifier = Modifier.fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        ReferenceHeader(verse.formatVerseRef())

        // The verse text starts hidden; tapping the placeholder reveals it, and tapping the
        // revealed text hides it again.
        if (!revealed) {
            Surface(
                onClick = { revealed = true },
                modifier = Modifier.fillMaxWidth()
                    .border(1.dp, colors.accent.copy(alpha = 0.3f), RoundedCornerShape(16.dp)),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 1.dp,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth().padding(14.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(
                        imageVector = Icons.Filled.Visibility, contentDescription = null,
                        tint = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.size(26.dp),
                    )
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = stringResource(R.string.hifz_tap_to_show),
                        style = MaterialTheme.typography.labelLarge,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        } else {
            // The clickable modifier on the Arabic text sets revealed back to false, turning the
            // card into a toggle.
            HifzCard {
                Text(
                    text = verse.arabic,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge.copy(
                        lineHeight = 46.sp, fontSize = 26.sp,
                    ),
                    color = colors.accent,
                    modifier = Modifier.fillMaxWidth().clickable { revealed = false },
                )
            }
        }

        // The subtitle shows either the vault text or the day count, with the digits passed
        // through localizedDigits. Tapping only opens the confirmation dialog and does not submit
        // anything yet.
        RecallCard(
            icon = Icons.Filled.Check,
            title = stringResource(R.string.hifz_remembered),
            subtitle = if (vaultCompleting) stringResource(R.string.hifz_remembered_vault_sub)
            else stringResource(R.string.hifz_remembered_sub, localizedDigits(wait.toString())),
            color = themeAdjusted(colors.accent),
            onClick = { confirmRemember = true },
        )

        // The forgot card always shows the same subtitle whatever the stage, and tapping it only
        // opens its confirmation dialog.
        RecallCard(
            icon = Icons.Filled.Refresh,
            title = stringResource(R.string.hifz_forgot),
            subtitle = stringResource(R.string.hifz_forgot_sub),
            color = MaterialTheme.colorScheme.error,
            onClick = { confirmForgot = true },
        )
    }

    if (confirmRemember) {
        // The dialog names the box the verse will move into: stage + 1 normally, or 6 when the
        // vault is being completed. For example, stage 3 shows the label for box 4, and stage 5
        // shows box 6.
        val levelTitle = stringResource(boxLabelResource(if (vaultCompleting) 6 else stage + 1))
        val levelSub = if (vaultCompleting) stringResource(R.string.hifz_no_more_review)
        else stringResource(R.string.hifz_days_later, localizedDigits(wait.toString()))
        // The OK button clears the flag before calling onRemember, so the dialog closes even
        // though the verse changes afterwards. Cancel or dismissing outside the dialog only clears
        // the flag and submits nothing.
        AlertDialog(
            onDismissRequest = { confirmRemember = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmRemember = false
                    onRemember()
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { confirmRemember = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            icon = { Icon(Icons.Filled.Celebration, contentDescription = null) },
            title = { Text(stringResource(R.string.hifz_remembered)) },
            text = {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(text = levelTitle, fontWeight = FontWeight.Bold)
                    Text(text = levelSub, textAlign = TextAlign.Center)
                }
            },
        )
    }

    // This follows the same pattern as the remember dialog: only OK calls onForgot, after the flag
    // is cleared, while Cancel or an outside tap just closes the dialog.
    if (confirmForgot) {
        AlertDialog(
            onDismissRequest = { confirmForgot = false },
            confirmButton = {
                TextButton(onClick = {
                    confirmForgot = false
                    onForgot()
                }) { Text(stringResource(android.R.string.ok)) }
            },
            dismissButton = {
                TextButton(onClick = { confirmForgot = false }) { Text(stringResource(android.R.string.cancel)) }
            },
            icon = { Icon(Icons.Filled.Refresh, contentDescription = null) },
            title = { Text(stringResource(R.string.hifz_forgot)) },
            text = { Text(stringResource(R.string.hifz_forgot_sub)) },
        )
    }
}
