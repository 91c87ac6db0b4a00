package app.calendar

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.AuthFailure
import app.auth.AuthSuccess
import app.auth.safeApiCall
import app.content2.StringResource
import app.data.PlanLocalStore
import app.data.PlanRepository
import app.data.ReminderSettings
import app.plans.reminder.PlanReminderScheduler
import app.plans.reminder.RosterPdfBuilder
import app.plans.reminder.buildRosterPdf
import ir.quatalix.R
import ir.quatalix.app.core.network.MyPlanDto
import java.io.File
import java.time.Clock
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The user's plans (GET my-plans) with the day each one is on, the daily plan reminder's switch
 * and time, and a group's roster PDF. Built files and failure messages go out as one-shot events.
 */
class PlanViewModel(
    val repository: PlanRepository,
    val cache: PlanLocalStore,
    val reminderScheduler: PlanReminderScheduler,
    val rosterPdfBuilder: RosterPdfBuilder,
    private val clock: Clock,
) : ViewModel() {
    private val state = MutableStateFlow(MyPlansState(loading = true, failed = false, items = emptyList(), pdfBusy = null))
    val uiState: StateFlow<MyPlansState> = state.asStateFlow()

    /** The reminder settings as stored. */
    val loadFlow: StateFlow<ReminderSettings> = cache.settingsFlow.asStateFlow()

    private val openFileEvents = Channel<File>(Channel.BUFFERED)
    val openFileFlow: Flow<File> = openFileEvents.receiveAsFlow()

    private val messageEvents = Channel<StringResource>(Channel.BUFFERED)
    val refreshFlow: Flow<StringResource> = messageEvents.receiveAsFlow()

    init {
        load()
    }

    /** A failed load keeps the plans shown before. */
    fun load() {
        state.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            when (val result = safeApiCall(repository.json) { repository.fetchMyPlans() }) {
                is AuthSuccess -> state.update { it.copy(loading = false, items = result.data.map(::toItem)) }
                is AuthFailure -> state.update { it.copy(loading = false, failed = true) }
            }
        }
    }

    /** The day the server gives, else the days since the start date (day 1) as of today. */
    private fun toItem(plan: MyPlanDto): MyPlanItem {
        val day = plan.day ?: (ChronoUnit.DAYS.between(LocalDate.parse(plan.startDate.take(10)), LocalDate.now(clock)).toInt() + 1)
        return MyPlanItem(plan, day, plan.today)
    }

    fun setReminderEnabled(enabled: Boolean) {
        val s = cache.settingsFlow.value
        cache.save(ReminderSettings(s.hour, s.minute, enabled))
        reminderScheduler.schedule()
    }

    fun setReminderTime(hour: Int, minute: Int) {
        cache.save(ReminderSettings(hour, minute, cache.settingsFlow.value.enabled))
        reminderScheduler.schedule()
    }

    /**
     * Builds the roster PDF of [groupId] and hands it on to be opened. Ignored while another
     * roster is being built.
     */
    fun openRoster(groupId: String) {
        if (state.value.pdfBusy != null) return
        state.update { it.copy(pdfBusy = groupId) }
        viewModelScope.launch {
            val dto = repository.fetchGroupDetail(groupId)
            val file = dto?.let { runCatching { withContext(Dispatchers.IO) { rosterPdfBuilder.buildRosterPdf(it) } }.getOrNull() }
            // Cleared on both outcomes, before the event is sent.
            state.update { it.copy(pdfBusy = null) }
            if (file != null) openFileEvents.send(file) else messageEvents.send(StringResource(R.string.pdf_failed))
        }
    }

    /** Opens each built roster until the caller is cancelled. */
    suspend fun onStart(context: Context) = collectLoadFlow(context)

    /** Shows each message as a toast until the caller is cancelled. */
    suspend fun observeEvents(context: Context) = collectRefreshFlow(context)
}
