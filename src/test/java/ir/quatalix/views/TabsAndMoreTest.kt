package ir.quatalix.views

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.testing.awaitOnMain
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.local.UserInfoPref
import ir.quatalix.views.main.MainActivity
import ir.quatalix.views.more.contactus.ContactUsActivity
import ir.quatalix.views.more.settings.SettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = ir.quatalix.QuatalixApplication::class)
class TabsAndMoreTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @Before fun start() = OldAppTestSupport.start()
    @After fun stop() = OldAppTestSupport.stop()

    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    @Test fun theTabsListTheStandInsPlansAndChants() {
        UserInfoPref.token = "legacy-token-known"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_my_plans).performClick()
        awaitOnMain("my plans") { shows(main.window.decorView, "ختم صلوات").takeIf { it } }
        main.findViewById<View>(R.id.navigation_library).performClick()
        awaitOnMain("the chants") { shows(main.window.decorView, "زیارت عاشورا").takeIf { it } }
    }

    @Test fun thePlansTabsPromptAsksForNotificationsAndHidesWhenAllowed() {
        UserInfoPref.token = "legacy-token-known"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prompt = main.findViewById<View>(R.id.notificationPermissionLayout)
        prompt.performClick()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(main.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(View.GONE, prompt.visibility)
    }

    @Test fun aContactMessageReachesTheServerAndASettingsSwitchIsStored() {
        UserInfoPref.token = "legacy-token-known"
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        contact.binding.messageEditText.setText("Hello support")
        contact.binding.sendButton.performClick()
        awaitOnMain("the message") {
            stub.requests().firstOrNull { it.path() == "/private/mobile/messages/contact-us" && it.body().contains("Hello support") }
        }
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.generalNotificationSwitch.performClick()
        assertFalse(AppPref.isGeneralMessageNotificationEnabled)
    }
}
