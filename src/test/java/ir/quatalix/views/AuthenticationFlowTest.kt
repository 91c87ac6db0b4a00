/*
 * Walks the older app's sign-in screens inside AuthenticationActivity (intro, phone number,
 * one-time code, name and invitation) and checks the input rules and the stored user data at each
 * step. Each step's fragment is awaited in the activity's fragment holder, because the switch to
 * it can come after work off the main thread. The main looper is idled after each setText so the
 * text watchers update the confirm button and the view model. The code step reads the code the
 * stub issued for the number, and sign-in counts as finished when MainActivity is the next
 * activity started.
 */
package ir.quatalix.views

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.testing.awaitOnMain
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.local.UserInfoPref
import ir.quatalix.views.OldAppTestSupport.nextStarted
import ir.quatalix.views.authentication.AuthenticationActivity
import ir.quatalix.views.authentication.invitation.InvitationFragment
import ir.quatalix.views.authentication.mobile.MobileNumberFragment
import ir.quatalix.views.authentication.register.RegisterFragment
import ir.quatalix.views.authentication.verification.VerificationCodeFragment
import ir.quatalix.views.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@Config(application = ir.quatalix.QuatalixApplication::class)
class AuthenticationFlowTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @Before fun start() = OldAppTestSupport.start()
    @After fun stop() = OldAppTestSupport.stop()

    private val phone = "+989121000031"

    /**
     * Polls until the holder contains a fragment of type F. The safe cast gives null for any other
     * step, so the wait goes on.
     */
    private inline fun <reified F : Fragment> AuthenticationActivity.step(what: String): F = awaitOnMain(what) {
        supportFragmentManager.findFragmentById(R.id.authenticationActivityFragmentHolder) as? F
    }

    @Test fun introNumberCodeNameAndInvitationSignTheUserIn() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        // Leaves the intro for the number step.
        activity.findViewById<TextView>(R.id.nextButton).performClick()

        // a number the code's rule refuses (not ten digits from 9) cannot be sent
        val number = activity.step<MobileNumberFragment>("the number step")
        number.binding.enterNumberEditText.setText("12345")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(number.binding.confirmButton.isEnabled)
        // nor one past the twelve characters that a leading zero allows, which is cut back
        number.binding.enterNumberEditText.setText("091210000311")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(number.binding.confirmButton.isEnabled)
        // Eleven digits with a leading zero are accepted and stored in +98 form: 09121000031
        // becomes +989121000031.
        number.binding.enterNumberEditText.setText("09121000031")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(number.binding.confirmButton.isEnabled)
        assertEquals(phone, number.getViewModel().numberLiveData.value)
        number.binding.confirmButton.performClick()

        // a wrong code is refused with the server's reason; the right one signs the user in
        val code = activity.step<VerificationCodeFragment>("the code step")
        // checkNotNull fails if the stub issued no code for this number after confirm.
        val sent = checkNotNull(stub.issuedOtp(phone))
        // Picks a code that is sure to differ from the issued one.
        code.binding.codeEditText.setText(if (sent == "0000") "1111" else "0000")
        shadowOf(Looper.getMainLooper()).idle()
        code.binding.confirmButton.performClick()
        awaitOnMain("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.server_error_invalid_code) } }
        // A refused code leaves no token stored.
        assertEquals("", UserInfoPref.token)
        code.binding.codeEditText.setText(sent)
        shadowOf(Looper.getMainLooper()).idle()
        code.binding.confirmButton.performClick()
        val register = activity.step<RegisterFragment>("the name step")
        assertTrue(UserInfoPref.token.isNotEmpty())
        assertEquals(phone, UserInfoPref.fullNumber)

        // the name goes to the profile; the invitation may be skipped, which ends sign-in
        register.binding.fullNameEditText.setText("  ")
        // A name made only of spaces is refused with a toast, and the step stays the same.
        register.binding.confirmButton.performClick()
        assertEquals(activity.getString(R.string.server_error_invalid_full_name), ShadowToast.getTextOfLatestToast())
        register.binding.fullNameEditText.setText("Maryam Ahmadi")
        register.binding.confirmButton.performClick()
        val invitation = activity.step<InvitationFragment>("the invitation step")
        assertEquals("Maryam Ahmadi", UserInfoPref.fullName)
        // The back button on the invitation step skips it.
        invitation.binding.backButton.performClick()
        // The 200 ms idle lets a delayed start of MainActivity run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, nextStarted("the main screen").component!!.className)
        // Finishing sign-in records a first-install time.
        assertTrue(AppPref.firstTimeAppInstall > 0)
    }

    @Test fun resendOpensWhenTheCountdownEnds() {
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.nextButton).performClick()
        val number = activity.step<MobileNumberFragment>("the number step")
        number.binding.enterNumberEditText.setText("09121000032")
        shadowOf(Looper.getMainLooper()).idle()
        number.binding.confirmButton.performClick()
        val code = activity.step<VerificationCodeFragment>("the code step")
        // Resend starts disabled; 121 seconds of idled looper time is enough to enable it.
        assertFalse(code.binding.resendButton.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121))
        assertTrue(code.binding.resendButton.isEnabled)
    }

    @Test fun theInviterIsSentOnceAndTheOwnNumberRefused() {
        // A stored token lets the invitation step open directly, without signing in first.
        UserInfoPref.token = "legacy-token-new"
        val activity = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        // commitNow puts the invitation fragment in place synchronously, before the step lookup.
        activity.supportFragmentManager.beginTransaction().replace(R.id.authenticationActivityFragmentHolder, InvitationFragment()).commitNow()
        val invitation = activity.step<InvitationFragment>("the invitation step")
        invitation.binding.enterNumberEditText.setText("9120000003")
        shadowOf(Looper.getMainLooper()).idle()
        invitation.binding.confirmButton.performClick()
        // The server refuses this number, and the refusal shows its invalid-phone reason.
        awaitOnMain("the refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == activity.getString(R.string.server_error_invalid_phone) } }
        // a number typed past its length is cut back, and the cut number is the one kept
        invitation.binding.enterNumberEditText.setText("091200000012")
        shadowOf(Looper.getMainLooper()).idle()
        // 091200000012 is cut back to the eleven characters 09120000001 and then stored as
        // +989120000001.
        assertEquals("+989120000001", invitation.getViewModel().numberLiveData.value)
        invitation.binding.enterNumberEditText.setText("09120000001")
        shadowOf(Looper.getMainLooper()).idle()
        invitation.binding.confirmButton.performClick()
        // The wait ends once the accepted inviter is saved, which is not immediate.
        awaitOnMain("the presenter saved") { UserInfoPref.presenter.takeIf { it.isNotEmpty() } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, nextStarted("the main screen").component!!.className)
        assertEquals("+989120000001", UserInfoPref.presenter)
    }
}
