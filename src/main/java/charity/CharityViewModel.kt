/*
 * Wires the charity screen to CharityStore, the charity reminder settings and a narration list. On
 * creation it starts one sync and a narration cache load that, when it returns a list, replaces
 * the bundled one. reset and save write through store.bumpRevision, which persists the change and
 * schedules the next sync.
 */
package charity

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.data.NarrationCache

import ir.quatalix.R
import ir.quatalix.app.feature.charity.Narration

import kotlin.random.Random

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

import app.notifications.FeatureFlag
import app.notifications.PreferenceStore
import app.data.ReminderSettings

import analytics.Analytics

/**
 * Exposes the charity state from the store, the charity feature preference and
 * a narration picked at random from the list bundled as a raw JSON resource.
 */
class CharityViewModel(
    context: Context,
    json: Json,
    narrationCache: NarrationCache,
    val store: CharityStore,
    val prefs: PreferenceStore,
    val scheduler: CharityReminderScheduler,
    val analytics: Analytics
) : ViewModel() {

  /**
   * The same flow instance the store updates in persist, so merged and local changes both reach
   * the screen.
   */
  val state: StateFlow<CharityState> = store.state

  /** Current value of the charity feature preference. */
  val charityEnabled = MutableStateFlow(prefs.settingsFor(FeatureFlag.CHARITY))


  /**
   * If the bundled resource cannot be read or decoded, the list starts empty.
   */
  private val narrationList: MutableStateFlow<List<Narration>> =
      MutableStateFlow(
          runCatching {
                val raw = context.resources.openRawResource(R.raw.charity).bufferedReader().use { it.readText() }
                json.decodeFromString(ListSerializer(Narration.serializer()), raw)
              }
              .getOrDefault(emptyList()))

  /**
   * Fixed for the ViewModel's lifetime, so the same relative position is picked when the list is
   * replaced: offset 0.5 with 10 items gives index 5; an empty list gives index 0 and getOrNull
   * returns null.
   */
  private val randomOffset = Random.nextDouble()
  val currentNarration: StateFlow<Narration?> =
      narrationList.map { list ->
            list.getOrNull((randomOffset * list.size).toInt())
          }
          .stateIn(
          viewModelScope,
          SharingStarted.Eagerly,
          narrationList.value.let {
            // Computed up front so the flow holds a narration before the map runs.
            it.getOrNull((randomOffset * it.size).toInt())
          })

  init {
    viewModelScope.launch {
      store.sync()
    }
    viewModelScope.launch {
      // A null result leaves the bundled list in place.
      narrationCache.load()?.let { narrationList.value = it }
    }
  }

  /** Clears the total, as paid out. */
  fun reset(context: Context) {
    // When the total is already 0 no revision is bumped, but the analytics event and toast still
    // fire; history is left as is.
    if (store.state.value.total != 0L) {
      store.bumpRevision("state", store.state.value.copy(total = 0L))
    }
    analytics.event("charity_paid", emptyMap())
    Toast.makeText(context, R.string.charity_reset_done, Toast.LENGTH_SHORT).show()
  }

  /** Stores the currency (when it changed) and the reminder, then re-arms the reminder. */
  fun save(context: Context, currency: Currency, enabled: Boolean, hour: Int, minute: Int) {
    // The currency revision is bumped only on a real change, while the reminder settings are saved
    // every time.
    if (currency != store.state.value.currency) {
      store.bumpRevision("currency", store.state.value.copy(currency = currency))
    }
    val settings = ReminderSettings(hour, minute, enabled)
    prefs.save(FeatureFlag.CHARITY, settings)
    // Updated to the saved settings so observers see the change without reading the preference
    // again.
    charityEnabled.value = settings
    scheduler.schedule()
    Toast.makeText(context, R.string.charity_saved, Toast.LENGTH_SHORT).show()
  }
}
