/*
 * Exercises the older app's receivers and services directly: boot re-arming, the plan reminder and
 * hadith notifications, push handling and the prayer audio service. OldAppTestSupport clears the
 * preferences before each test and stops Koin after it, so every test begins with empty stored
 * state. Alarms are read back from the shadow AlarmManager as a map from target class name to
 * trigger time, and the tests compare these times with the ones AppPref reports.
 */
package ir.quatalix.views

import android.Manifest
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Bundle
import android.telephony.TelephonyManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.local.UserInfoPref
import ir.quatalix.data.models.HadithModel
import ir.quatalix.data.models.UserPlanModel
import ir.quatalix.receivers.BootCompletedBroadcastReceiver
import ir.quatalix.receivers.ShowEndPlanBroadcastReceiver
import ir.quatalix.receivers.ShowHadithBroadcastReceiver
import ir.quatalix.receivers.ShowReminderBroadcastReceiver
import ir.quatalix.services.AudioPlayerService
import ir.quatalix.services.QuatalixFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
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
import org.robolectric.shadows.ShadowLooper
import java.util.Date

@RunWith(AndroidJUnit4::class)
@Config(application = ir.quatalix.QuatalixApplication::class)
class AlarmsAndPushTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app get() = OldAppTestSupport.app
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before fun start() = OldAppTestSupport.start()
    @After fun stop() = OldAppTestSupport.stop()

    /** The receiver each alarm set now goes to, with its time. */
    private fun armed() = alarms.scheduledAlarms.associate { shadowOf(it.operation).savedIntent.component?.className to it.triggerAtTime }

    /**
     * A running plan whose two dates are one day before and three days after now. Only the name
     * and the plan id vary between tests.
     */
    private fun runningPlan(name: String, planId: Long = 7L) = UserPlanModel(1L, planId, 11L, name, null, 1, 2, null, 0, 0, false, "running", 1L, "closing",
        0, Date(System.currentTimeMillis() + 3 * 86_400_000L), true, Date(System.currentTimeMillis() - 86_400_000L), null)

    @Test fun bootSetsTheReminderAlarmsAgain() {
        // the app's boot receiver shares the manifest, so the phone's broadcast is handed to this one alone
        ir.quatalix.receivers.BootCompletedBroadcastReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        val armed = armed()
        // Each armed trigger time must equal the time AppPref reports for that reminder.
        assertEquals(AppPref.getNotificationNextTime(), armed[ShowReminderBroadcastReceiver::class.java.name])
        assertEquals(AppPref.getNotificationHadithNextTime(), armed[ShowHadithBroadcastReceiver::class.java.name])
        assertEquals(AppPref.getNotificationEndPlanTime(), armed[ShowEndPlanBroadcastReceiver::class.java.name])
        // no Ziarat Ashura time stored and the donation reminder off: neither is set
        assertEquals(3, armed.size)
    }

    @Test fun thePlanReminderAlarmPostsItsNotificationAndIsSetForTheNextDay() {
        UserInfoPref.setUserPlans(listOf(runningPlan("Forty days")))
        // An empty intent to the boot receiver arms the reminders without going through broadcast
        // routing.
        BootCompletedBroadcastReceiver().onReceive(app, Intent())
        val reminder = alarms.scheduledAlarms.first { shadowOf(it.operation).savedIntent.component?.className == ShowReminderBroadcastReceiver::class.java.name }
        // fireAlarm sends the alarm's PendingIntent, and idling then lets the receiver post.
        alarms.fireAlarm(reminder)
        ShadowLooper.idleMainLooper()
        val posted = shadowOf(notifications.getNotification(12123))
        assertEquals(app.getString(R.string.x_plan_reminder, "Forty days"), posted.contentTitle)
        // After firing, the reminder is armed again at the newly stored time.
        assertEquals(AppPref.getNotificationNextTime(), armed()[ShowReminderBroadcastReceiver::class.java.name])
    }

    @Test fun eachRunningPlansHadithGetsItsOwnNotification() {
        UserInfoPref.setUserPlans(listOf(runningPlan("Forty days"), runningPlan("Ten days", 8L)))
        // Each plan gets one hadith, parsed from JSON, with its own title and ordinal 2.
        for (plan in listOf(7L, 8L)) UserInfoPref.addHadith(plan, listOf(Gson().fromJson("{\"title\":\"Hadith $plan\",\"ordinal\":2}", HadithModel::class.java)))
        ShowHadithBroadcastReceiver().onReceive(app, Intent())
        // The set ignores the order of posting but needs both titles, so two running plans give
        // two notifications.
        assertEquals(setOf("Hadith 7", "Hadith 8"), notifications.allNotifications.map { shadowOf(it).contentTitle.toString() }.toSet())
    }

    @Test fun aServerChangePushRewritesTheAddressAndAPlainOneIsShownAndAnnounced() {
        val service = Robolectric.buildService(QuatalixFirebaseMessagingService::class.java).create().get()
        // Builds the message from a Bundle with a topic sender, a form that carries any data keys.
        fun push(vararg data: Pair<String, String>) = RemoteMessage(Bundle().apply {
            putString("from", "/topics/news")
            data.forEach { (key, value) -> putString(key, value) }
        })
        // A server-change push only stores the new base address and posts nothing.
        service.onMessageReceived(push("server_change" to "true", "server_address" to "http://127.0.0.1:9/"))
        assertEquals("http://127.0.0.1:9/", AppPref.serverBaseUrl)
        assertEquals(0, notifications.size())

        // A plain push is shown under its title and also announced by a broadcast with action
        // "action_message_received".
        service.onMessageReceived(push("title" to "News", "body" to "A new plan", "action_url" to "quatalix://plans"))
        assertEquals("News", shadowOf(notifications.allNotifications.single()).contentTitle)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == "action_message_received" })
    }

    @Test fun theSaviorPrayerPlaysUntilACallAndMuteStopsIt() {
        // READ_PHONE_STATE is granted so that the call-state change below can reach the service.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_PHONE_STATE)
        val start = Intent(app, AudioPlayerService::class.java).setAction("START")
        val playing = Robolectric.buildService(AudioPlayerService::class.java, start).create().startCommand(0, 1).get()
        assertEquals(101, shadowOf(playing).lastForegroundNotificationId)
        // Starting the service also arms the next prayer time, keyed by the service's own class.
        assertEquals(AppPref.getSaviorPrayNotificationNextTime(), armed()[AudioPlayerService::class.java.name])
        assertFalse(shadowOf(playing).isStoppedBySelf)
        // Once the looper runs, a ringing call makes the playing service stop itself.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setCallState(TelephonyManager.CALL_STATE_RINGING)
        ShadowLooper.idleMainLooper()
        assertTrue(shadowOf(playing).isStoppedBySelf)

        val mute = Intent(app, AudioPlayerService::class.java).setAction("MUTE")
        // A separate instance started with MUTE stops itself on that start command.
        val muted = Robolectric.buildService(AudioPlayerService::class.java, mute).create().startCommand(0, 1).get()
        assertTrue(shadowOf(muted).isStoppedBySelf)
    }
}
