/*
 * Robolectric tests for memorization progress, its reminder alarm and its content. Each test
 * builds one progress repository and one reminder scheduler around a shared stub server. The two
 * need each other, so the repository reaches the scheduler through a Provider, and the lateinit
 * field is filled in init before any test runs. The tests cover which unlock time the alarm takes,
 * that saved progress and revisions survive a fresh repository, the pure due and mastered helpers,
 * and virtues loaded from the server once and then from disk, per language.
 */
package app.alriren

import android.app.AlarmManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.data.NarrationRepository
import app.data.DiskCache
import app.data.ReminderSettings
import app.data.SessionStore
import app.data.SyncRepository
import app.notifications.FeatureFlag
import app.notifications.PreferenceStore
import app.social.AppConfig
import app.social.Language
import app.testing.Stub
import hifz.dueCountsPerBox
import hifz.dueVerseIds
import hifz.masteredVerseIds
import ir.quatalix.app.feature.hifz.HifzVirtue
import ir.quatalix.app.feature.hifz.VerseProgress
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
// The plain Application: these parts are built without the app's own.
@Config(application = android.app.Application::class)
class HifzTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val stub = Stub()
    private val json = stub.json
    private val preferences = PreferenceStore(context)
    private lateinit var scheduler: HifzReminderScheduler
    /**
     * The Provider reads scheduler only when the repository asks for it, which is after init has
     * assigned it.
     */
    private val progress = HifzProgressRepository(
        context, json, SyncRepository(stub.api, json), SessionStore(context, json), Provider { scheduler },
    )

    init {
        scheduler = HifzReminderScheduler(context, progress, preferences)
    }

    /**
     * Shuts the stub server after each test.
     */
    @After fun stop() = stub.stop()

    /**
     * One day in milliseconds.
     */
    private val day = 86_400_000L

    @Test fun savedVerseArmsTheReminderAtItsUnlockTime() {
        val now = System.currentTimeMillis()
        // Each entry is a box and an unlock time; verse 3 unlocks soonest but sits in box 6.
        progress.saveProgress(1, VerseProgress(1, now + day))
        progress.saveProgress(2, VerseProgress(3, now + 2 * day))
        progress.saveProgress(3, VerseProgress(6, now + 1000))
        scheduler.schedule()
        val alarm = shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm()!!
        // Box 6 is left out; the earliest unlock below it wins.
        assertEquals(now + day, alarm.triggerAtMs)
        // The alarm's PendingIntent carries the hifz reminder action.
        assertEquals("ir.quatalix.app.HIFZ_REMINDER", shadowOf(alarm.operation).savedIntent.action)

        // With the Leitner reminder off the alarm is cancelled.
        preferences.save(FeatureFlag.LEITNER, ReminderSettings(20, 0, false))
        // Rescheduling with the flag off removes the earlier alarm instead of leaving it armed.
        scheduler.schedule()
        assertNull(shadowOf(context.getSystemService(AlarmManager::class.java)).peekNextScheduledAlarm())
    }

    @Test fun progressIsStoredWithRisingRevisions() {
        progress.saveProgress(5, VerseProgress(1, 10))
        progress.saveProgress(5, VerseProgress(2, 20))
        // Progress map keys are verse ids as strings; two saves of verse 5 leave revision 2.
        val item = progress.buildProgressMap().getValue("5")
        assertEquals(2L, item.revision)
        // A new repository on the same context reads back what was persisted: the latest progress
        // and the revision of each verse.
        val reread = HifzProgressRepository(context, json, SyncRepository(stub.api, json), SessionStore(context, json), Provider { scheduler })
        assertEquals(mapOf(5 to VerseProgress(2, 20)), reread.progress.value)
        assertEquals(mapOf("5" to 2L), reread.progressCache)
    }

    @Test fun dueVersesByBoxAndVault() {
        val now = 1_000_000L
        val map = mapOf(
            1 to VerseProgress(2, now - 5),
            2 to VerseProgress(1, now),
            3 to VerseProgress(1, now + 1),
            4 to VerseProgress(6, 0),
        )
        // With now at 1 000 000, verse 2 (box 1, due exactly now) comes before verse 1 (box 2, due
        // 5 ms ago). Verse 3 is 1 ms short of due, and verse 4 in box 6 is left out.
        assertEquals(listOf(2, 1), dueVerseIds(map, now, 0))
        // With 2 as the third argument, only verse 1, the box-2 verse, is returned.
        assertEquals(listOf(1), dueVerseIds(map, now, 2))
        // Counts for boxes 1 to 5: verse 2 in box 1 and verse 1 in box 2. The not-yet-due verse
        // and the box-6 verse are not counted.
        assertArrayEquals(intArrayOf(1, 1, 0, 0, 0), dueCountsPerBox(map, now))
        // Box 6 is mastered even though its time is 0.
        assertEquals(listOf(4), masteredVerseIds(map))
    }

    @Test fun contentTakesTheServersVirtues() = runBlocking {
        val narrations = NarrationRepository(json, DiskCache(context, json), stub.api)
        val repository = HifzRepository(context, json, narrations, AppConfig())
        // loadContent returns the content; ensureLoaded fills contentFlow, whose virtues are then
        // checked.
        val content = repository.loadContent()
        assertEquals(3, content.verses.size)
        repository.ensureLoaded()
        val virtues = repository.contentFlow.value!!.virtues
        assertEquals(listOf(HifzVirtue("امام علی (ع)", "قرآن را بیاموزید که بهار دل‌هاست.", "نهج‌البلاغه، خطبه ۱۱۰")), virtues)
        // A second repository is served from the disk cache without asking again.
        val asked = stub.server.requests().count { it.path() == "hifz/virtues" }
        HifzRepository(context, json, narrations, AppConfig()).ensureLoaded()
        assertEquals(asked, stub.server.requests().count { it.path() == "hifz/virtues" })
    }

    @Test fun arabicEditionReadsItsOwnVirtues() = runBlocking {
        val narrations = NarrationRepository(json, DiskCache(context, json), stub.api)
        // With the AR language the repository reads a different virtues set from the default.
        val content = HifzRepository(context, json, narrations, AppConfig(language = Language.AR)).loadContent()
        assertEquals("رسول الله (ص)", content.virtues.single().speaker)
    }
}
