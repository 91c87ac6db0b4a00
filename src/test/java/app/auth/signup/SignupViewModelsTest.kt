/*
 * Tests the signup view models directly, without UI, against the app's component and stub server.
 * Each view model is built from component providers. Its one-off events are collected on the main
 * thread with collectOnMain, and awaitOnMain keeps polling until a lambda yields a non-null value.
 * The tests walk the phone, code, name and Google steps: reading numbers by country code, resend
 * waits shown in localized digits, routing new and known users, clearing a wrong code, trimming
 * and capping names, and the blocked-account dialog.
 */
package app.auth.signup

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.AuthSuccess
import app.bind.AppComponent
import app.bind.authRepositoryProvider
import app.bind.otherStartupContributionProvider
import app.bind.sessionStoreProvider
import app.content2.StringResource
import app.data.OtpRequestData
import app.data.UserProfileRepository
import app.social.AppConfig
import app.testing.awaitOnMain
import app.testing.collectOnMain
import auth.googlesignin.GoogleIdFetcher
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.QuatalixApp
import ir.quatalix.standin.GoogleAccountStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import platform.android.DigitUtils

@RunWith(AndroidJUnit4::class)
class SignupViewModelsTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent
    private val auth get() = component.authRepositoryProvider.get()
    private val config = AppConfig.DEFAULT

    @Before fun online() {
        AppTestSupport.goOnline(app)
        AppTestSupport.useManifestCredentialProvider()
    }

    /**
     * Stub requests whose path matches exactly.
     */
    private fun requests(path: String) = stub.requests().filter { it.path() == path }

    /** Signs [phone] in as the code step does and returns whether the account is new. */
    private fun signIn(phone: String): Boolean = runBlocking {
        // A code is requested first, so the stub has one to check.
        auth.requestOtp(phone)
        (auth.verifyOtp(phone, stub.issuedOtp(phone)) as AuthSuccess).value.isNewUser
    }

    @Test fun phoneStepSendsTheCodeAndHandsItsDataOn() {
        val vm = PhoneInputViewModel(auth, config)
        val events = collectOnMain(vm.eventsFlow)
        // Spaces, a dash and localized digits are accepted; the number becomes +989121000011.
        vm.onPhoneChange("۰۹۱۲ ۱۰۰-۰۰۱۱")
        vm.requestCode()
        val sent = awaitOnMain("code sent") { events.firstOrNull() }
        assertEquals(OtpRequestData("+989121000011", 60, stub.issuedOtp("+989121000011")), sent)
        // Loading is cleared once the event has been sent.
        assertFalse(vm.uiState.value.loading)
    }

    @Test fun aNumberIsReadByItsCountryCode() {
        val vm = PhoneInputViewModel(auth, config)
        // An Iranian mobile needs 09 and eleven digits: no request goes out.
        vm.onPhoneChange("0912123")
        // A number this short stops requestCode before loading is set.
        vm.requestCode()
        assertFalse(vm.uiState.value.loading)
        assertNull(vm.uiState.value.toE164())
        // Another country code takes the national number instead, without its leading zero.
        vm.onCountryCodeChange("+44")
        // The space and the leading zero are dropped: +44 followed by 7911123456.
        vm.onNationalNumberChange("07911 123456")
        assertEquals("+447911123456", vm.uiState.value.toE164())
    }

    @Test fun aCodeAskedForTooSoonShowsTheWaitInTheEditionsDigits() {
        val phone = "09121000012"
        val vm = PhoneInputViewModel(auth, config)
        val events = collectOnMain(vm.eventsFlow)
        vm.onPhoneChange(phone)
        vm.requestCode()
        awaitOnMain("first code") { events.firstOrNull() }
        // A second request straight away is refused by the server with a resend wait.
        vm.requestCode()
        val error = awaitOnMain("second request refused") { vm.uiState.value.error }
        assertEquals(R.string.error_resend_too_soon, error.resourceId)
        // The wait is a single String argument in localized digits. Normalized back, it falls
        // between 55 and 60, allowing for time spent in the test.
        val seconds = error.args.single() as String
        assertTrue(seconds.all { it in '۰'..'۹' })
        assertTrue(DigitUtils.normalizeDigits(seconds).toInt() in 55..60)
        // The refused request emits no second event.
        assertEquals(1, events.size)
    }

    /**
     * resendAfterSeconds 0 lets resend run at once. A code given in the saved state is verified
     * without typing.
     */
    private fun codeStep(phone: String, code: String? = null) = PhoneVerifyViewModel(
        SavedStateHandle(mapOf("phone" to phone, "resendAfterSeconds" to 0, "code" to code)), auth, config,
    )

    @Test fun aCodeFromTheServerIsVerifiedAndANewUserGoesToTheNameStep() {
        val phone = "+989121000013"
        runBlocking { auth.requestOtp(phone) }
        val vm = codeStep(phone, stub.issuedOtp(phone))
        val events = collectOnMain(vm.eventsFlow)
        assertEquals(AuthEvent.NavigateToName, awaitOnMain("verified") { events.firstOrNull() })
        // The session now holds the phone that was verified.
        assertEquals(phone, component.sessionStoreProvider.get().getSession()!!.user.phone)
    }

    @Test fun aKnownUserWithANameGoesHome() {
        val phone = "+989120000001"
        runBlocking { auth.requestOtp(phone) }
        val vm = codeStep(phone)
        val events = collectOnMain(vm.eventsFlow)
        // Typing the full code is enough to verify; no separate submit call is made.
        vm.onCodeChange(stub.issuedOtp(phone))
        assertEquals(AuthEvent.NavigateHome, awaitOnMain("verified") { events.firstOrNull() })
    }

    @Test fun aWrongCodeIsClearedAndCountsTheTriesLeft() {
        val phone = "+989121000014"
        runBlocking { auth.requestOtp(phone) }
        // Picks a four-digit code that differs from the issued one.
        val wrong = if (stub.issuedOtp(phone) == "1111") "2222" else "1111"
        val vm = codeStep(phone)
        vm.onCodeChange("12")
        // A partial code sends nothing to auth/verify-otp.
        assertTrue(requests("auth/verify-otp").none { it.body().contains(phone) })
        vm.onCodeChange(wrong)
        val error = awaitOnMain("refused") { vm.uiState.value.error }
        // The tries left come back in localized digits, the code field is emptied and verifying is
        // cleared.
        assertEquals(StringResource(R.string.error_invalid_code, listOf("۴")), error)
        assertEquals("", vm.uiState.value.code)
        assertFalse(vm.uiState.value.verifying)
    }

    @Test fun aResendTooSoonRestartsTheCountdownFromTheServersWait() {
        val phone = "+989121000015"
        runBlocking { auth.requestOtp(phone) }
        val vm = codeStep(phone)
        vm.resend()
        // resending is true while the request is in flight.
        assertTrue(vm.uiState.value.resending)
        awaitOnMain("resend refused") { vm.uiState.value.error }
        assertFalse(vm.uiState.value.resending)
        // The countdown started at 0 but restarts from the server's retry wait, between 55 and 60
        // after the time the test takes.
        assertTrue(vm.uiState.value.secondsLeft in 55..60)
    }

    private fun nameStep() = NameViewModel(SavedStateHandle(), component.provider36.get() as UserProfileRepository, config)

    @Test fun nameStepSavesTheTrimmedNamesAndGoesHome() {
        signIn("+989121000016")
        val vm = nameStep()
        val events = collectOnMain(vm.eventsFlow)
        // Spaces around a name are trimmed when it is saved.
        vm.onFirstNameChange("  Sara ")
        // a name is cut at 50 characters as it is typed
        vm.onLastNameChange("A".repeat(60))
        // Typing 60 characters leaves 50.
        assertEquals(50, vm.uiState.value.lastName.length)
        vm.onLastNameChange("Ahmadi")
        vm.save()
        assertEquals(AuthEvent.NavigateHome, awaitOnMain("saved") { events.firstOrNull() })
        val user = component.sessionStoreProvider.get().getSession()!!.user
        assertEquals("Sara" to "Ahmadi", user.firstName to user.lastName)
        assertFalse(vm.uiState.value.saving)
    }

    @Test fun bothNamesBlankSkipsTheStepAndOneBlankAsksForIt() {
        signIn("+989121000017")
        val vm = nameStep()
        val events = collectOnMain(vm.eventsFlow)
        vm.onFirstNameChange("Mina")
        // With only one name filled, save refuses with name required.
        vm.save()
        assertEquals(StringResource(R.string.reg3_name_required), awaitOnMain("refused") { vm.uiState.value.error })
        vm.onFirstNameChange(" ")
        // Blanking the first name makes both names blank, which skips the step without any profile
        // request carrying the earlier name.
        vm.save()
        assertEquals(AuthEvent.NavigateHome, awaitOnMain("skipped") { events.firstOrNull() })
        assertTrue(requests("me/profile").none { it.body().contains("Mina") })
    }

    private fun googleStep() = GoogleSignInViewModel(
        component.otherStartupContributionProvider.get(), GoogleIdFetcher(), auth, config,
    )

    @Test fun googleSignInOfANewAccountAsksForTheProfile() {
        // Sets the email of the Google account that sign-in will return.
        GoogleAccountStandIn.email = "new.google.user@example.org"
        val vm = googleStep()
        val events = collectOnMain(vm.eventFlow)
        // Signing in is attempted only after the view model reports Google sign-in available.
        awaitOnMain("Google sign-in available") { vm.uiState.value.available.takeIf { it } }
        vm.signIn(app)
        // A new account gets CompleteProfile with no names, and the session holds the account's
        // email.
        assertEquals(CompleteProfile(null, null), awaitOnMain("signed in") { events.firstOrNull() })
        assertEquals("new.google.user@example.org", component.sessionStoreProvider.get().getSession()!!.user.email)
        assertFalse(vm.uiState.value.loading)
    }

    @Test fun aBlockedGoogleAccountShowsTheBlockedDialog() {
        GoogleAccountStandIn.email = "blocked@example.org"
        val vm = googleStep()
        awaitOnMain("Google sign-in available") { vm.uiState.value.available.takeIf { it } }
        vm.signIn(app)
        // A blocked account sets the blocked flag instead of an error, and dismissBlocked clears
        // it.
        awaitOnMain("blocked") { vm.uiState.value.blocked.takeIf { it } }
        assertNull(vm.uiState.value.error)
        vm.dismissBlocked()
        assertFalse(vm.uiState.value.blocked)
    }
}
