/*
 * Draws the missed-prayer screen from CounterViewModel's counters and sync state. NamazContent
 * walks namazGroups and looks each key up in the counter list. It hands each row its label, its
 * value and its step handlers. A tap on a value stores that key as the one being edited, which
 * opens NamazEditDialog. On save, the dialog passes the parsed number to setCount and clears the
 * key, which closes it. namazLabel supplies the label for both the rows and the dialog.
 */
@file:JvmName("NamazScreen")

package app.core.tasks

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bedtime
import androidx.compose.material.icons.filled.Cloud
import androidx.compose.material.icons.filled.CloudDone
import androidx.compose.material.icons.filled.CloudOff
import androidx.compose.material.icons.filled.CloudUpload
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.WbSunny
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.jobs.TitledCard
import app.theme.LocalAppColors
import ir.quatalix.R
import platform.android.DigitUtils

/** The counters on the screen, grouped: the five daily prayers, the signs prayer, the fasts. */
val namazGroups = listOf(
    NamazGroup(R.string.namaz_group_daily, Icons.Filled.WbSunny, null, listOf("sobh", "zohr", "asr", "maghrib", "isha")),
    NamazGroup(R.string.namaz_group_ayat, Icons.Filled.Cloud, Color(0xFF3B82F6), listOf("ayat")),
    NamazGroup(R.string.namaz_group_rozeh, Icons.Filled.Bedtime, Color(0xFFF59E0B), listOf("rozeh")),
)

/** The label of the counter [key], one of NamazCounterMerger.prayerNames. */
fun namazLabel(key: String): Int = when (key) {
    "sobh" -> R.string.namaz_sobh
    "zohr" -> R.string.namaz_zohr
    "asr" -> R.string.namaz_asr
    "maghrib" -> R.string.namaz_maghrib
    "isha" -> R.string.namaz_isha
    "ayat" -> R.string.namaz_ayat
    else -> R.string.namaz_rozeh
}

/**
 * The missed prayers and fasts to make up: one counter per prayer, in groups, with minus and plus,
 * and a tap on the number to type it; where the counters stand against the server on top.
 */
@Composable
fun NamazContent(onBack: () -> Unit, viewModel: CounterViewModel = hiltViewModel()) {
    // Both are StateFlows, so the screen starts from their current values and recomposes on each
    // change, including the PENDING state that setCount sets before it syncs.
    val items by viewModel.items.collectAsState()
    val syncState by viewModel.syncState.collectAsState()
    // The counter being typed in, or null while no dialog is open.
    var editing by rememberSaveable { mutableStateOf<String?>(null) }
    val colors = LocalAppColors.current

    // navigationBarsPadding on the outer column keeps both the title card and the scroll area
    // above the navigation bar.
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).navigationBarsPadding()) {
        TitledCard(
            title = stringResource(R.string.namaz_title),
            subtitle = stringResource(R.string.namaz_subtitle),
            onBack = onBack,
        )
        // Weight 1 gives the scroll area the height left under the title card; the sync row
        // scrolls together with the groups.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            NamazSyncRow(syncState)
            // Groups appear in namazGroups' order, each as one raised card, and a group's keys
            // decide which counters it lists.
            namazGroups.forEach { group ->
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp),
                    color = MaterialTheme.colorScheme.surface,
                    shadowElevation = 1.dp,
                ) {
                    Column(modifier = Modifier.padding(vertical = 8.dp)) {
                        Row(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                            // The daily group has no tint, so its icon falls back to the theme's
                            // primary colour.
                            Icon(group.icon, contentDescription = null, tint = group.tint ?: MaterialTheme.colorScheme.primary)
                            Spacer(Modifier.width(8.dp))
                            Text(stringResource(group.title), style = MaterialTheme.typography.titleSmall)
                        }
                        // A divider goes before every row except the first. The five daily prayers
                        // therefore get four dividers and the single-key groups get none.
                        group.keys.forEachIndexed { index, key ->
                            if (index > 0) HorizontalDivider(color = colors.divider)
                            // A key with no counter in items shows 0, the same default countOf
                            // gives the dialog. The row's background is the group's tint at 12%
                            // alpha, or the accent colour for the untinted daily group.
                            NamazItemContent(
                                label = stringResource(namazLabel(key)),
                                count = items.firstOrNull { it.key == key }?.value ?: 0,
                                containerColor = (group.tint ?: colors.accent).copy(alpha = 0.12f),
                                onClick = { editing = key },
                                onDecrement = CounterStep(viewModel, key, 1),
                                onIncrement = CounterStep(viewModel, key, 0),
                            )
                        }
                    }
                }
            }
        }
    }

    // The dialog sits outside the column and opens whenever a key is being edited.
    // rememberSaveable keeps that key, so an open dialog survives recreation. Saving writes the
    // value first and then clears the key.
    editing?.let { key ->
        NamazEditDialog(
            label = stringResource(namazLabel(key)),
            count = viewModel.countOf(key),
            onDismiss = { editing = null },
            onSave = { value ->
                viewModel.setCount(value, key)
                editing = null
            },
        )
    }
}

/** Where the counters stand against the server, as an icon and a line. */
@Composable
fun NamazSyncRow(state: NamazSyncState) {
    // The when covers all four states, so a new NamazSyncState must get an icon and a line here
    // before this compiles.
    val (icon, text) = when (state) {
        NamazSyncState.SYNCED -> Icons.Filled.CloudDone to R.string.namaz_sync_synced
        NamazSyncState.PENDING -> Icons.Filled.CloudUpload to R.string.namaz_sync_pending
        NamazSyncState.LOCAL_ONLY -> Icons.Filled.PhoneAndroid to R.string.namaz_sync_local
        NamazSyncState.OFFLINE -> Icons.Filled.CloudOff to R.string.namaz_sync_offline
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        Spacer(Modifier.width(6.dp))
        Text(stringResource(text), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
    }
}

/** Types a counter's value; save takes whole numbers from 0 up, in either digits, and stays off otherwise. */
@Composable
fun NamazEditDialog(label: String, count: Int, onDismiss: () -> Unit, onSave: (Int) -> Unit) {
    // The text is taken from count only when the dialog enters composition, so later changes to
    // count do not overwrite what is being typed. Closing and reopening the dialog starts again
    // from the current count.
    var text by rememberSaveable { mutableStateOf(count.toString()) }
    // Recomputed on every edit. " 12 " trims to 12. "-3", an empty field, letters, or a number
    // beyond Int's range all give null, which marks the field as an error and turns save off.
    val value = DigitUtils.normalizeDigits(text).trim().toIntOrNull()?.takeIf { it >= 0 }
    // Save calls onSave only with a parsed value, and onDismiss serves both the cancel button and
    // a tap outside the dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = { value?.let(onSave) }, enabled = value != null) {
                Text(stringResource(R.string.namaz_save))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
        title = { Text(stringResource(R.string.namaz_edit_title)) },
        text = {
            OutlinedTextField(
                value = text,
                onValueChange = { text = it },
                label = { Text(label) },
                singleLine = true,
                isError = value == null,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            )
        },
    )
}
