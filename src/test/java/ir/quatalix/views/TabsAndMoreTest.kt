/*
 * Robolectric tests of the main screen's tabs, the home slider, the notification prompt, the
 * library player and its daily alarm, the contact form and a settings switch. shows() searches a
 * view tree for an exact text, and inTime moves the main looper's clock forward 50 ms on each
 * poll, for work that waits on time, such as image loading and playback. Server-side effects are
 * checked through stub.requests(), and stored choices through AppPref.
 */
package ir.quatalix.views

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.testing.awaitOnMain
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.local.UserInfoPref
import ir.quatalix.views.OldAppTestSupport.app
import ir.quatalix.views.main.MainActivity
import ir.quatalix.views.main.library.librarydetails.LibraryDetailsActivity
import ir.quatalix.views.more.contactus.ContactUsActivity
import ir.quatalix.views.more.settings.SettingActivity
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
import org.robolectric.annotation.GraphicsMode
import java.time.Duration

@RunWith(AndroidJUnit4::class)
@Config(application = ir.quatalix.QuatalixApplication::class)
class TabsAndMoreTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @Before fun start() = OldAppTestSupport.start()
    @After fun stop() = OldAppTestSupport.stop()

    /**
     * Depth-first search of a view tree. It is true at the first TextView whose whole text equals
     * the given one, and a partial match does not count.
     */
    private fun shows(view: View, text: String): Boolean =
        (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), text) })

    @Test fun theTabsListTheStandInsPlansAndChants() {
        UserInfoPref.token = "legacy-token-known"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_my_plans).performClick()
        // takeIf turns false into null, so awaitOnMain keeps polling until the tab's content has
        // loaded.
        awaitOnMain("my plans") { shows(main.window.decorView, "ختم صلوات").takeIf { it } }
        main.findViewById<View>(R.id.navigation_library).performClick()
        awaitOnMain("the chants") { shows(main.window.decorView, "زیارت عاشورا").takeIf { it } }
    }

    /**
     * NATIVE graphics gives real bitmap decoding under Robolectric, so a downloaded slide can
     * become a drawable.
     */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Test fun theHomeSliderShowsTheStandInsImages() {
        UserInfoPref.token = "legacy-token-known"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        inTime("the first slide's image") { main.findViewById<ImageView>(R.id.slideImage)?.drawable }
        // Besides the drawable, the slide image must have been fetched from the server.
        assertTrue(stub.requests().any { it.path() == "/media/slide-1.png" })
    }

    @Test fun thePlansTabsPromptAsksForNotificationsAndHidesWhenAllowed() {
        UserInfoPref.token = "legacy-token-known"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val prompt = main.findViewById<View>(R.id.notificationPermissionLayout)
        prompt.performClick()
        val request = shadowOf(main).lastRequestedPermission
        // Comparing whole lists also checks that no other permission was asked for.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        shadowOf(main.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The result is delivered by hand after the permission is granted, because no dialog
        // answers it here.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(View.GONE, prompt.visibility)
    }

    /** The phone's clock runs on, by a twentieth of a second each time, until [value] gives non-null. */
    private fun <T : Any> inTime(what: String, value: () -> T?): T =
        awaitOnMain(what) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); value() }

    @Test fun aChantPlaysItsRecordingAndPauses() {
        UserInfoPref.token = "legacy-token-known"
        val chant = Robolectric.buildActivity(LibraryDetailsActivity::class.java, Intent(app, LibraryDetailsActivity::class.java).putExtra("id", 1L)).setup().get()
        // the seek bar spans the stand-in's five-second recording once the player has it, and follows it as it plays
        inTime("the recording") { chant.binding.sbMain.max.takeIf { it == 5 } }
        chant.binding.ibPlayPause.performClick()
        // This needs at least a second of advanced clock after pressing play.
        inTime("a second played") { chant.binding.sbMain.progress.takeIf { it >= 1 } }
        // The test expects a click on btDislike to pause playback.
        chant.binding.btDislike.performClick()
        // the player's own thread takes the pause before the clock moves on, as on the phone, where it follows at once
        shadowOf(chant.player!!.playbackLooper).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // The position is recorded after a 500 ms settle, so any late movement is already counted.
        val at = chant.player!!.currentPosition
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertFalse(chant.player!!.isPlaying)
        // An unchanged position after two more seconds proves playback stopped, beyond isPlaying
        // being false.
        assertEquals(at, chant.player!!.currentPosition)
    }

    @Test fun theSaviorPrayButtonTurnsItsDailyAlarmOffAndOn() {
        val alarms = shadowOf(app.getSystemService(android.app.AlarmManager::class.java))
        // An alarm counts as armed when the PendingIntent it fires targets AudioPlayerService.
        fun armed() = alarms.scheduledAlarms.any { shadowOf(it.operation).savedIntent.component?.className == ir.quatalix.services.AudioPlayerService::class.java.name }
        // The id -313 opens the savior prayer screen, whose alarm starts out enabled, so the first
        // click turns it off.
        val screen = Robolectric.buildActivity(LibraryDetailsActivity::class.java, Intent(app, LibraryDetailsActivity::class.java).putExtra("id", -313L)).setup().get()
        screen.binding.btSaviorPray.performClick()
        assertFalse(AppPref.isSaviorPrayNotificationEnabled)
        assertEquals(app.getString(R.string.enable_savior_pray), screen.binding.btSaviorPray.text.toString())
        screen.binding.btSaviorPray.performClick()
        // The second click turns the alarm back on and schedules it with AlarmManager again.
        assertTrue(armed())
    }

    @Test fun aContactMessageReachesTheServerAndASettingsSwitchIsStored() {
        UserInfoPref.token = "legacy-token-known"
        val contact = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        contact.binding.messageEditText.setText("Hello support")
        contact.binding.sendButton.performClick()
        awaitOnMain("the message") {
            // Matching both the path and the body means another request to the same path does not
            // satisfy the wait.
            stub.requests().firstOrNull { it.path() == "/private/mobile/messages/contact-us" && it.body().contains("Hello support") }
        }
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.generalNotificationSwitch.performClick()
        // One click turns the switch off, so the general notification setting starts out enabled.
        assertFalse(AppPref.isGeneralMessageNotificationEnabled)
    }
}
