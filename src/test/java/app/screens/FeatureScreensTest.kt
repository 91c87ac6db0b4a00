/*
 * Compose UI tests for the challenge, charity, faraj and namaz screens, each with a view model
 * built from the app component's providers and shown in the light theme. Expected labels come from
 * string resources through text(). Effects are checked in the stub's recorded requests, the
 * stores, Robolectric's AlarmManager shadow or the clipboard. Where a view model loads on its own,
 * awaitMain waits for that state before the screen is checked.
 */
package app.screens

import analytics.Analytics
import android.app.AlarmManager
import android.content.ClipboardManager
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.OffsetClock
import app.bind.cachedApiRepositoryProvider
import app.bind.charityReminderSchedulerProvider
import app.bind.charityStoreProvider
import app.bind.farajAlarmSchedulerProvider
import app.bind.jsonProvider
import app.bind.namazSyncRepositoryProvider
import app.bind.planReminderManagerProvider
import app.bind.preferenceStoreProvider
import app.bind.startupSchedulerProvider
import app.challenge.ChallengeScreen
import app.challenge.ChallengeStage
import app.challenge.ChallengeViewModel
import app.core.tasks.CounterViewModel
import app.core.tasks.NamazContent
import app.core.tasks.NamazSyncState
import app.data.NarrationCache
import app.data.ReminderSettings
import app.data.ServiceModule
import app.data.ThemeMode
import app.faraj.FarajScreen
import app.faraj.FarajTextSource
import app.faraj.FarajViewModel
import app.notifications.FeatureFlag
import app.theme.AppTheme
import app.viewmodels.ViewModelTestSupport.app
import app.viewmodels.ViewModelTestSupport.awaitMain
import app.viewmodels.ViewModelTestSupport.component
import app.viewmodels.ViewModelTestSupport.signIn
import charity.CharityScreen
import charity.CharityViewModel
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.time.ZoneId

