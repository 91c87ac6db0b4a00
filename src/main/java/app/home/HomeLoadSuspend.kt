/*
 * Runs one of three home-screen load tasks, chosen by caseId, against repositories held by the
 * view model: fetching plans, checking for new channel content, or loading the calendar. The
 * argument p1 is never read.
 */
package app.home

import app.auth.AuthSuccess
import app.auth.ApiSupport
import app.data.PlanRepository
import app.channel.ChannelRepository
import app.navigation.actions.CalendarRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Coroutine bodies started by HomeViewModel; caseId picks which one runs.
class HomeLoadSuspend(
    private val viewModel: HomeViewModel,
    private val caseId: Int
) : suspend (Any?) -> Unit {
    override suspend fun invoke(p1: Any?) {
        when (this.caseId) {
            0 -> {
                val plans: PlanRepository = viewModel.plans
                // The fetch runs inside ApiSupport.safeApiCall, which is given the repository's
                // json, and the wrapped result is checked by type below.
                val result = ApiSupport.safeApiCall(plans.json) {
                    plans.fetchMyPlans()
                }
                // On any non-success result, allDays keeps its previous value.
                if (result is AuthSuccess) {
                    viewModel.allDays.value = result.data
                }
            }
            1 -> {
                val channel: ChannelRepository = viewModel.channel
                channel.checkNewContent()
            }
            else -> {
                val calendar: CalendarRepository = viewModel.calendar
                // Calendar loading is moved to the IO dispatcher, and this coroutine resumes only
                // after load returns.
                withContext(Dispatchers.IO) {
                    calendar.load()
                }
            }
        }
    }
}
