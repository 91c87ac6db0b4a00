package app.viewmodels

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.OffsetClock
import app.bind.planReminderManagerProvider
import app.bind.startupSchedulerProvider
import app.challenge.ChallengeStage
import app.challenge.ChallengeViewModel
import app.data.ServiceModule
import app.testing.PdfText
import app.testing.collectOnMain
import app.viewmodels.ViewModelTestSupport.awaitMain
import app.viewmodels.ViewModelTestSupport.component
import app.viewmodels.ViewModelTestSupport.signIn
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File
import java.time.ZoneId

@RunWith(AndroidJUnit4::class)
class ChallengeViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @Before fun online() = AppTestSupport.goOnline(ViewModelTestSupport.app)

    private fun viewModel(vararg route: Pair<String, Any?>) = ChallengeViewModel(
        SavedStateHandle(mapOf(*route)), component.startupSchedulerProvider.get(),
        component.planReminderManagerProvider.get(), ServiceModule.provideAppConfig(), Analytics(),
        OffsetClock(ZoneId.systemDefault()),
    )

    /**
     * Counts every call to the open challenge's registration path, whatever its method, so the
     * validation step can show nothing was sent.
     */
    private fun registrations() = stub.requests().count { it.path() == "challenge/ch-open/registration" }

    /** A new screen on the open challenge that registers [name] in [city] (and its province of that name). */
    private fun openAndRegister(name: String, city: String) = viewModel().also { vm ->
        awaitMain("the open challenge") { !vm.state.value.loading }
        vm.onName(name); vm.onProvince(city); vm.onCity(city)
        vm.register()
    }

    @Test fun registersWithinTheGracePeriodAndCancels() {
        signIn("+989121240001")
        val vm = viewModel()
        awaitMain("the open challenge") { !vm.state.value.loading }
        assertEquals(ChallengeStage.INTRO, vm.state.value.stage)

        // A name of two characters after trimming is refused before anything is sent.
        val before = registrations()
        vm.startRegistration()
        vm.onName("  Al ")
        vm.onProvince("Qom")
        vm.onCity("Qom")
        vm.register()
        assertTrue(vm.state.value.form.nameError)
        assertEquals(before, registrations())

        vm.onName("Ali Ahmadi")
        vm.register()
        awaitMain("the registration") { vm.state.value.stage == ChallengeStage.EDIT_OR_CANCEL }
        assertFalse(vm.state.value.showForm)
        // The countdown is the remaining grace period in seconds; any value from one second to an
        // hour passes.
        awaitMain("the countdown") { vm.state.value.secondsLeft in 1..3600 }

        vm.cancelRegistration()
        awaitMain("the cancellation") { vm.state.value.stage == ChallengeStage.INTRO && !vm.state.value.busy }
        // The last request on that path shows which method the cancellation used.
        assertEquals("DELETE", stub.requests().last { it.path() == "challenge/ch-open/registration" }.method())
    }

    @Test fun aRefusedRegistrationShowsTheServersReasonAndRereadsTheChallenge() {
        signIn("+989121240002")
        val first = openAndRegister("Zahra", "Tehran")
        awaitMain("the registration") { first.state.value.stage == ChallengeStage.EDIT_OR_CANCEL }

        // A second screen still on the intro registers again: the server refuses (409).
        val second = openAndRegister("Zahra", "Tehran")
        // Waits for both the message and busy clearing, since the view model rereads the challenge
        // after the refusal, which moves it to EDIT_OR_CANCEL.
        awaitMain("the refusal") { second.state.value.message != null && !second.state.value.busy }
        assertEquals(R.string.error_already_registered, second.state.value.message!!.resourceId)
        assertEquals(ChallengeStage.EDIT_OR_CANCEL, second.state.value.stage)
    }

    @Test fun anApprovedParticipantOfTheRoutesChallengeSeesTheRoster() {
        signIn("+989120000001")
        val vm = viewModel("id" to "ch-started")
        awaitMain("the roster") { vm.state.value.participants != null }
        assertEquals(ChallengeStage.STARTED, vm.state.value.stage)
        assertEquals(2, vm.state.value.participants!!.myRow)
        val names = listOf("زهرا احمدی", "علی رضایی")
        assertEquals(names, vm.state.value.participants!!.participants.map { it.name })
        // The export re-reads the list and writes it to the PDF.
        val files = collectOnMain(vm.events)
        vm.refresh()
        awaitMain("the PDF") { files.isNotEmpty() }
        // single fails if more than one event arrived; the event is cast to the written File.
        val text = PdfText.of(files.single() as File)
        // The extracted text is the failure message, so a mismatch shows what the PDF held.
        assertTrue(text, names.all { text.contains(it) })
    }

    @Test fun anEditIsSentWithinTheGracePeriodAndRefusedAfterIt() {
        signIn("+989121240003")
        val vm = openAndRegister("Reza Karimi", "Qom")
        awaitMain("the registration") { vm.state.value.stage == ChallengeStage.EDIT_OR_CANCEL && !vm.state.value.busy }

        vm.startEdit()
        // startEdit fills the form from the saved registration.
        assertEquals("Reza Karimi", vm.state.value.form.name)
        vm.onCity("Kashan")
        vm.saveEdit()
        awaitMain("the edit") { !vm.state.value.busy && vm.state.value.me?.city == "Kashan" }
        // Edits go out as PUT, where the cancellation in the first test used DELETE.
        assertEquals("PUT", stub.requests().last { it.path() == "challenge/ch-open/registration" }.method())

        // Once the grace period is over the server refuses a cancellation with its code's message.
        stub.endGracePeriods()
        vm.cancelRegistration()
        awaitMain("the refusal") { vm.state.value.message != null && !vm.state.value.busy }
        // The server's refusal code is mapped to this string resource.
        assertEquals(R.string.error_grace_period_over, vm.state.value.message!!.resourceId)
    }
}
