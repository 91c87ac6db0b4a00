/*
 * Draws one of two bottom-panel bodies, chosen by which constructor built the object, into a
 * Compose ColumnScope. One body picks country, province, city or calculation method by writing
 * into MutableState holders owned by the caller. The other body is a player card whose buttons
 * forward to FarajViewModel methods and whose reminder controls only set caller-owned flags.
 * Values are fixed at construction. Composition reads the current values of the State objects, so
 * the caller drives all updates through those holders.
 */
package app.navigation.actions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.quatalix.R
import ir.quatalix.app.core.prayer.City
import ir.quatalix.app.core.prayer.Country
import ir.quatalix.app.core.prayer.Province
import app.faraj.FarajViewModel
import app.faraj.PlayerState
import graphics.EditIcon
import app.prayer.CalculationMethod
import app.prayer.CityPath
import app.prayer.PrayerTimeRepository
import app.data.ReminderSettings
import theme.AccentColor
import app.theme.LocalAppColors
import timeformat.formatClockTime
import ui.AutoPlayIcon
import ui.ClockIcon
import ui.PlayerIcon

/**
 * Used as a composable lambda taking ColumnScope. Each constructor fills only its own group of
 * fields and leaves the other group null, so an instance serves exactly one panel.
 */
class PrayerPanelLambda : @Composable (ColumnScope) -> Unit {

  /**
   * Only the constructors set this: 0 from the settings constructor and 1 from the card
   * constructor.
   */
  private var kind: Int = 0 // 0 = settings, 1 = card

  /**
   * Shared by both panels as the accent for the radio buttons, the play button background, the
   * slider and the switch track.
   */
  private var color: Color = Color.Unspecified

  // Settings panel state
  private var selectionLevel: SelectionLevel? = null
  /**
   * Only its name function is used here, as the label source for every ChoiceGroup.
   */
  private var repository: PrayerTimeRepository? = null
  /**
   * Snapshot given at construction: items and the selected entry are read from it, while edits go
   * through cityPathState.
   */
  private var cityPath: CityPath? = null
  /**
   * Written on each selection. Copy keeps the fields the level does not change.
   */
  private var cityPathState: MutableState<CityPath>? = null
  /**
   * Set to null after any choice, which the caller can take as a signal to close the panel.
   */
  private var openLevel: MutableState<SelectionLevel?>? = null
  private var methodState: MutableState<CalculationMethod>? = null

  // Card panel state
  private var viewModel: FarajViewModel? = null
  /**
   * Read for playing, speed and progress. This class never writes it.
   */
  private var playerState: State<PlayerState>? = null
  /**
   * Receives the switch's requested value. The switch itself follows reminderState.
   */
  private var toggleRequest: MutableState<Boolean>? = null
  /**
   * Set to true when the enabled time chip is tapped. Nothing here sets it back to false.
   */
  private var showTimePicker: MutableState<Boolean>? = null
  private var onMoreClick: (() -> Unit)? = null
  private var reminderState: MutableState<ReminderSettings>? = null

  /**
   * Fills only the settings fields, so invokeSettings can unwrap them with !!.
   */
  constructor(
    selectionLevel: SelectionLevel,
    repository: PrayerTimeRepository,
    cityPath: CityPath,
    cityPathState: MutableState<CityPath>,
    openLevel: MutableState<SelectionLevel?>,
    methodState: MutableState<CalculationMethod>,
    color: Color,
  ) {
    kind = 0
    this.selectionLevel = selectionLevel
    this.repository = repository
    this.cityPath = cityPath
    this.cityPathState = cityPathState
    this.openLevel = openLevel
    this.methodState = methodState
    this.color = color
  }

  /**
   * Fills only the card fields, so invokeCard can unwrap them with !!.
   */
  constructor(
    viewModel: FarajViewModel,
    color: Color,
    playerState: State<PlayerState>,
    toggleRequest: MutableState<Boolean>,
    showTimePicker: MutableState<Boolean>,
    onMoreClick: () -> Unit,
    reminderState: MutableState<ReminderSettings>,
  ) {
    kind = 1
    this.viewModel = viewModel
    this.color = color
    this.playerState = playerState
    this.toggleRequest = toggleRequest
    this.showTimePicker = showTimePicker
    this.onMoreClick = onMoreClick
    this.reminderState = reminderState
  }

  @Composable
  override fun invoke(scope: ColumnScope) {
    // Any value other than 0 draws the card. Only 0 and 1 are ever assigned.
    when (kind) {
      0 -> invokeSettings()
      else -> invokeCard()
    }
  }

