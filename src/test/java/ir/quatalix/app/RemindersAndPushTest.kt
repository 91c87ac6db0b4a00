/*
 * Drives the app's reminder receivers, its Faraj playback service and its push messaging service
 * under Robolectric, and checks what each posts, starts or arms. Each receiver is reached by an
 * explicit broadcast to its class name, and the main looper is then idled so its work finishes
 * before the assertions. Tests that check re-arming first cancel the alarms armed at app start, so
 * only what the receiver sets is left. State is seeded through the generated component's
 * providers, and notifications are read back from the shadow NotificationManager by id.
 */
package ir.quatalix.app

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.media.AudioManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.AppComponent
import app.bind.challengeReminderSchedulerProvider
import app.bind.hifzProgressRepositoryProvider
import app.bind.jsonProvider
import app.bind.notificationPrefsProvider
import app.bind.planRepoProvider
import app.bind.sessionStoreProvider
import app.testing.SignedInApp
import com.google.firebase.messaging.RemoteMessage
import ir.quatalix.app.core.network.DayDto
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.core.network.MemberDto
import ir.quatalix.app.core.network.PlanCardDto
import ir.quatalix.app.core.push.QuatalixMessagingService
import ir.quatalix.app.feature.challenge.ChallengeEvent
import ir.quatalix.app.feature.faraj.FarajPlaybackService
import ir.quatalix.app.feature.hifz.VerseProgress
import java.time.LocalDate
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** Each alarm's intent, as the app's manifest and component receive it, the boot re-arm and the push service. */
@RunWith(AndroidJUnit4::class)
class RemindersAndPushTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    /**
     * The declared type makes the generic getter return the Robolectric application as
     * QuatalixApp.
     */
    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    /**
     * Tests seed repositories and preferences through this component's providers before they
     * deliver an intent.
     */
    private val component get() = app.generatedComponent() as AppComponent
    private val alarms get() = app.getSystemService(AlarmManager::class.java)
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Every test starts online, with POST_NOTIFICATIONS granted so that posting is allowed on API
     * levels that ask for it.
     */
    @Before fun start() {
        AppTestSupport.goOnline(app)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Cancels what the app's start armed, so that what a receiver arms shows. */
    private fun clearAlarms() = shadowOf(alarms).scheduledAlarms.forEach { alarms.cancel(it.operation) }

    /**
     * True when any scheduled alarm's PendingIntent carries this action. The trigger time and the
     * target class are not checked.
     */
    private fun armed(action: String) = shadowOf(alarms).scheduledAlarms.any { shadowOf(it.operation).savedIntent.action == action }

    /** Delivers [action] to [receiver] through the manifest, as its alarm does. */
    private fun deliver(receiver: String, action: String) {
        // setClassName makes the broadcast explicit, so only the named receiver gets it. Idling
        // the main looper runs onReceive before the caller asserts.
        app.sendBroadcast(Intent(action).setClassName(app, receiver))
        ShadowLooper.idleMainLooper()
    }

    /**
     * Reads the "link" extra from the Intent saved in the notification's content PendingIntent,
     * which is where a tap would go.
     */
    private fun Notification.link() = shadowOf(contentIntent).savedIntent.getStringExtra("link")

    @Test fun planReminderPostsTheDaysDedicationWithItsGroupLinkAndRearms() {
        // The group started yesterday and has two members and two days, so today is day 2 and its
        // dedication goes to the second member.
        val group = GroupDetailDto(
            "g7", 1, PlanCardDto("p1", "Forty days"), LocalDate.now().minusDays(1).toString(), "", 3,
            members = listOf(MemberDto(1, "Zahra", "health"), MemberDto(2, "Reza", "a home")),
            days = listOf(DayDto(1, "", 1), DayDto(2, "", 2)),
        )
        // Seeds the plan repository's cache file for group g7, which the receiver is expected to
        // read.
        component.planRepoProvider.get().cache.write("group_g7.json", GroupDetailDto.serializer(), group)
        // Cleared after seeding and before delivery, so the armed check below sees only what the
        // receiver set.
        clearAlarms()
        deliver("ir.quatalix.app.core.plans.PlanReminderReceiver", "ir.quatalix.app.PLAN_REMINDER")
        // The !! fails the test at once if nothing was posted under this id.
        val posted = notifications.getNotification(4301)!!
        assertEquals("/my-plans/g7", posted.link())
        assertEquals("Forty days", shadowOf(posted).contentTitle)
        // Yesterday was day 1, so today is Reza's.
        assertTrue(shadowOf(posted).contentText.contains("Reza"))
        assertTrue(armed("ir.quatalix.app.PLAN_REMINDER"))
    }

    @Test fun challengeEventAndHeadsUpOpenTheirLinks() {
        // The event falls tomorrow at 9:05 local time and is kept as an offset timestamp string.
        val at = LocalDate.now().plusDays(1).atTime(9, 5).atZone(ZoneId.systemDefault()).toOffsetDateTime()
        val event = ChallengeEvent("c3", "Ramadan", at.toString(), "Read today's pages", "/challenge/c3/list")
        // commit() writes synchronously, so the JSON event is stored under "event" before the
        // receiver runs.
        component.challengeReminderSchedulerProvider.get().preferences.edit()
            .putString("event", component.jsonProvider.get().encodeToString(ChallengeEvent.serializer(), event)).commit()
        val receiver = "ir.quatalix.app.feature.challenge.ChallengeReminderReceiver"
        deliver(receiver, "ir.quatalix.app.CHALLENGE_EVENT")
        val posted = notifications.getNotification(4001)!!
        assertEquals("/challenge/c3/list", posted.link())
        assertEquals("Read today's pages", shadowOf(posted).contentText)
        // The heads-up replaces the event notification under the same id. It links to the
        // challenge without the list suffix and shows the 09:05 time in Persian digits.
        deliver(receiver, "ir.quatalix.app.CHALLENGE_HEADS_UP")
        val headsUp = notifications.getNotification(4001)!!
        assertEquals("/challenge/c3", headsUp.link())
        assertTrue(shadowOf(headsUp).contentText.contains("۰۹:۰۵"))
    }

    @Test fun charityReminderPostsAndRearms() {
        clearAlarms()
        // No state is seeded: the reminder still posts with the charity link and arms its next
        // run.
        deliver("ir.quatalix.app.feature.charity.CharityReminderReceiver", "ir.quatalix.app.CHARITY_REMINDER")
        assertEquals("/charity", notifications.getNotification(4101)!!.link())
        assertTrue(armed("ir.quatalix.app.CHARITY_REMINDER"))
    }

    @Test fun hifzReminderPostsDueVersesAndRearms() {
        // Verse 1 was due a second ago and verse 2 is due a day from now, so exactly one verse is
        // due and the text holds the Persian digit one.
        component.hifzProgressRepositoryProvider.get().saveProgress(1, VerseProgress(1, System.currentTimeMillis() - 1000))
        component.hifzProgressRepositoryProvider.get().saveProgress(2, VerseProgress(2, System.currentTimeMillis() + 86_400_000L))
        clearAlarms()
        deliver("ir.quatalix.app.feature.hifz.HifzReminderReceiver", "ir.quatalix.app.HIFZ_REMINDER")
        val posted = notifications.getNotification(4601)!!
        assertEquals("/hifz/review/all", posted.link())
        assertTrue(shadowOf(posted).contentText.contains("۱"))
        assertTrue(armed("ir.quatalix.app.HIFZ_REMINDER"))
    }

    @Test fun farajAlarmStartsPlaybackOrRemindsWhenThePhoneIsBusy() {
        val receiver = "ir.quatalix.app.feature.faraj.FarajAlarmReceiver"
        clearAlarms()
        // With the audio mode left normal, the receiver starts playback, re-arms and posts no
        // reminder.
        deliver(receiver, "ir.quatalix.app.FARAJ_ALARM")
        assertEquals(FarajPlaybackService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(armed("ir.quatalix.app.FARAJ_ALARM"))
        assertNull(notifications.getNotification(4201))

        // In a call the recitation doesn't start; the reminder is posted instead.
        app.getSystemService(AudioManager::class.java).mode = AudioManager.MODE_IN_CALL
        deliver(receiver, "ir.quatalix.app.FARAJ_ALARM")
        // nextStartedService already consumed the first start above, so null here shows that no
        // new start happened.
        assertNull(shadowOf(app).nextStartedService)
        assertEquals("/faraj", notifications.getNotification(4201)!!.link())
    }

    @Test fun farajPlaybackPlaysInTheForegroundUntilStopped() {
        // Every data source reports a 60-second duration, so the shadow player can prepare and
        // play instead of failing to load.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(60_000, 0) }
        // create followed by startCommand with start id 1 runs the start path with no intent
        // action.
        val controller = Robolectric.buildService(FarajPlaybackService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        assertTrue(service.player.isPlaying)
        assertEquals(FarajPlaybackService.NOTIFICATION_ID, shadowOf(service).lastForegroundNotificationId)
        assertEquals("/faraj", shadowOf(service).lastForegroundNotification.link())
        // The notification's stop action.
        controller.withIntent(Intent(app, FarajPlaybackService::class.java).setAction(FarajPlaybackService.ACTION_STOP)).startCommand(0, 2)
        assertFalse(service.player.isPlaying)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertTrue(shadowOf(service).isForegroundStopped)
    }

    @Test fun bootRearmsEveryReminder() {
        clearAlarms()
        // as the phone sends it: the manifest hands it to the app's own receiver alone
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        // Only these three actions are checked after boot.
        listOf("ir.quatalix.app.PLAN_REMINDER", "ir.quatalix.app.CHARITY_REMINDER", "ir.quatalix.app.FARAJ_ALARM")
            .forEach { assertTrue(it, armed(it)) }
    }

    @Test fun pushPostsPerKindAndDropsChannelPushesWhenOff() {
        val service = Robolectric.buildService(QuatalixMessagingService::class.java).create().get()
        // Builds a data-only RemoteMessage and hands it straight to onMessageReceived.
        fun push(vararg data: Pair<String, String>) = service.onMessageReceived(RemoteMessage.Builder("sender").setData(mapOf(*data)).build())

        // A message push opens the messages, whatever link it carries.
        push("kind" to "message", "id" to "m1", "title" to "A reply", "body" to "Read it", "link" to "/about")
        // The notification id is the hash of kind followed by id, here "message" plus "m1".
        val message = notifications.getNotification("messagem1".hashCode())!!
        assertEquals("/messages", message.link())
        assertEquals("A reply", shadowOf(message).contentTitle)
        push("kind" to "channel", "id" to "p1", "title" to "New post", "link" to "/channel/p1")
        assertEquals("/channel/p1", notifications.getNotification("channelp1".hashCode())!!.link())
        // No title, or an unknown kind: nothing is shown.
        push("kind" to "channel", "id" to "p2")
        push("kind" to "news", "id" to "n1", "title" to "?")
        // Only the message and the first channel post exist, so the push without a title and the
        // unknown kind added nothing.
        assertEquals(2, notifications.allNotifications.size)

        // With the channel preference off, later channel pushes are dropped even when they have a
        // title.
        component.notificationPrefsProvider.get().channelMessages.set(false)
        push("kind" to "channel", "id" to "p3", "title" to "Another post")
        assertNull(notifications.getNotification("channelp3".hashCode()))
    }

    @Test fun newTokenIsRegisteredForTheSignedInUser() {
        val signedIn = SignedInApp()
        // The session SignedInApp set up gives the user id the new token must be registered under.
        val user = component.sessionStoreProvider.get().getSession()!!.user.id
        Robolectric.buildService(QuatalixMessagingService::class.java).create().get().onNewToken("token-rcv-1")
        // Registration is not immediate, so this polls the stub's device records rather than
        // asserting once.
        signedIn.waitUntil("the token at the stand-in") {
            AppTestSupport.stub.devices().values.any { it.pushToken() == "token-rcv-1" && it.userId() == user }
        }
    }
}