/** The feature screens on the real app's graph and the backend stand-in, their view models built from its providers. */
@RunWith(AndroidJUnit4::class)
class FeatureScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createComposeRule()

    @Before fun online() = AppTestSupport.goOnline(app)

    /**
     * Formats a string resource with its arguments through the app, so expected labels match what
     * the screen shows.
     */
    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)

    @Test fun challengeRegisterOpensTheFormWhichRefusesEmptyFields() {
        signIn("+989121240031")
        val vm = ChallengeViewModel(
            SavedStateHandle(), component.startupSchedulerProvider.get(), component.planReminderManagerProvider.get(),
            ServiceModule.provideAppConfig(), Analytics(), OffsetClock(ZoneId.systemDefault()),
        )
        compose.setContent { AppTheme(ThemeMode.LIGHT) { ChallengeScreen({}, {}, null, {}, vm) } }
        // The screen is checked only once the view model reaches INTRO, so the challenge title and
        // the open badge are on screen by then.
        awaitMain("the open challenge") { vm.state.value.stage == ChallengeStage.INTRO }
        compose.onNodeWithText("چالش ختم قرآن").assertExists()
        compose.onNodeWithText(text(ir.quatalix.R.string.challenge_badge_open)).assertExists()

        // The request count before submitting. The last line uses it to show that the empty form
        // sent nothing.
        val sent = stub.requests().size
        compose.onNodeWithText(text(ir.quatalix.R.string.challenge_step_register)).performClick()
        // Submitting with no province or city chosen marks both fields.
        compose.onNodeWithText(text(ir.quatalix.R.string.challenge_submit)).performScrollTo().performClick()
        compose.waitForIdle()
        assertTrue(vm.state.value.form.provinceError && vm.state.value.form.cityError)
        // One required label under each of the two fields.
        assertEquals(2, compose.onAllNodesWithText(text(ir.quatalix.R.string.challenge_field_required)).fetchSemanticsNodes().size)
        assertEquals(sent, stub.requests().size)
    }

    @Test fun charityAddsTypedAmountsToTheTotalAndClearsItOnConfirm() {
        val store = component.charityStoreProvider.get()
        // Starts from a zero total and an empty history, so the added amount makes up the whole
        // total.
        store.bumpRevision("state", store.state.value.copy(total = 0L, history = emptyList()))
        val vm = CharityViewModel(
            app, component.jsonProvider.get(), NarrationCache(component.cachedApiRepositoryProvider.get()), store,
            component.preferenceStoreProvider.get(), component.charityReminderSchedulerProvider.get(), Analytics(),
        )
        compose.setContent { AppTheme(ThemeMode.LIGHT) { CharityScreen({}, {}, vm) } }
        // Persian digits and the Arabic comma are read as the amount.
        compose.onNodeWithText(text(ir.quatalix.R.string.charity_amount_hint)).performTextInput("۱٬۵۰۰")
        compose.onNodeWithText(text(ir.quatalix.R.string.charity_add)).performClick()
        compose.waitForIdle()
        assertEquals(1500L, vm.state.value.total)
        // The total and the recent amount's chip.
        assertEquals(2, compose.onAllNodesWithText("۱,۵۰۰").fetchSemanticsNodes().size)

        // Reset asks for confirmation, and the total is back at zero only after confirming.
        compose.onNodeWithText(text(ir.quatalix.R.string.charity_reset)).performClick()
        compose.onNodeWithText(text(ir.quatalix.R.string.charity_reset_confirm)).performClick()
        compose.waitForIdle()
        assertEquals(0L, vm.state.value.total)
    }

    @Test fun farajsSwitchTurnsTheDailyRecitationOnAndArmsItsAlarm() {
        val prefs = component.preferenceStoreProvider.get()
        val vm = FarajViewModel(
            app, prefs, component.farajAlarmSchedulerProvider.get(), Analytics(),
            FarajTextSource(app, component.jsonProvider.get()),
        )
        val before = prefs.settingsFor(FeatureFlag.FARAJ)
        // Saves the current hour and minute with the reminder off, so a single click on the switch
        // turns it on.
        vm.saveReminder(ReminderSettings(before.hour, before.minute, false))
        compose.setContent { AppTheme(ThemeMode.LIGHT) { FarajScreen({}, {}, vm) } }
        // onNode expects exactly one toggleable node, so the switch must be the only one on the
        // screen.
        compose.onNode(isToggleable()).performClick()
        compose.waitForIdle()
        assertTrue(prefs.settingsFor(FeatureFlag.FARAJ).enabled)
        val alarms = org.robolectric.Shadows.shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        // Checks only that some alarm is scheduled, not its time.
        assertTrue(alarms.isNotEmpty())
    }

    @Test fun farajsCopyHandsThePhrasesWithTheirTranslationAndTheSignatureToTheClipboard() {
        val vm = FarajViewModel(
            app, component.preferenceStoreProvider.get(), component.farajAlarmSchedulerProvider.get(), Analytics(),
            FarajTextSource(app, component.jsonProvider.get()),
        )
        compose.setContent { AppTheme(ThemeMode.LIGHT) { FarajScreen({}, {}, vm) } }
        compose.onNodeWithContentDescription(text(ir.quatalix.R.string.faraj_copy)).performClick()
        // The first item of the clipboard's primary clip. The !! fails the test if nothing was
        // copied.
        val copied = app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        val first = vm.farajText.first()
        // The first phrase is copied as its Arabic line, then its Persian line, then a blank line
        // before the next phrase.
        assertTrue(copied, copied.startsWith(first.arabic + "\n" + first.persian + "\n\n"))
        assertTrue(copied, copied.endsWith(text(ir.quatalix.R.string.share_signature)))
    }

    @Test fun namazStepsACounterUpButNotBelowZeroAndTakesATypedCount() {
        signIn("+989121240032")
        val vm = CounterViewModel(component.namazSyncRepositoryProvider.get())
        // The first sync is awaited before composing, so the counters start from the synced
        // values.
        awaitMain("the first sync") { vm.syncState.value == NamazSyncState.SYNCED }
        compose.setContent { AppTheme(ThemeMode.LIGHT) { NamazContent({}, vm) } }
        // The first row is the dawn prayer, at zero: minus is off, plus counts up.
        compose.onAllNodesWithText("-")[0].assertIsNotEnabled()
        compose.onAllNodesWithText("+")[0].performClick()
        compose.waitForIdle()
        assertEquals(1, vm.countOf("sobh"))

        // Tapping the isha row's label opens the edit dialog, which is identified by its title.
        compose.onNodeWithText(text(ir.quatalix.R.string.namaz_isha)).performScrollTo().performClick()
        compose.onNodeWithText(text(ir.quatalix.R.string.namaz_edit_title)).assertExists()
        // The typed Persian ۱۲ is saved as the count 12.
        compose.onNode(hasSetTextAction()).performTextReplacement("۱۲")
        compose.onNodeWithText(text(ir.quatalix.R.string.namaz_save)).performClick()
        compose.waitForIdle()
        assertEquals(12, vm.countOf("isha"))
        awaitMain("the counts on the server") { vm.syncState.value == NamazSyncState.SYNCED }
        // The latest request to namaz must carry the new isha count as a JSON key and value pair.
        assertTrue(stub.requests().last { it.path() == "namaz" }.body().contains(""""key":"isha","value":12"""))
    }
}
