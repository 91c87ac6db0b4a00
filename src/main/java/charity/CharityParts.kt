/*
 * Compose pieces of the charity screens: a donation amount field with quick picks from past
 * amounts, a summary of the reminder setting, a narration with a share button, the reset
 * confirmation card, and the currency setting with its picker sheet. They keep no state of their
 * own. Amounts, visibility flags and the chosen currency live in MutableState objects or settings
 * the caller passes in, and each piece either writes to those or calls a given callback. Strings
 * come from resources, so the text follows the app's language.
 */
package charity

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.data.ReminderSettings
import app.jobs.formatTime
import app.jobs.localizeDigits
import app.theme.AppColors
import ir.quatalix.R
import ir.quatalix.app.feature.charity.Narration
import java.util.Locale

/*
 * The charity screens' parts their callers name (CharityScreen, CharitySettingsScreen) and the
 * tree lacks; CurrencyPicker is the body of the compiled CurrencySheet.
 */

/** The amount field and its add button; the recent amounts fill the field when tapped. */
@Suppress("UNCHECKED_CAST")
@Composable
fun DonationEntry(
    customAmount: MutableState<String>,
    viewModel: CharityViewModel,
    context: Context,
    currencyDisplay: String,
    state: CharityState,
) {
    // DonationEntry emits its children without a container of its own, so they stack in whatever
    // Column or other layout the caller places it in.
    Text(text = stringResource(R.string.charity_add_title), style = MaterialTheme.typography.titleSmall)
    Spacer(Modifier.height(10.dp))
    // Every keystroke is stored as typed. The number keyboard is only a hint, so the text is not
    // filtered to digits here.
    OutlinedTextField(
        value = customAmount.value,
        onValueChange = { customAmount.value = it },
        modifier = Modifier.fillMaxWidth(),
        singleLine = true,
        placeholder = { Text(text = stringResource(R.string.charity_amount_hint)) },
        suffix = { Text(text = currencyDisplay) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        shape = RoundedCornerShape(12.dp),
    )
    // The most recent amounts first, each once.
    val recent = state.history.asReversed().distinct().take(4)
    // With history [5000, 2000, 5000, 1000], the chips read 1000, 5000, 2000: the list is
    // reversed, repeats are dropped and at most four are kept. An empty history shows no chip row
    // at all.
    if (recent.isNotEmpty()) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The label groups digits in the US pattern and then passes the result through
            // localizeDigits. A tap writes the ungrouped amount.toString(), for example 12000,
            // into the field.
            recent.forEach { amount ->
                AssistChip(
                    onClick = { customAmount.value = amount.toString() },
                    label = { Text(text = localizeDigits(String.format(Locale.US, "%,d", amount))) },
                )
            }
        }
    }
    Spacer(Modifier.height(10.dp))
    // The button is disabled while the field is empty or whitespace. A click builds a
    // CharityActionLambda from the amount state, view model and context and runs it at once. The
    // state is passed as MutableState<Any?>, the unchecked cast that the Suppress annotation
    // covers.
    app.jobs.TextButton(
        label = stringResource(R.string.charity_add),
        onClick = { CharityActionLambda(customAmount as MutableState<Any?>, viewModel, context).invoke() },
        enabled = customAmount.value.isNotBlank(),
    )
}

/** The reminder as saved: on at its time, or off; the button opens the settings. */
@Composable
fun ReminderSummary(onOpenSettings: () -> Unit, settings: ReminderSettings) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.Notifications, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(8.dp))
        // weight(1f) lets the title column take the spare width, which pushes the change button to
        // the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = stringResource(R.string.charity_reminder_title), style = MaterialTheme.typography.titleSmall)
            Text(
                text = if (settings.enabled) {
                    // The formatted hour and minute fill the format argument of the reminder-time
                    // string. A disabled reminder shows the off string whatever time is saved.
                    stringResource(R.string.charity_reminder_time, formatTime(settings.hour, settings.minute))
                } else {
                    stringResource(R.string.charity_reminder_off)
                },
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
        TextButton(onClick = onOpenSettings) {
            Icon(imageVector = Icons.Filled.Edit, contentDescription = null, modifier = Modifier.size(16.dp))
            Spacer(modifier = Modifier.width(4.dp))
            Text(text = stringResource(R.string.charity_reminder_change))
        }
    }
}

