/*
 * Builds the prayer settings screen from the repository that ActionsViewModel holds. The saved
 * settings are copied into local state for city, method, daylight saving and midnight, and a
 * PrayerSettings choice is rebuilt from that state on every recomposition; the preview card shows
 * the day that choice gives. Selector rows and the preview's chip set a SelectionLevel, which
 * opens a bottom sheet for that level. The method sheet sets the method itself, and the place
 * sheets give cityId and level to CitySelectHandler. Only the save button writes the choice back
 * to the repository; the label properties turn the enums into string resources for every text
 * shown.
 */
package app.navigation.actions

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.jobs.TextButton
import app.jobs.TitledCard
import app.jobs.localizeDigits
import app.prayer.CalculationMethod
import app.prayer.PrayerDay
import app.prayer.PrayerName
import app.prayer.PrayerSettings
import app.social.Language
import app.theme.AppTheme
import app.theme.LocalAppColors
import ir.quatalix.R

/** The string naming this calculation method. */
val CalculationMethod.labelRes: Int
    get() = when (this) {
        // A when used as a value with no else branch must name every CalculationMethod entry, so a
        // new entry will not compile until it gets a string here.
        CalculationMethod.LEVA -> R.string.prayer_method_leva
        CalculationMethod.TEHRAN -> R.string.prayer_method_tehran
        CalculationMethod.MWL -> R.string.prayer_method_mwl
    }

/** The string naming this time of the day. */
val PrayerName.labelRes: Int
    get() = when (this) {
        // This is exhaustive over PrayerName in the same way. These labels name each cell of
        // DayPrayerTimesRow and also the prayer in its next-prayer line.
        PrayerName.FAJR -> R.string.prayer_fajr
        PrayerName.SUNRISE -> R.string.prayer_sunrise
        PrayerName.DHUHR -> R.string.prayer_dhuhr
        PrayerName.SUNSET -> R.string.prayer_sunset
        PrayerName.MAGHRIB -> R.string.prayer_maghrib
        PrayerName.MIDNIGHT -> R.string.prayer_midnight
    }

/** The name of the day's city in the edition's language. */
@Composable
fun TitleFor(day: PrayerDay): String =
    if (AppTheme.localLayoutStyle.current.language == Language.AR) day.city.ar else day.city.fa

