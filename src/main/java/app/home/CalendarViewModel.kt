package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.channel.ChannelRepository
import app.data.PlanRepository
import app.navigation.actions.CalendarRepository
import app.prayer.PrayerTimeRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * ViewModel for the Home screen.
 *
 * [targetDateOffset] is combined with the prayer store's settings (0 = today).
 */
class CalendarViewModel(
    val calendar: CalendarRepository,
    private val channel: ChannelRepository,
    private val prayerStore: PrayerTimeRepository,
    private val plans: PlanRepository,
) : ViewModel() {
    /**
     * allDays is the same MutableStateFlow, so a write through either name is seen through both.
     */
    private val dayCache = MutableStateFlow(emptyList<Any>())
    val allDays: MutableStateFlow<List<Any>> = dayCache

    init {
        viewModelScope.launch {
        }
    }

    /**
     * Must stay above channelEvents: properties initialize in order, and combine would otherwise
     * get null.
     */
    val targetDateOffset = MutableStateFlow(0)

    /**
     * Only settings is passed on, and stateIn drops equal values, so an offset change alone
     * reaches no collector. Null until the first value.
     */
    val channelEvents = combine(prayerStore.settingsState, targetDateOffset) { settings, offset ->
        settings
    }.flowOn(Dispatchers.Default).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    val channelEvents2 = channel.hasNewContentFlow

    /**
     * Case 0 reads calendar from this ViewModel for each value; null until the calendar first
     * emits.
     */
    val calendarEvents = FlowBuilder(calendar.calendarFlow.onStart { }, this, 0)
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
}