/** A narration: its text, who said it and its source; share sends the three as plain text. */
@Composable
fun NarrationBlock(narration: Narration, context: Context) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(
            text = narration.speaker,
            modifier = Modifier.weight(1f),
            style = MaterialTheme.typography.titleSmall,
            color = MaterialTheme.colorScheme.primary,
        )
        // Blank parts are dropped before joining, so text A, an empty speaker and source B are
        // shared as two lines, A then B, with no empty line between. FLAG_ACTIVITY_NEW_TASK is
        // added because starting an activity from a context that is not an Activity requires it.
        IconButton(onClick = {
            val text = listOf(narration.text, narration.speaker, narration.source).filter { it.isNotBlank() }.joinToString("\n")
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }) {
            Icon(Icons.Filled.Share, contentDescription = stringResource(R.string.charity_share))
        }
    }
    Text(text = narration.text, lineHeight = 24.sp)
    // The source line and its spacer appear only when the source is not blank, the same rule the
    // share text uses.
    if (narration.source.isNotBlank()) {
        Spacer(Modifier.height(6.dp))
        Text(text = narration.source, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
    }
}

/** The reset dialog's card: the body with [message] set in bold accent between [before] and [after], then cancel and confirm. */
@Composable
fun ResetDialogContent(
    onReset: () -> Unit,
    onConfirm: () -> Unit,
    colors: AppColors,
    accent: Color,
    before: String,
    after: String,
    message: String,
) {
    // The card colour comes from the passed AppColors rather than MaterialTheme, while the title
    // style does come from MaterialTheme.
    Surface(shape = RoundedCornerShape(20.dp), color = colors.surface) {
        Column(modifier = Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Text(text = stringResource(R.string.charity_reset), style = MaterialTheme.typography.titleMedium)
            Text(
                text = buildAnnotatedString {
                    append(before)
                    // Only message gets the accent colour and bold weight. For example, before
                    // "You gave ", message "5" and after " times" render as one run of text with
                    // only 5 highlighted.
                    withStyle(SpanStyle(color = accent, fontWeight = FontWeight.Bold)) { append(message) }
                    append(after)
                },
            )
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                // Cancel calls onReset, and the confirm button, drawn in the accent colour, calls
                // onConfirm.
                TextButton(onClick = onReset) { Text(text = stringResource(R.string.cancel)) }
                TextButton(onClick = onConfirm) { Text(text = stringResource(R.string.charity_reset_confirm), color = accent) }
            }
        }
    }
}

/** The currency row of the settings: the chosen currency and a button that opens the picker sheet. */
@Composable
fun CurrencySection(showCurrencyDialog: MutableState<Boolean>, currency: MutableState<Currency>, defaultCurrency: Currency) {
    // The subtitle shows currencyLabel of the default and chosen currencies. The sheet is not
    // drawn here; the button only sets showCurrencyDialog so the caller can show it.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(Icons.Filled.Payments, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(8.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = stringResource(R.string.charity_currency), style = MaterialTheme.typography.titleSmall)
            Text(
                text = currencyLabel(defaultCurrency, currency.value),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
        TextButton(onClick = { showCurrencyDialog.value = true }) {
            Text(text = stringResource(R.string.charity_reminder_change))
        }
    }
}

/**
 * The currency sheet: a title, then one row per [Currency]; the selected row is tinted with
 * [containerColor] and carries a check. A tap selects the row's currency and then hides the sheet.
 */
@Composable
fun CurrencyPicker(
    selectedCurrency: MutableState<Currency>,
    sheetVisible: MutableState<Boolean>,
    containerColor: Color,
    currentCurrency: Currency,
) {
    Column(modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
        Text(
            text = stringResource(R.string.charity_currency_pick),
            modifier = Modifier.padding(bottom = 12.dp),
            style = MaterialTheme.typography.titleMedium,
        )
        // Rows follow the enum's declaration order, TOMAN then IQD, so the sheet lists both
        // currencies each time.
        for (c in Currency.entries) {
            val selected = c == selectedCurrency.value
            // Clip comes before clickable and background so the ripple and the tint keep the
            // rounded corners. Padding comes last, so the whole padded row responds to taps.
            Row(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                        // The chosen currency is written before the sheet is hidden; both are
                        // plain state writes that the caller observes.
                        selectedCurrency.value = c
                        sheetVisible.value = false
                    }
                    .background(if (selected) containerColor.copy(alpha = 0.1f) else MaterialTheme.colorScheme.surface)
                    .padding(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label marks the edition's default currency, not the selection.
                Text(
                    text = currencyLabel(currentCurrency, c),
                    modifier = Modifier.weight(1f),
                    fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
                )
                // Only the selected row gets the check and the semi-bold label.
                if (selected) {
                    Icon(Icons.Filled.Check, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
                }
            }
        }
    }
}
