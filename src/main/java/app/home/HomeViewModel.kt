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
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * ViewModel for the Home screen.
 *
 * [targetDateOffset] is combined with the prayer store's settings (0 = today).
 */
class HomeViewModel(
    val calendar: CalendarRepository,
    val channel: ChannelRepository,
    private val prayerStore: PrayerTimeRepository,
    val plans: PlanRepository,
) : ViewModel() {
    /**
     * allDays is the same MutableStateFlow, so a write through either name is seen through both.
     */
    private val dayCache = MutableStateFlow(emptyList<Any>())
    val allDays: MutableStateFlow<List<Any>> = dayCache

    /** My plans, the channel's new-post check and the stored calendar load side by side. */
    init {
        for (caseId in 0..2) viewModelScope.launch(block = HomeLoadSuspend(this, caseId))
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

    val channelEvents2 = channel.hasNewContent

    /**
     * Today's dates and occasions, worked out again for each calendar value; null until the
     * calendar first emits.
     */
    val calendarEvents = calendar.calendarFlow.map { homeToday(calendar.get(), it) }
        .flowOn(Dispatchers.Default)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)
}
