/*
 * Saves the values held in Compose state from one of two settings sheets, then shows a toast and
 * calls onDone. The public constructors fix the mode. The prayer one stores city, calculation
 * method, DST flag and midnight mode, and the charity one stores currency and a reminder time.
 * Each value is read and cast at invoke time, so it saves whatever the states hold when the action
 * runs.
 */
package app.navigation.actions

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import charity.CharityViewModel
import charity.Currency
import ir.quatalix.R
import app.notifications.FeatureFlag
import app.prayer.CalculationMethod
import app.prayer.MidnightMode
import app.prayer.PrayerSettings
import app.prayer.PrayerTimeRepository
import app.data.ReminderSettings

/**
 * Save action of the settings sheets:
 *   mode0: prayer settings
 *   mode1: charity currency and reminder settings
 */
internal class SaveAction private constructor(
    private val mode: Int,
    private val owner: Any,
    private val context: Context,
    private val onDone: () -> Unit,
    private val firstValue: MutableIntState,
    private val valueState: MutableState<*>,
    private val flagState: MutableState<*>,
    private val secondValue: Any,
) : () -> Unit {

    constructor(
        owner: PrayerTimeRepository,
        context: Context,
        onDone: () -> Unit,
        firstValue: MutableIntState,
        valueState: MutableState<*>,
        flagState: MutableState<*>,
        secondValue: MutableState<*>,
    ) : this(0, owner, context, onDone, firstValue, valueState, flagState, secondValue)

    /**
     * The argument order differs from the primary constructor: the hour and minute states come
     * last and map to firstValue and secondValue.
     */
    constructor(
        owner: CharityViewModel,
        context: Context,
        onDone: () -> Unit,
        valueState: MutableState<*>,
        flagState: MutableState<*>,
        firstValue: MutableIntState,
        secondValue: MutableIntState,
    ) : this(1, owner, context, onDone, firstValue, valueState, flagState, secondValue)

    override fun invoke() {
        when (mode) {
            0 -> {
                val store = owner as PrayerTimeRepository
                val cityId = firstValue.intValue
                val method = valueState.value as CalculationMethod
                val dst = flagState.value as Boolean
                val midnight = (secondValue as MutableState<*>).value as MidnightMode?
                val settings = PrayerSettings(cityId, method, dst, midnight)
                // apply writes to disk in the background, and a null midnight mode makes putString
                // remove the key.
                store.preferences.edit()
                    .putInt("city_id", cityId)
                    .putString("method", method.key)
                    .putBoolean("dst", dst)
                    .putString("midnight", midnight?.key)
                    .apply()
                // Setting the state after the edit publishes the new settings to observers at
                // once, even before the disk write finishes.
                store.settingsState.value = settings
                Toast.makeText(context, R.string.prayer_saved, Toast.LENGTH_SHORT).show()
                onDone.invoke()
            }

            else -> {
                val vm = owner as CharityViewModel
                val currency = valueState.value as Currency
                val enabled = flagState.value as Boolean
                val hour = firstValue.intValue
                val minute = (secondValue as MutableIntState).intValue
                val settings = ReminderSettings(hour, minute, enabled)
                val store = vm.store
                // Only store the currency when it actually changed.
                if (currency != store.state.value.currency) {
                    // Saves a copy of the current state with only the currency replaced.
                    store.save("currency", store.state.value.copy(currency = currency))
                }
                vm.prefs.putReminder(FeatureFlag.CHARITY, settings)
                // Scheduling runs on every save, whether the reminder is enabled or not.
                vm.scheduler.schedule()
                Toast.makeText(context, R.string.charity_saved, Toast.LENGTH_SHORT).show()
                onDone.invoke()
            }
        }
    }
}
