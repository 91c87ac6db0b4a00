/*
 * Builds the charity screen from a view model's flows: the running total, its currency, the
 * reminder setting and an optional narration are collected as Compose state and laid out as a
 * gradient total block followed by cards. User actions go back either through the view model, as
 * when a confirmed reset calls reset with the context, or through the onBack and onOpenSettings
 * callbacks. Two saveable flags decide whether the reset confirmation and the info dialog are
 * shown. The reset dialog splits its localized body around a placeholder so the amount can be
 * styled apart from the text around it.
 */
package charity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Settings
import androidx.compose.material.icons.outlined.VolunteerActivism
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import ir.quatalix.R
import java.util.Locale
import app.jobs.TitledCard
import app.jobs.localizeDigits
import app.theme.ButtonContainer
import app.theme.GradientStart
import app.theme.IconHighlight
import app.theme.LocalAppColors

/**
 * Used below as the content colour of the enabled reset button.
 */
val containerColor = Color(0xFF663500)

/**
 * Shared card frame: full width, 16 dp rounded corners, the surface colour and a 1 dp shadow.
 * Content goes into a padded Column, so the children of each card stack vertically.
 */
@Composable
fun CharityCard(content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            content()
        }
    }
}

/**
 * The view model defaults to one obtained from hiltViewModel, so a caller can pass its own
 * instance instead.
 */
@Composable
fun CharityScreen(
    onBack: () -> Unit,
    onOpenSettings: () -> Unit,
    viewModel: CharityViewModel = hiltViewModel()
) {
    val state by viewModel.state.collectAsState()
    val settings by viewModel.charityEnabled.collectAsState()
    val context = LocalContext.current

    // Kept as the MutableState holder rather than a delegated var because the holder itself is
    // handed to DonationEntry. rememberSaveable keeps the typed text across configuration changes.
    val customAmount = rememberSaveable { mutableStateOf("") }
    // Both dialog flags use rememberSaveable, so a dialog that was open reopens after the activity
    // is recreated.
    var showReset by rememberSaveable { mutableStateOf(false) }
    var showSettings by rememberSaveable { mutableStateOf(false) }

    val narration by viewModel.currentNarration.collectAsState()

    val currencyDisplay = stringResource(state.currency.labelRes)
    // Locale.US fixes the grouping separator to commas before localizeDigits converts the digits.
    // For example, a total of 1234567 becomes "1,234,567" before the digits are localized.
    val totalLabel = localizeDigits(String.format(Locale.US, "%,d", state.total))

    Column(
        modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .navigationBarsPadding()
    ) {
        // Header
        TitledCard(
            title = stringResource(R.string.charity_title),
            subtitle = stringResource(R.string.charity_subtitle),
            onBack = onBack,
            actions = {
                IconButton(onClick = { showSettings = true }) {
                    Icon(Icons.Outlined.Info, contentDescription = null)
                }
                IconButton(onClick = onOpenSettings) {
                    Icon(Icons.Outlined.Settings, contentDescription = null)
                }
            }
        )

        // Scrollable content
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            // Total block
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(16.dp))
                    .background(Brush.linearGradient(listOf(GradientStart, Color(0xFF002E1F))))
                    .padding(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(Icons.Outlined.VolunteerActivism, contentDescription = null, tint = IconHighlight)
                    Spacer(modifier = Modifier.width(8.dp))
                    Text(
                        text = stringResource(R.string.charity_total),
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        fontWeight = FontWeight.SemiBold
                    )
                }
                Row(verticalAlignment = Alignment.Bottom) {
                    Text(
                        text = totalLabel,
                        color = Color.White,
                        fontSize = 34.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = currencyDisplay,
                        modifier = Modifier.padding(bottom = 6.dp),
                        color = Color.White.copy(alpha = 0.85f)
                    )
                }
                Spacer(modifier = Modifier.height(12.dp))
                // Enabled only while the total is above zero, so a zero total cannot open the
                // confirmation. Tapping only raises the flag; the actual reset happens in the
                // dialog's confirm callback.
                Button(
                    onClick = { showReset = true },
                    modifier = Modifier
                        .fillMaxWidth()
                        .heightIn(min = 48.dp),
                    enabled = state.total > 0L,
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = ButtonContainer,
                        contentColor = containerColor,
                        disabledContainerColor = Color.White.copy(alpha = 0.3f),
                        disabledContentColor = Color.White.copy(alpha = 0.7f)
                    )
                ) {
                    Text(text = stringResource(R.string.charity_reset))
                }
            }

            // The holder and the context are passed through, so the entry works on the same text
            // state and view model as this screen.
            CharityCard {
                DonationEntry(customAmount, viewModel, context, currencyDisplay, state)
            }

            // The reminder card only summarises the collected setting and routes edits to the
            // external settings callback.
            CharityCard {
                ReminderSummary(onOpenSettings = onOpenSettings, settings = settings)
            }

            // Narration
            narration?.let { value ->
                CharityCard {
                    // Shown only while currentNarration holds a non-null value. It disappears as
                    // soon as the flow emits null.
                    NarrationBlock(narration = value, context = context)
                }
            }
        }
    }

    // The message combines the already formatted total with the currency label. Dismissing only
    // clears the flag, while confirming first resets through the view model and then closes the
    // dialog.
    if (showReset) {
        ResetConfirmDialog(
            message = "$totalLabel $currencyDisplay",
            onReset = { showReset = false },
            onConfirm = {
                viewModel.reset(context)
                showReset = false
            }
        )
    }

    // Opened by the Info action in the header. It shows static localized text, and both the OK
    // button and a dismissal clear the flag.
    if (showSettings) {
        AlertDialog(
            onDismissRequest = { showSettings = false },
            confirmButton = {
                TextButton(onClick = { showSettings = false }) {
                    Text(text = stringResource(android.R.string.ok))
                }
            },
            icon = { Icon(Icons.Outlined.Info, contentDescription = null) },
            title = { Text(text = stringResource(R.string.charity_info_title)) },
            text = { Text(text = stringResource(R.string.charity_info_body)) }
        )
    }
}

/**
 * onReset is the dismiss path and onConfirm carries out the reset. message is the amount text
 * placed between the two halves of the localized body.
 */
@Composable
fun ResetConfirmDialog(
    message: String,
    onReset: () -> Unit,
    onConfirm: () -> Unit
) {
    val colors = LocalAppColors.current
    val accent = MaterialTheme.colorScheme.primary
    // The body is split around a NUL placeholder so the amount can be styled on its own
    val parts = stringResource(R.string.charity_reset_body, "\u0000").split("\u0000")
    // When the placeholder occurs once, parts has two entries. If the template has no argument
    // slot, split returns a single entry, after falls back to empty, and the whole body appears
    // before the amount.
    val before = parts[0]
    val after = if (1 < parts.size) parts[1] else ""
    // Back presses and outside taps on the Dialog call onReset. Drawing is left to
    // ResetDialogContent, which receives the theme colours and the split text.
    Dialog(onDismissRequest = onReset) {
        ResetDialogContent(onReset, onConfirm, colors, accent, before, after, message)
    }
}