/**
 * The prayer settings: country, province and city (each picked from a sheet), the calculation
 * method and daylight saving, with the chosen city's times for today; saving stores them and goes
 * back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PrayerSettingsScreen(
    onBack: () -> Unit,
    viewModel: ActionsViewModel = hiltViewModel(),
) {
    // The repository supplies the saved state, the place tree, localized names and the preview
    // times, and it stores the choice on save.
    val store = viewModel.store
    val context = LocalContext.current
    // This is collected as Compose state, so a change to the stored settings recomposes the
    // screen.
    val saved by store.prayerState.collectAsState()
    // These remember calls have no keys, so they take the saved values only on first composition.
    // After that the user's edits stay, even if prayerState changes, and they last until the
    // screen leaves composition.
    val cityId = remember { mutableIntStateOf(saved.cityId) }
    val method = remember { mutableStateOf(saved.method) }
    val dst = remember { mutableStateOf(saved.dst) }
    // No control on this screen edits midnight, so it is carried from the saved settings into the
    // choice unchanged.
    val midnight = remember { mutableStateOf(saved.midnight) }
    // Null means no sheet is open; any other value names the sheet to show.
    val level = remember { mutableStateOf<SelectionLevel?>(null) }
    // This is resolved again on every recomposition from cityId, and it gives the country,
    // province and city that the rows and sheets show.
    val path = store.findCity(cityId.intValue)
    val choice = PrayerSettings(path.city.id, method.value, dst.value, midnight.value)
    // The preview is keyed on choice, so it is computed again only when choice is unequal to the
    // previous one, not on every recomposition such as opening a sheet.
    val preview = remember(choice) { store.getPrayerDay(choice, null) }
    // The argument must not be null, because the !! throws a NullPointerException on null. Here it
    // always gets an element of path or of a sheet's list.
    val label: (Any?) -> String = { store.getLocalizedName(it!!) }

    // The title card stays fixed at the top, and the column below takes the remaining height
    // through weight(1f) and scrolls on its own.
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        TitledCard(title = stringResource(R.string.prayer_settings_title), onBack = onBack)
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // The preview's chip opens the same country sheet as the country row, so the place is
            // always picked again from the top level.
            SettingsCard { PrayerDayCard(preview) { level.value = SelectionLevel.COUNTRY } }
            SettingsCard {
                Column(Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Filled.LocationOn, null, tint = MaterialTheme.colorScheme.primary)
                        Spacer(Modifier.width(8.dp))
                        Text(stringResource(R.string.prayer_pick_city), style = MaterialTheme.typography.titleSmall)
                    }
                    Spacer(Modifier.height(10.dp))
                    // Each row shows the localized name of the matching level of path. Changing
                    // cityId therefore updates all three rows together.
                    SelectorRow(stringResource(R.string.prayer_country), label(path.country)) {
                        level.value = SelectionLevel.COUNTRY
                    }
                    Spacer(Modifier.height(8.dp))
                    SelectorRow(stringResource(R.string.prayer_province), label(path.province)) {
                        level.value = SelectionLevel.PROVINCE
                    }
                    Spacer(Modifier.height(8.dp))
                    SelectorRow(stringResource(R.string.prayer_city), label(path.city)) {
                        level.value = SelectionLevel.CITY
                    }
                }
            }
            SettingsCard {
                Column(Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Filled.Calculate, null, tint = MaterialTheme.colorScheme.primary)
                        Spacer(Modifier.width(8.dp))
                        Text(stringResource(R.string.prayer_method_title), style = MaterialTheme.typography.titleSmall)
                    }
                    Spacer(Modifier.height(10.dp))
                    // A null label drops the caption line, so the method row sits directly under
                    // the card's title.
                    SelectorRow(null, stringResource(method.value.labelRes)) { level.value = SelectionLevel.METHOD }
                    Spacer(Modifier.height(8.dp))
                    Text(
                        stringResource(R.string.prayer_method_caption),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        fontSize = 12.sp,
                    )
                }
            }
            SettingsCard {
                Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.LightMode, null, tint = MaterialTheme.colorScheme.primary)
                    Spacer(Modifier.width(8.dp))
                    Column(Modifier.weight(1f)) {
                        Text(stringResource(R.string.prayer_dst), style = MaterialTheme.typography.titleSmall)
                        Text(
                            stringResource(R.string.prayer_dst_caption),
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            fontSize = 12.sp,
                        )
                    }
                    // The switch changes only local state. This changes choice and so the preview,
                    // but nothing is stored until save.
                    Switch(checked = dst.value, onCheckedChange = { dst.value = it })
                }
            }
            // Saving runs store.update(choice), then shows a toast, then calls onBack, in that
            // order. Leaving through the title card's back action calls onBack alone, so the edits
            // are lost.
            TextButton(
                label = stringResource(R.string.prayer_save),
                onClick = {
                    store.update(choice)
                    Toast.makeText(context, R.string.prayer_saved, Toast.LENGTH_SHORT).show()
                    onBack()
                },
            )
        }
    }

    // The value is copied into a local val so that it can be smart-cast to non-null. This lets the
    // when below cover the four levels without a null branch.
    val open = level.value
    if (open != null) {
        // Dismissing the sheet only sets level to null; cityId and method keep their values.
        ModalBottomSheet(onDismissRequest = { level.value = null }) {
            val highlight = LocalAppColors.current.accent
            when (open) {
                // The country sheet lists every country. The province and city sheets list the
                // children of path's current country and province, so they always follow the
                // parent chosen last. The numbers 0, 1 and 2 tell CitySelectHandler the depth of
                // the pick.
                SelectionLevel.COUNTRY -> ChoiceGroup(
                    stringResource(R.string.prayer_country),
                    ItemListContent(store.countries.value, CitySelectHandler(cityId, level, 0), path.country, highlight, label),
                )
                SelectionLevel.PROVINCE -> ChoiceGroup(
                    stringResource(R.string.prayer_province),
                    ItemListContent(path.country.provinces, CitySelectHandler(cityId, level, 1), path.province, highlight, label),
                )
                SelectionLevel.CITY -> ChoiceGroup(
                    stringResource(R.string.prayer_city),
                    ItemListContent(path.province.cities, CitySelectHandler(cityId, level, 2), path.city, highlight, label),
                )
                SelectionLevel.METHOD -> Column(
                    modifier = Modifier.navigationBarsPadding().padding(horizontal = 16.dp).padding(bottom = 24.dp),
                ) {
                    Text(
                        stringResource(R.string.prayer_method_title),
                        modifier = Modifier.padding(bottom = 12.dp),
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // There is one row for each CalculationMethod entry, in declaration order.
                    // Tapping a row stores that method and closes the sheet in one step.
                    for (entry in CalculationMethod.entries) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clip(RoundedCornerShape(12.dp))
                                .clickable {
                                    method.value = entry
                                    level.value = null
                                }
                                .padding(vertical = 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // With onClick null the radio button does not take taps itself. The
                            // row's clickable handles the whole row, and the button only shows
                            // which method is selected.
                            RadioButton(
                                selected = entry == method.value,
                                onClick = null,
                                modifier = Modifier.padding(12.dp),
                                colors = RadioButtonDefaults.colors(selectedColor = highlight),
                            )
                            Text(
                                stringResource(entry.labelRes),
                                fontWeight = if (entry == method.value) FontWeight.Bold else FontWeight.Normal,
                            )
                        }
                    }
                }
            }
        }
    }
}

/** A card of the settings page. */
@Composable
fun SettingsCard(content: @Composable () -> Unit) {
    // The content is passed as the Surface's content, so every card has the same width, shape,
    // colour and shadow.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
        content = content,
    )
}