  @Composable
  private fun invokeSettings() {
    // These !! unwraps hold because kind 0 is set only by the constructor that assigns all six
    // fields.
    val selectionLevel: SelectionLevel = selectionLevel!!
    val repository: PrayerTimeRepository = repository!!
    val cityPath: CityPath = cityPath!!
    val cityPathState = cityPathState!!
    val openLevel = openLevel!!
    val methodState = methodState!!
    // Country, Province and City each render a ChoiceGroup for one level of cityPath. Method
    // renders its own radio list.
    when (selectionLevel) {
      SelectionLevel.Country -> {
        // The label function and onSelect are wrapped in remember, so the same instances are
        // reused until repository or the state holders change.
        ChoiceGroup(
            title = stringResource(R.string.prayer_country),
            items = repository.countries.value,
            selected = cityPath.country,
            label = remember(repository) { repository::name },
            onSelect = remember(cityPathState, openLevel) {
              { country: Country ->
                val province = country.provinces.first()
                // A new country resets to its first province and that province's first city.
                // first() throws if either list is empty.
                cityPathState.value = cityPathState.value.copy(country = country, province = province, city = province.cities.first())
                openLevel.value = null
              }
            },
        )
      }
      SelectionLevel.Province -> {
        // The list offered is the provinces of the snapshot's country, not of cityPathState's
        // current country.
        ChoiceGroup(
            title = stringResource(R.string.prayer_province),
            items = cityPath.country.provinces,
            selected = cityPath.province,
            label = remember(repository) { repository::name },
            onSelect = remember(cityPathState, openLevel) {
              { province: Province ->
                cityPathState.value = cityPathState.value.copy(province = province, city = province.cities.first())
                // The province choice keeps the country and resets the city to the new province's
                // first city. Then the open level is cleared.
                openLevel.value = null
              }
            },
        )
      }
      SelectionLevel.City -> {
        // Only the city changes. Country and province come from the current state value.
        ChoiceGroup(
            title = stringResource(R.string.prayer_city),
            items = cityPath.province.cities,
            selected = cityPath.city,
            label = remember(repository) { repository::name },
            onSelect = remember(cityPathState, openLevel) {
              { city: City ->
                cityPathState.value = cityPathState.value.copy(city = city)
                // Clearing the open level happens after the path write, so the closing signal
                // follows the new value.
                openLevel.value = null
              }
            },
        )
      }
      SelectionLevel.Method -> {
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = 16.dp)
                .padding(bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
          Text(
              stringResource(R.string.prayer_method_title),
              modifier = Modifier.padding(bottom = 12.dp),
              style = MaterialTheme.typography.titleMedium
          )
          // One row per CalculationMethod entry, in declaration order.
          for (method in CalculationMethod.entries) {
            // The clip comes before clickable, so the ripple stays inside the rounded shape. The
            // vertical padding comes after it, so that padding is also tappable.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .clickable {
                      // Picking a method stores it and clears the open level in one tap, even if
                      // it was already selected.
                      methodState.value = method
                      openLevel.value = null
                    }
                    .padding(vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
              // onClick is null, so the radio has no click target of its own and the whole row
              // handles the tap.
              RadioButton(
                  selected = method == methodState.value,
                  onClick = null,
                  modifier = Modifier.padding(12.dp),
                  colors = RadioButtonDefaults.colors(selectedColor = color)
              )
              // The selected method shows in bold as well as with a filled radio.
              Text(
                  stringResource(method.labelRes),
                  fontWeight = if (method == methodState.value) FontWeight.Bold else FontWeight.Normal
              )
            }
          }
        }
      }
    }
  }

  @Composable
  private fun invokeCard() {
    // The unwraps hold because kind 1 is set only by the constructor that assigns every card
    // field.
    val viewModel: FarajViewModel = viewModel!!
    val playerState = playerState!!
    val toggleRequest = toggleRequest!!
    val showTimePicker = showTimePicker!!
    val onMoreClick = onMoreClick!!
    val reminderState = reminderState!!
    Row(verticalAlignment = Alignment.CenterVertically) {
      Box(
          modifier = Modifier
              .size(40.dp)
              .clip(RoundedCornerShape(12.dp))
              .background(LocalAppColors.current.chipBackground),
          contentAlignment = Alignment.Center
      ) {
        // The icon is drawn at full opacity while playing and at 0.4 alpha otherwise.
        Icon(
            PlayerIcon,
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary.copy(alpha = if (playerState.value.playing) 1.0f else 0.4f)
        )
      }
      Spacer(modifier = Modifier.width(8.dp))
      Text(
          stringResource(R.string.faraj_player),
          modifier = Modifier.weight(1f),
          style = MaterialTheme.typography.titleSmall
      )
      // Each tap calls viewModel.cycleSpeed. The label below shows the new value once playerState
      // changes.
      Box(
          modifier = Modifier
              .clip(RoundedCornerShape(8.dp))
              .background(LocalAppColors.current.chipBackground)
              .clickable(onClick = viewModel::cycleSpeed)
              .padding(horizontal = 8.dp, vertical = 4.dp)
      ) {
        // Speed label is always laid out left-to-right
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
          // Shows the speed with an "x" suffix, so a speed of 2 reads "2x".
          Text(text = "${playerState.value.speed}x", style = MaterialTheme.typography.labelMedium)
        }
      }
      Spacer(modifier = Modifier.width(8.dp))
      // Shows Pause while playing and PlayArrow otherwise. Each tap calls viewModel.togglePlay.
      IconButton(
          onClick = viewModel::togglePlay,
          modifier = Modifier
              .size(44.dp)
              .clip(CircleShape)
              .background(color)
      ) {
        Icon(
            if (playerState.value.playing) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
            contentDescription = null,
            tint = Color.White
        )
      }
    }
    // Seek bar is always laid out left-to-right
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
      // Uses the Slider default range of 0 to 1, so progress is a fraction: 0.25 puts the thumb a
      // quarter of the way along. Each drag value goes to viewModel.seekTo.
      Slider(
          value = playerState.value.progress,
          onValueChange = viewModel::seekTo,
          colors = SliderDefaults.colors(thumbColor = color, activeTrackColor = color)
      )
    }
    Spacer(modifier = Modifier.height(8.dp))
    HorizontalDivider(color = LocalAppColors.current.divider)
    Spacer(modifier = Modifier.height(8.dp))
    Row(verticalAlignment = Alignment.CenterVertically) {
      Column(
          modifier = Modifier.weight(1f),
          verticalArrangement = Arrangement.spacedBy(4.dp),
          horizontalAlignment = Alignment.Start
      ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
          Icon(AutoPlayIcon, contentDescription = null, modifier = Modifier.size(18.dp), tint = AccentColor)
          Spacer(modifier = Modifier.width(6.dp))
          Text(stringResource(R.string.faraj_auto_title), style = MaterialTheme.typography.labelLarge)
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
          // The time chip only responds while the reminder is enabled. Tapping it asks the caller
          // to show a time picker through showTimePicker.
          Row(
              modifier = Modifier
                  .clip(CircleShape)
                  .background(LocalAppColors.current.chipBackground)
                  .clickable(
                      enabled = reminderState.value.enabled,
                      onClickLabel = stringResource(R.string.faraj_edit)
                  ) { showTimePicker.value = true }
                  .padding(horizontal = 8.dp, vertical = 3.dp),
              verticalAlignment = Alignment.CenterVertically
          ) {
            // One tint is shared by the clock icon and the time text. It is primary when enabled
            // and onSurfaceVariant when disabled.
            val tint = if (reminderState.value.enabled) {
              MaterialTheme.colorScheme.primary
            } else {
              MaterialTheme.colorScheme.onSurfaceVariant
            }
            Icon(ClockIcon, contentDescription = null, modifier = Modifier.size(14.dp), tint = tint)
            Spacer(modifier = Modifier.width(4.dp))
            // The hour and minute are formatted by formatClockTime and put into the
            // faraj_auto_time string resource.
            Text(
                stringResource(
                    R.string.faraj_auto_time,
                    formatClockTime(reminderState.value.hour, reminderState.value.minute)
                ),
                color = tint,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                EditIcon,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
          }
          // The overflow button just calls the caller's onMoreClick.
          IconButton(onClick = onMoreClick, modifier = Modifier.size(32.dp)) {
            Icon(Icons.Rounded.MoreVert, contentDescription = null)
          }
        }
      }
      // Flipping the switch only writes toggleRequest. The switch stays at its old position until
      // the caller updates reminderState.enabled.
      Switch(
          checked = reminderState.value.enabled,
          onCheckedChange = { toggleRequest.value = it },
          colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = color)
      )
    }
  }
}
