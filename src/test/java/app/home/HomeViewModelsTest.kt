/*
 * Exercises HomeViewModel and ConfigViewModel on a fresh SignedInApp per test, with repositories
 * taken from the app's component. The home test registers a plan through the API and approves it
 * on the server before building the view model. It then waits for the plans, a new channel request
 * and today's calendar entry. The config test checks the loaded unread count and that the intro
 * and permission prompt are remembered by a new instance.
 */
package app.home

import analytics.Analytics
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.notificationPrefsProvider
import app.bind.planLocalStoreProvider
import app.bind.startupRepositoryProvider
import app.channel.ChannelRepository
import app.data.MessagingRepository
import app.data.PlanRepository
import app.data.TutorialStore
import app.prayer.PrayerTimeRepository
import app.testing.SignedInApp
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.core.network.RegistrationRequest
import java.time.LocalDate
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

@RunWith(AndroidJUnit4::class)
class HomeViewModelsTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private lateinit var app: SignedInApp

    @Before fun signIn() {
        app = SignedInApp()
    }

    @Test fun homeLoadsMyPlansTheChannelCheckAndTodaysDates() {
        val plans = app.component.provider30.get() as PlanRepository
        // The plan is registered and approved before the view model exists, so its first load sees
        // exactly one plan.
        runBlocking { plans.api.registerPlan("plan-salavat", RegistrationRequest("Sara", "health")) }
        app.stub.approvePlanRegistration(app.phone, "plan-salavat")
        // Counts how many requests for a path the server has received so far.
        val asked = { path: String -> app.stub.requests().count { it.path() == path } }
        // This baseline means the wait below needs a channel request made after this point.
        val channelBefore = asked("channel")

        val vm = HomeViewModel(
            app.component.startupRepositoryProvider.get(),
            app.component.provider33.get() as ChannelRepository,
            app.component.provider32.get() as PrayerTimeRepository,
            plans,
        )
        var today: HomeToday? = null
        // calendarEvents is read by collecting it on the main dispatcher, and each emission
        // overwrites today.
        CoroutineScope(Dispatchers.Main).launch { vm.calendarEvents.collect { today = it } }
        // All three must hold together: the plans are loaded, a fresh channel request has been
        // made, and the calendar has emitted.
        app.waitUntil("home loads") { vm.allDays.value.isNotEmpty() && asked("channel") > channelBefore && today != null }
        assertEquals(1, vm.allDays.value.size)
        assertEquals(LocalDate.now(), today!!.date)
    }

    @Test fun unreadCountIsAskedAndIntroAndPermissionPromptAreDoneOnce() {
        // A local factory builds both instances the same way, so only persisted state can differ
        // between them.
        fun config() = ConfigViewModel(
            app.component.provider35.get() as MessagingRepository,
            app.component.planLocalStoreProvider.get(),
            Analytics(),
            app.component.notificationPrefsProvider.get(),
            app.component.provider41.get() as TutorialStore,
            app.component.provider33.get() as ChannelRepository,
            app.component.provider30.get() as PlanRepository,
        )
        val first = config()
        first.refresh()
        // Waits until refresh has set the unread count to 3.
        app.waitUntil("unread count") { first.unreadMessages.value == 3 }
        assertTrue(first.showIntro.value)
        first.introDone()
        first.permissionAsked()
        assertFalse(first.showIntro.value)

        // A new instance reads stored state: the intro stays hidden and permission_asked is true
        // in its prefs.
        val again = config()
        assertFalse(again.showIntro.value)
        assertTrue(again.prefs.preferences.getBoolean("permission_asked", false))
    }
}
