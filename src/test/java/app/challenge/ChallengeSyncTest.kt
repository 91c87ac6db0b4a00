/*
 * Exercises ChallengeSync against a fake backend under Robolectric. It checks that a fetched
 * challenge is stored as a reminder event in ChallengeReminderScheduler and armed as alarms only
 * while the caller's registration stands. Each test queues canned JSON answers keyed by method and
 * path, then drives sync or the registration classes. It then reads three things: the scheduler's
 * stored event, the shadow AlarmManager's scheduled alarms, and the requests the backend recorded.
 * The scheduler and sync share the same backend Json, so whatever sync stores is what
 * readStoredEvent returns.
 */
package app.challenge

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.AuthSuccess
import app.notifications.PreferenceStore
import app.testing.FakeBackend
import ir.quatalix.app.core.network.ChallengeParticipantsDto
import ir.quatalix.app.core.network.ChallengeRegistrationRequest
import ir.quatalix.app.feature.challenge.ChallengeEvent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.HttpException
import java.time.OffsetDateTime

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ChallengeSyncTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = FakeBackend()
    private val scheduler = ChallengeReminderScheduler(context, PreferenceStore(context), backend.json)
    private val sync = ChallengeSync(backend.api, backend.json, scheduler)
    /**
     * A getter rather than a stored value, so each read sees the alarms scheduled up to that
     * moment instead of a list taken when the test object was built.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms
    /**
     * Two days ahead keeps the reminder in the future so its alarms are armed. Nanoseconds are
     * zeroed so the same text appears in the canned answer and in the expected event.
     */
    private val reminderAt = OffsetDateTime.now().plusDays(2).withNano(0)

    /**
     * Queues a 200 answer for GET on the given path, with a challenge of that id and a me.status
     * of the given status. A null reminder leaves the reminderAt field out of the JSON. For
     * example, answer("challenge/c2", "c2", "NotRegistered") answers a request for challenge/c2.
     */
    private fun answer(path: String, id: String, status: String, reminder: OffsetDateTime? = reminderAt) {
        // The fragment carries its own leading comma so it splices in right after endAt; with no
        // reminder, orEmpty adds nothing and the JSON stays well formed.
        val reminderField = reminder?.let { ""","reminderAt":"$it"""" }.orEmpty()
        backend.answers["GET $path"] = 200 to """{"challenge":{"id":"$id","title":"Title $id",
            "startAt":"2026-01-01T00:00:00Z","endAt":"2027-01-01T00:00:00Z"$reminderField,
            "reminderText":"Read today","reminderLink":"/challenge/$id"},"me":{"status":"$status"}}"""
    }

    /**
     * An Approved status makes getChallenge succeed and store an event built from the challenge's
     * id, title, reminder time, reminder text and link.
     */
    @Test fun aStandingRegistrationStoresTheReminderAndArmsBothAlarms() = runBlocking {
        answer("challenge", "c1", "Approved")
        assertTrue(sync.getChallenge() is AuthSuccess)
        assertEquals(
            ChallengeEvent("c1", "Title c1", reminderAt.toString(), "Read today", "/challenge/c1"),
            scheduler.readStoredEvent(),
        )
        // The event itself and the heads-up before it.
        assertEquals(2, alarms.size)
        // One of the two alarms fires exactly at the reminder instant in epoch milliseconds.
        assertTrue(alarms.any { it.triggerAtTime == reminderAt.toInstant().toEpochMilli() })
    }

    /**
     * sync(null) requests the plain challenge path, which is the key answer registered here.
     */
    @Test fun withoutARegistrationNothingIsStored() = runBlocking {
        answer("challenge", "c1", "NotRegistered")
        sync.sync(null)
        assertNull(scheduler.readStoredEvent())
        assertTrue(alarms.isEmpty())
    }

    /**
     * sync with an id fetches challenge/<id>. A NotRegistered answer about c2 leaves the stored c1
     * untouched, while the same answer about c1 clears it and leaves no alarms.
     */
    @Test fun onlyAnAnswerAboutTheStoredChallengeRemovesIt() = runBlocking {
        answer("challenge", "c1", "GracePeriod")
        sync.sync(null)
        answer("challenge/c2", "c2", "NotRegistered")
        sync.sync("c2")
        assertEquals("c1", scheduler.readStoredEvent()?.id)
        answer("challenge/c1", "c1", "NotRegistered")
        sync.sync("c1")
        assertNull(scheduler.readStoredEvent())
        assertTrue(alarms.isEmpty())
    }

    /**
     * The last RegisterChallengeAction argument picks the method: the recorded requests show POST
     * for 1 and PUT for 0, each answered with its own canned body.
     */
    @Test fun participantsAndRegistrationCallsUseTheirEndpoints() = runBlocking {
        backend.answers["GET challenge/c1/participants"] = 200 to
            """{"challengeId":"c1","title":"Title c1","totalCount":1,"myRow":1,"participants":[{"row":1,"name":"Ali"}]}"""
        val participants = (sync.getParticipants("c1") as AuthSuccess<ChallengeParticipantsDto>).value
        assertEquals("Ali", participants.participants.single().name)

        backend.answers["POST challenge/c1/registration"] = 200 to """{"status":"GracePeriod"}"""
        backend.answers["PUT challenge/c1/registration"] = 200 to """{"status":"GracePeriod","name":"Ali"}"""
        val request = ChallengeRegistrationRequest("Ali", "Tehran", "Tehran")
        assertEquals("GracePeriod", RegisterChallengeAction(sync, "c1", request, 1)().status)
        assertEquals("Ali", RegisterChallengeAction(sync, "c1", request, 0)().name)
        assertEquals(listOf("POST", "PUT"), backend.requests.takeLast(2).map { it.method })
        // The request body carries the three registration fields under these names and in this
        // order.
        assertEquals("""{"name":"Ali","province":"Tehran","city":"Tehran"}""", backend.requests.last().body)

        // A 204 with an empty body lets the cancel return normally.
        backend.answers["DELETE challenge/c1/registration"] = 204 to ""
        CancelRegistrationCoroutine(sync, "c1").invoke()
        // A 409 refusal surfaces as a retrofit HttpException carrying the status code, so the call
        // after it must not be reached.
        backend.answers["DELETE challenge/c1/registration"] = 409 to """{"code":"grace_period_over"}"""
        try {
            CancelRegistrationCoroutine(sync, "c1").invoke()
            fail("a refused cancel throws")
        } catch (e: HttpException) {
            assertEquals(409, e.code())
        }
    }
}
