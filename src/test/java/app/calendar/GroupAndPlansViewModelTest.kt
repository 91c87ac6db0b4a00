/*
 * Tests the plan group and my-plans view models against a signed-in app and stub server. Before
 * each test the user registers for the salavat plan, grace periods end and the registration is
 * approved, which puts the group on day 3 of 14. Done days go from the view model to local storage
 * and then to the server. The tests wait until the stub's list and the local synced flag agree,
 * and unsynced local days override the server's at the next load. Reminder tests find alarms in
 * Robolectric's AlarmManager shadow by their intent action.
 */
package app.calendar

import android.app.AlarmManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.planLocalStoreProvider
import app.bind.planReminderManagerProvider
import app.bind.planReminderSchedulerProvider
import app.content2.StringResource
import app.data.PlanLocalStore
import app.data.PlanRepository
import app.testing.SignedInApp
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import java.time.Clock
import java.time.Instant
import java.time.LocalTime
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class GroupAndPlansViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
        const val GROUP = "group-salavat-1"
    }

    private lateinit var app: SignedInApp
    private val repository get() = app.component.provider30.get() as PlanRepository
    private val local: PlanLocalStore get() = app.component.planLocalStoreProvider.get()

    /** Signed in, registered for the salavat plan and approved into its group, which is on day 3. */
    @Before fun joinGroup() = runBlocking {
        app = SignedInApp()
        repository.api.registerPlan("plan-salavat", ir.quatalix.app.core.network.RegistrationRequest("Sara", "health"))
        app.stub.endGracePeriods()
        app.stub.approvePlanRegistration(app.phone, "plan-salavat")
    }

    /**
     * Each view model is built and then waited on until its first load ends, so its state is read
     * only after loading.
     */
    private fun group() = GroupViewModel(
        SavedStateHandle(mapOf("groupId" to GROUP)), repository, local, app.component.planReminderManagerProvider.get(), Clock.systemDefaultZone(),
    ).also { vm -> app.waitUntil("group") { !vm.state.value.isLoading } }

    @Test fun groupOpensOnTodayAndMarksOnlyDaysUpToTodayDone() {
        val vm = group()
        with(vm.state.value) {
            assertEquals(3, currentDay)
            assertEquals(3, selectedDay)
            assertEquals(14, total)
            assertEquals(14, group!!.days.size)
        }
        // Today can be marked; the test waits for both the server's list and the local synced
        // flag.
        vm.setDone(true)
        app.waitUntil("done day sent") { app.stub.doneDays(app.phone, GROUP) == listOf(3) && local.isSynced(GROUP) }
        assertEquals(setOf(3), vm.state.value.doneDays)

        // A day still ahead cannot be marked.
        vm.selectDay(5)
        // Day 5 is after today, so setDone leaves the done set unchanged.
        vm.setDone(true)
        assertEquals(setOf(3), vm.state.value.doneDays)

        vm.selectDay(3)
        // Unmarking today leaves the server with an empty list.
        vm.setDone(false)
        app.waitUntil("undone day sent") { app.stub.doneDays(app.phone, GROUP).isEmpty() && local.isSynced(GROUP) }
    }

    @Test fun daysMarkedWhileTheServerWasOutOfReachAreSentAtTheNextLoad() {
        // Days saved locally but not yet synced are shown, then pushed to the server at load.
        local.saveDoneDays(GROUP, setOf(1, 2), synced = false)
        val vm = group()
        assertEquals(setOf(1, 2), vm.state.value.doneDays)
        app.waitUntil("unsent days") { app.stub.doneDays(app.phone, GROUP) == listOf(1, 2) && local.isSynced(GROUP) }
    }

    @Test fun aDayClearedWhileTheServerWasOutOfReachStaysClearedAtTheNextLoad() {
        // Marks days on the server directly, with nothing saved locally.
        runBlocking { repository.markDaysDone(GROUP, listOf(1, 2)) }
        // With nothing stored here yet, the server's days show and stay on the server.
        assertEquals(setOf(1, 2), group().state.value.doneDays)
        // An unsynced local set holding only day 1 wins over the server's days 1 and 2, and the
        // server is brought down to day 1.
        local.saveDoneDays(GROUP, setOf(1), synced = false)
        assertEquals(setOf(1), group().state.value.doneDays)
        app.waitUntil("cleared day sent") { app.stub.doneDays(app.phone, GROUP) == listOf(1) && local.isSynced(GROUP) }
    }

    private fun plans() = PlanViewModel(
        repository, local, app.component.planReminderSchedulerProvider.get(), app.component.planReminderManagerProvider.get(), Clock.systemDefaultZone(),
    ).also { vm -> app.waitUntil("my plans") { !vm.uiState.value.loading } }

    @Test fun myPlansShowTheDayAndKeepTheReminderSettingsWithItsAlarm() {
        val vm = plans()
        val item = vm.uiState.value.items.single()
        assertEquals(GROUP, item.plan.groupId)
        assertEquals(3, item.day)

        // Local times of the armed plan reminders, found by their intent action.
        val armed = {
            shadowOf(app.app.getSystemService(AlarmManager::class.java)).scheduledAlarms
                .filter { shadowOf(it.operation).savedIntent.action == "ir.quatalix.app.PLAN_REMINDER" }
                .map { Instant.ofEpochMilli(it.triggerAtMs).atZone(ZoneId.systemDefault()).toLocalTime() }
        }
        // Setting a time arms one alarm at 7:45. Disabling removes it, while hour and minute stay
        // saved.
        vm.setReminderTime(7, 45)
        assertEquals(listOf(LocalTime.of(7, 45)), armed())
        vm.setReminderEnabled(false)
        assertEquals(emptyList<LocalTime>(), armed())
        with(vm.loadFlow.value) {
            assertEquals(7, hour)
            assertEquals(45, minute)
            assertFalse(enabled)
        }
        // The minute is also stored under reminder_minute in the local store's preferences.
        assertEquals(45, local.preferences.getInt("reminder_minute", 0))
    }

    @Test fun aRosterThatCannotBeBuiltIsReportedOnce() {
        val vm = plans()
        // Counts requests for the real group's data.
        val groupCalls = { app.stub.requests().count { it.path() == "my-plans/$GROUP" } }
        val before = groupCalls()
        val messages = mutableListOf<StringResource>()
        // Collects the one-off messages on the main thread.
        CoroutineScope(Dispatchers.Main).launch { vm.refreshFlow.collect { messages += it } }

        vm.openRoster("group-unknown")
        // pdfBusy names the group whose roster is being built.
        assertEquals("group-unknown", vm.uiState.value.pdfBusy)
        // A second roster is not started while one is being built.
        vm.openRoster(GROUP)
        // The unknown group fails with pdf_failed, reported once. pdfBusy then clears, and no
        // request for the real group was made, so the second call was dropped.
        app.waitUntil("failure message") { messages.isNotEmpty() }
        assertEquals(listOf(StringResource(R.string.pdf_failed)), messages)
        assertEquals(null, vm.uiState.value.pdfBusy)
        assertEquals(before, groupCalls())
    }
}