/** A chooser sheet's title over its list. */
@Composable
fun ChoiceGroup(title: String, content: (androidx.compose.foundation.lazy.LazyListScope) -> Unit) {
    // The navigation bar padding keeps the end of the list above the system navigation bar in the
    // sheet.
    Column(Modifier.navigationBarsPadding().padding(horizontal = 16.dp).padding(bottom = 24.dp)) {
        Text(title, modifier = Modifier.padding(bottom = 12.dp), style = MaterialTheme.typography.titleMedium)
        // The content is the LazyListScope builder that ItemListContent returns, and it fills the
        // list directly.
        LazyColumn(content = content)
    }
}

/** An optional [label] over a row that shows [value] and opens its chooser. */
@Composable
fun SelectorRow(label: String?, value: String, onClick: () -> Unit) {
    Column {
        if (label != null) {
            Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
            Spacer(Modifier.height(4.dp))
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(LocalAppColors.current.softBackground)
                .clickable(onClick = onClick)
                .padding(14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) makes the value take the free width, which pushes the dropdown arrow to
            // the row's end.
            Text(value, modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            Icon(Icons.Filled.ArrowDropDown, null)
        }
    }
}

/** The day's prayer times in its city, with the city chooser's chip beside the title. */
@Composable
fun PrayerDayCard(day: PrayerDay, onPickCity: () -> Unit) {
    val accent = LocalAppColors.current.accent
    Column(Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.Schedule, null, tint = accent)
            Spacer(Modifier.width(8.dp))
            Text(
                stringResource(R.string.prayer_horizon, TitleFor(day)),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleSmall,
            )
            // The chip is clipped to a circle before its background is drawn, so both the tint and
            // the tap ripple stay inside the pill shape.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(LocalAppColors.current.chip)
                    .clickable(onClick = onPickCity)
                    .padding(start = 10.dp, top = 4.dp, end = 6.dp, bottom = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(stringResource(R.string.prayer_pick_city), color = accent, fontSize = 11.sp, fontWeight = FontWeight.Medium)
                Icon(Icons.Filled.ArrowDropDown, null, Modifier.size(16.dp), tint = accent)
            }
        }
        Spacer(Modifier.height(12.dp))
        // Labels use muted, times use onSurface, cells use track and the next prayer uses the
        // accent.
        DayPrayerTimesRow(
            day,
            LocalAppColors.current.muted,
            MaterialTheme.colorScheme.onSurface,
            LocalAppColors.current.track,
            accent,
        )
    }
}

/**
 * The day's times side by side, each under its name; the next prayer (given for today only) is set
 * off in [accentColor] on a tint of it, the others lie on [trackColor].
 */
@Composable
fun DayPrayerTimesRow(
    day: PrayerDay,
    labelColor: Color,
    timeColor: Color,
    trackColor: Color,
    accentColor: Color,
    modifier: Modifier = Modifier,
) {
    // When next is null, no cell is highlighted and the next-prayer line is left out.
    val next = day.next
    Column(modifier) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(4.dp)) {
            // Each entry of times becomes one cell. The cells keep the order of times, whatever
            // the order of the PrayerName entries.
            day.times.forEach { (name, time) ->
                val isNext = next?.prayer == name
                // weight(1f) gives every cell an equal share of the row, whatever the number of
                // times.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clip(RoundedCornerShape(10.dp))
                        .background(if (isNext) accentColor.copy(alpha = 0.15f) else trackColor)
                        .padding(vertical = 8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // maxLines = 1 keeps a long name from wrapping, so all the cells keep one
                    // height.
                    Text(stringResource(name.labelRes), color = if (isNext) accentColor else labelColor, fontSize = 11.sp, maxLines = 1)
                    Text(
                        localizeDigits("%02d:%02d".format(time.hour, time.minute)),
                        color = if (isNext) accentColor else timeColor,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
            }
        }
        if (next != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                stringResource(
                    R.string.prayer_next,
                    stringResource(next.prayer.labelRes),
                    localizeDigits("%d:%02d".format(next.minutes / 60, next.minutes % 60)),
                ),
                color = accentColor,
                fontSize = 12.sp,
            )
        }
    }
}
