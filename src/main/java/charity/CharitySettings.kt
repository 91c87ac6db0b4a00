/*
 * Shows the charity settings screen. It copies the view model's currency and reminder into
 * saveable local state, and the card sections, a time picker and a currency bottom sheet edit only
 * those copies. The save button hands all the values to vm.save and then navigates back. Whether
 * each dialog shows depends on a boolean state that the sections set and the dismiss callbacks
 * clear. currencyLabel formats a currency name and marks the edition's default currency with a
 * suffix.
 */
package charity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.data.SyncItem
import ir.quatalix.R
import ir.quatalix.app.feature.charity.CharityStateValue
import java.util.LinkedHashMap
import app.jobs.TextButton
import app.jobs.TimePickerDialog
import app.jobs.TitledCard
import app.theme.LocalAppColors
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import app.social.Language
import app.social.LocaleManager
import app.notifications.ReminderPermissionEffect

/**
 * Charity settings: the currency and the reminder time, edited in local state and stored
 * together by the save button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CharitySettingsScreen(onBack: () -> Unit, vm: CharityViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // The view model state is read on every recomposition. The rememberSaveable initializers below
    // use it only on the first composition, so later changes in the view model never overwrite the
    // user's unsaved edits. These copies also survive configuration changes.
    val state = vm.state.value
    val reminder = vm.charityEnabled.value
    val currency = rememberSaveable { mutableStateOf(state.currency) }
    val reminderEnabled = rememberSaveable { mutableStateOf(reminder.enabled) }
    val hour = rememberSaveable { mutableIntStateOf(reminder.hour) }
    val minute = rememberSaveable { mutableIntStateOf(reminder.minute) }
    val showTimePicker = rememberSaveable { mutableStateOf(false) }
    val showCurrencyDialog = rememberSaveable { mutableStateOf(false) }
    // An Arabic edition defaults to IQD and any other language to TOMAN. The section and the
    // picker both receive this value, so the default gets its suffix in both places.
    val defaultCurrency = if (LocaleManager.currentEdition().language == Language.AR) Currency.IQD else Currency.TOMAN
    val containerColor = LocalAppColors.current.containerColor

    // This effect is keyed on the local, unsaved toggle rather than the stored reminder, so it
    // follows the switch as soon as the user flips it.
    ReminderPermissionEffect(reminderEnabled.value)

    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        TitledCard(stringResource(R.string.charity_settings_title), onBack = onBack)

        // weight(1f) gives the scrolling column only the height that is left over, which keeps the
        // save button pinned below it.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            // Currency section.
            CharityCard {
                CurrencySection(showCurrencyDialog, currency, defaultCurrency)
            }
            // Reminder section.
            CharityCard {
                Column { ReminderCardContent(reminderEnabled, showTimePicker, hour, minute, containerColor) }
            }
        }

        // Bottom action: a single save stores currency and reminder.
        TextButton(
            label = stringResource(R.string.charity_save),
            onClick = {
                vm.save(context, currency.value, reminderEnabled.value, hour.intValue, minute.intValue)
                onBack()
            },
            modifier = Modifier.navigationBarsPadding().padding(16.dp),
            loading = false,
        )
    }

    // The picker opens with the current local time. Its trailing lambda only writes the chosen
    // hour and minute, and the dismiss callback hides the picker.
    if (showTimePicker.value) {
        TimePickerDialog(
            hour.intValue,
            minute.intValue,
            { showTimePicker.value = false },
        ) { newHour, newMinute ->
            hour.intValue = newHour
            minute.intValue = newMinute
        }
    }

    if (showCurrencyDialog.value) {
        // Dismissing the sheet clears the flag that CurrencySection set. The picker gets the same
        // currency and visibility states.
        ModalBottomSheet(onDismissRequest = { showCurrencyDialog.value = false }) {
            CurrencyPicker(currency, showCurrencyDialog, containerColor, defaultCurrency)
        }
    }
}

/** Label of [currency]; the edition's default currency gets an extra suffix. */
@Composable
fun currencyLabel(defaultCurrency: Currency, currency: Currency): String =
    if (currency == defaultCurrency) {
        // For example, when the default is TOMAN and the currency is TOMAN, the currency's label
        // is passed as the argument of charity_default_suffix. Any other currency gets its plain
        // label.
        stringResource(R.string.charity_default_suffix, stringResource(currency.labelRes))
    } else {
        stringResource(currency.labelRes)
    }
