/*
 * Drives PlanDetailViewModel and PlanDetailListViewModel directly against the signed-in app's
 * repository and request stub. It covers registering, editing and cancelling inside the grace
 * period, a refused edit after it, and the list order. detail() and settle() block through
 * app.waitUntil until loading or a request has finished, so each assertion reads a settled
 * uiState.
 */
package app.plandetail

import analytics.Analytics
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.content2.StringResource
import app.data.PlanRepository
import app.data.ServiceModule
import app.testing.SignedInApp
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import java.time.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PlanViewModelsTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private lateinit var app: SignedInApp
    private val repository get() = app.component.provider30.get() as PlanRepository

    @Before fun signIn() {
        app = SignedInApp()
    }

    private fun detail(planId: String) = PlanDetailViewModel(
        SavedStateHandle(mapOf("id" to planId)), repository, ServiceModule.provideAppConfig(), Clock.systemUTC(), Analytics(),
    ).also { vm -> app.waitUntil("plan") { !vm.uiState.value.loading } }

    /**
     * Waits until busy clears, meaning the register, edit or cancel request has come back.
     */
    private fun PlanDetailViewModel.settle() = app.waitUntil("request") { !uiState.value.busy }

    @Test fun registerEditAndCancelWithinTheGracePeriod() {
        val vm = detail("plan-quran")
        assertEquals("ختم قرآن", vm.uiState.value.plan!!.title)
        assertEquals(RegistrationState.NOT_REGISTERED, vm.uiState.value.registrationState)

        vm.startRegistration()
        vm.onNameChange("S")
        // Only a one-letter name and no wish have been given, so both field checks fail.
        vm.register()
        // A name under two characters is refused here, without asking the server.
        assertTrue(vm.uiState.value.nameError && vm.uiState.value.wishError)
        assertTrue(app.stub.requests().none { it.method() == "POST" && it.path() == "plans/plan-quran/registration" })

        vm.onNameChange("Sara")
        vm.onWishChange("health")
        vm.register()
        vm.settle()
        with(vm.uiState.value) {
            assertEquals(RegistrationState.GRACE_PERIOD, registrationState)
            assertFalse(showForm)
            assertTrue(secondsLeft > 0)
            assertEquals(StringResource(R.string.done_saved), message)
        }

        // startEdit fills the form from the stored registration, which is why the wish reads
        // health before it is changed.
        vm.startEdit()
        assertEquals("health", vm.uiState.value.wish)
        vm.onWishChange("peace")
        vm.saveEdit()
        vm.settle()
        assertEquals("peace", vm.uiState.value.registration!!.wish)

        vm.cancelRegistration()
        vm.settle()
        assertEquals(RegistrationState.NOT_REGISTERED, vm.uiState.value.registrationState)
    }

    @Test fun anEditAfterTheGracePeriodIsRefusedAndTheStatusReadAgain() {
        val vm = detail("plan-salavat")
        vm.startRegistration()
        vm.onNameChange("Reza")
        vm.onWishChange("rain")
        vm.register()
        vm.settle()
        // The grace period ends on the stub after registering. The view model still offers the
        // edit, but the server refuses it.
        app.stub.endGracePeriods()

        vm.startEdit()
        vm.onWishChange("snow")
        vm.saveEdit()
        // After the refusal the status is read again and comes back as PENDING_APPROVAL. The
        // stored wish stays rain, and busy is cleared.
        app.waitUntil("status read again") { vm.uiState.value.registrationState == RegistrationState.PENDING_APPROVAL }
        assertEquals(StringResource(R.string.error_grace_period_over), vm.uiState.value.message)
        assertFalse(vm.uiState.value.busy)
        assertEquals("rain", vm.uiState.value.registration!!.wish)
    }

    @Test fun plansTabListsThePlansInOrderWithTheSlides() {
        val vm = PlanDetailListViewModel(repository)
        app.waitUntil("plans") { !vm.uiState.value.loading }
        with(vm.uiState.value) {
            assertFalse(failed)
            // The same order that the screen test checks by position.
            assertEquals(listOf("plan-salavat", "plan-quran"), plans.map { it.id })
            assertEquals("https://example.org/slides/2.mp4", slides[1].videoUrl)
        }
    }
}
