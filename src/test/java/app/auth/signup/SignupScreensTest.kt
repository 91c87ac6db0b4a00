/*
 * Compose tests for the signup screens, run against the app's own dependency graph and stub
 * server. The host is prepared once per class, and the app goes online before each test. View
 * models are built by hand from the component's providers and passed to the screens, whose
 * navigation lambdas record what they receive. One test types a number and checks the OTP data
 * passed on. One feeds a code through the SMS consent flow and expects the name step. One fills
 * the names and expects a single profile request.
 */
package app.auth.signup

import android.app.Activity
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.AppComponent
import app.bind.authRepositoryProvider
import app.bind.otherStartupContributionProvider
import app.data.OtpRequestData
import app.data.ThemeMode
import app.data.UserProfileRepository
import app.social.AppConfig
import app.social.Language
import app.testing.awaitOnMain
import app.theme.AppTheme
import auth.googlesignin.GoogleIdFetcher
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.QuatalixApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import platform.android.DigitUtils

@RunWith(AndroidJUnit4::class)
class SignupScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createAndroidComposeRule<ComponentActivity>()

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.generatedComponent() as AppComponent
    private val auth get() = component.authRepositoryProvider.get()
    private val config = AppConfig.DEFAULT

    @Before fun online() = AppTestSupport.goOnline(app)

    @Test fun theTypedNumberIsSentAndTheCodesDataHandedOn() {
        var sent: OtpRequestData? = null
        val phoneVm = PhoneInputViewModel(auth, config)
        val googleVm = GoogleSignInViewModel(component.otherStartupContributionProvider.get(), GoogleIdFetcher(), auth, config)
        compose.setContent {
            AppTheme(ThemeMode.LIGHT) {
                // Only the third callback is watched; it receives the OtpRequestData once the code
                // is sent.
                SignupScreen({}, {}, { sent = it }, { _, _ -> }, {}, phoneVm, googleVm)
            }
        }
        // The first field is the number; the edition's digits are typed as they show.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("۰۹۱۲۱۰۰۰۰۴۱")
        compose.onNodeWithText("Send code").performClick()
        val data = awaitOnMain("code sent") { sent }
        // The typed digits are normalized and given the +98 code, so 0912… becomes +989121000041.
        // 60 is the resend wait in seconds, and the stub reports the code it issued.
        assertEquals(OtpRequestData("+989121000041", 60, stub.issuedOtp("+989121000041")), data)
    }

    @Test fun aCodeReadFromAnSmsWithConsentIsVerifiedAndANewUserGoesToTheNameStep() {
        val phone = "+989121000042"
        // A code must be issued before the screen has one to verify.
        runBlocking { auth.requestOtp(phone) }
        val vm = PhoneVerifyViewModel(SavedStateHandle(mapOf("phone" to phone, "resendAfterSeconds" to 60)), auth, config)
        var toName = false
        compose.setContent {
            AppTheme(ThemeMode.LIGHT) {
                OtpVerificationScreen({}, { toName = true }, {}, vm)
            }
        }
        // Lets the screen settle before the broadcast goes out.
        compose.waitForIdle()
        // Play services' broadcast, under its permission: the SMS arrived and the consent prompt is
        // handed over.
        val prompt = Intent("consent-prompt")
        compose.activity.sendBroadcast(
            Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_CONSENT_INTENT, prompt),
            SmsRetriever.SEND_PERMISSION,
        )
        compose.waitForIdle()
        // The screen answers the broadcast by starting the consent intent for a result.
        val started = shadowOf(compose.activity).nextStartedActivityForResult
        assertEquals(prompt, started.intent)
        // The user allows it: the message comes back, its code in the edition's digits.
        val code = DigitUtils.localizeDigits(stub.issuedOtp(phone), Language.FA)
        val message = Intent().putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is $code")
        // Returning RESULT_OK with the message lets the screen take the code from the text and
        // verify it. The new user then reaches the name step.
        shadowOf(compose.activity).receiveResult(started.intent, Activity.RESULT_OK, message)
        // awaitOnMain waits for a non-null value, so takeIf turns false into null until the
        // callback runs.
        awaitOnMain("verified") { toName.takeIf { it } }
    }

    @Test fun theNameStepSavesTheTypedNamesAndLeadsHome() {
        val phone = "+989121000043"
        runBlocking {
            auth.requestOtp(phone)
            // Signs the user in first, so the profile is saved for this session.
            auth.verifyOtp(phone, stub.issuedOtp(phone))
        }
        val users = component.provider36.get() as UserProfileRepository
        val vm = NameViewModel(SavedStateHandle(), users, config)
        var done = false
        compose.setContent {
            AppTheme(ThemeMode.LIGHT) {
                ProfileCompletionScreen({ done = true }, vm)
            }
        }
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("Sara")
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("Ahmadi")
        // The button may be below the visible area, so it is scrolled to before the click.
        compose.onNodeWithText("Save and continue").performScrollTo().performClick()
        awaitOnMain("saved") { done.takeIf { it } }
        // Exactly one profile request carried the typed last name.
        assertEquals(1, stub.requests().count { it.path() == "me/profile" && it.body().contains("Ahmadi") })
    }
}
