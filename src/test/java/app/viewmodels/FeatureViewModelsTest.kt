package app.viewmodels

import analytics.Analytics
import android.app.AlarmManager
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alriren.HifzRepository
import app.alriren.HifzReviewViewModel
import app.alriren.HifzTutorialViewModel
import app.bind.cachedApiRepositoryProvider
import app.bind.charityReminderSchedulerProvider
import app.bind.charityStoreProvider
import app.bind.farajAlarmSchedulerProvider
import app.bind.hifzProgressRepositoryProvider
import app.bind.hifzReminderSchedulerProvider
import app.bind.jsonProvider
import app.bind.libraryRepositoryProvider
import app.bind.namazSyncRepositoryProvider
import app.bind.preferenceStoreProvider
import app.core.tasks.CounterViewModel
import app.core.tasks.NamazSyncState
import app.data.NarrationCache
import app.data.ReminderSettings
import app.data.TutorialStore
import app.faraj.FarajTextSource
import app.faraj.FarajViewModel
import app.library.ui.LibraryKey
import app.library.ui.ReaderViewModel
import app.notifications.FeatureFlag
import app.viewmodels.ViewModelTestSupport.app
import app.viewmodels.ViewModelTestSupport.awaitMain
import app.viewmodels.ViewModelTestSupport.component
import app.viewmodels.ViewModelTestSupport.signIn
import charity.CharityViewModel
import charity.Currency
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.feature.hifz.VerseProgress
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(AndroidJUnit4::class)
class FeatureViewModelsTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @Before fun online() = AppTestSupport.goOnline(app)

    /** Whether an alarm is armed for the next [hour]:[minute]. */
    private fun alarmAt(hour: Int, minute: Int) = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.any {
        // The trigger time is read as local time in the default zone.
        val time = LocalDateTime.ofInstant(Instant.ofEpochMilli(it.triggerAtTime), ZoneId.systemDefault())
        time.hour == hour && time.minute == minute
    }

    @Test fun charityShowsTheServersNarrationSavesSettingsAndResetsTheTotal() {
        val store = component.charityStoreProvider.get()
        val vm = CharityViewModel(
            app, component.jsonProvider.get(), NarrationCache(component.cachedApiRepositoryProvider.get()), store,
            component.preferenceStoreProvider.get(), component.charityReminderSchedulerProvider.get(), Analytics(),
        )
        // The bundled list is empty, so the narration is the one the server sends.
        awaitMain("the narration") { vm.currentNarration.value != null }
        assertEquals("صدقه بلا را دفع می‌کند.", vm.currentNarration.value!!.text)

        // Saves IQD as the currency and an enabled reminder at 6:30; the view model's state, the
        // preference store and the armed alarms must all reflect it.
        vm.save(app, Currency.IQD, true, 6, 30)
        assertEquals(Currency.IQD, vm.state.value.currency)
        val reminder = component.preferenceStoreProvider.get().settingsFor(FeatureFlag.CHARITY)
        assertEquals(listOf(true, 6, 30), listOf(reminder.enabled, reminder.hour, reminder.minute))
        assertEquals(reminder, vm.charityEnabled.value)
        assertTrue(alarmAt(6, 30))

        // Seeds a non-zero total through the store, so reset has something to clear.
        store.bumpRevision("state", store.state.value.copy(total = 5000L, history = listOf(5000L)))
        vm.reset(app)
        assertEquals(0L, vm.state.value.total)
    }

    @Test fun charityHistoryComesBackInItsOrderOnAnotherPhone() {
        signIn("+989121240012")
        val store = component.charityStoreProvider.get()
        // Five entries are saved, yet after the restore below only the last four are expected, in
        // the same order, the oldest dropped.
        store.bumpRevision("state", store.state.value.copy(total = 1500L, history = listOf(100L, 200L, 300L, 400L, 500L)))
        runBlocking { store.sync() }
        // another phone: nothing is stored there, so the server's state is restored
        store.prefs.edit().clear().apply()
        store.state.value = store.readState()
        runBlocking { store.sync() }
        assertEquals(listOf(200L, 300L, 400L, 500L), store.state.value.history)
    }

    @Test fun namazCountersGoUpAndDownAndReachTheServer() {
        signIn("+989121240011")
        val vm = CounterViewModel(component.namazSyncRepositoryProvider.get())
        awaitMain("the first sync") { vm.syncState.value == NamazSyncState.SYNCED }
        // Two increments on sobh and one decrement on isha give 2 and -1, and both must appear in
        // the body sent to namaz.
        vm.setCount(vm.countOf("sobh") + 1, "sobh")
        vm.setCount(vm.countOf("sobh") + 1, "sobh")
        vm.setCount(vm.countOf("isha") - 1, "isha")
        assertEquals(2, vm.countOf("sobh"))
        // Right after the edits the state is PENDING, before the looper has run the upload.
        assertEquals(NamazSyncState.PENDING, vm.syncState.value)
        awaitMain("the edits on the server") { vm.syncState.value == NamazSyncState.SYNCED }
        val sent = stub.requests().last { it.path() == "namaz" }.body()
        assertTrue(sent, sent.contains(""""key":"sobh","value":2"""))
        assertTrue(sent, sent.contains(""""key":"isha","value":-1"""))
    }

    @Test fun farajPlaysChangesSpeedSeeksStopsAndKeepsItsReminder() {
        // Every media source reports a 4000 ms duration, so the duration and seeking below have
        // known values.
        ShadowMediaPlayer.setMediaInfoProvider { _: DataSource -> ShadowMediaPlayer.MediaInfo(4000, 0) }
        val vm = FarajViewModel(
            app, component.preferenceStoreProvider.get(), component.farajAlarmSchedulerProvider.get(), Analytics(),
            FarajTextSource(app, component.jsonProvider.get()),
        )
        assertTrue(vm.farajText.isNotEmpty())
        vm.togglePlay()
        assertTrue(vm.state.value.playing)
        assertEquals(4000, vm.state.value.duration)
        vm.cycleSpeed()
        // One cycle from the starting speed gives 1.25.
        assertEquals(1.25f, vm.state.value.speed)
        vm.seekTo(0.5f)
        // Seeking to half is reported back as a progress of 0.5.
        assertEquals(0.5f, vm.state.value.progress)
        vm.togglePlay()
        assertFalse(vm.state.value.playing)
        vm.stop()
        assertEquals(0, vm.state.value.position)

        vm.saveReminder(ReminderSettings(5, 10, true))
        assertTrue(alarmAt(5, 10))
        // Disabling the same time must cancel the armed alarm.
        vm.saveReminder(ReminderSettings(5, 10, false))
        assertFalse(alarmAt(5, 10))
    }

    private fun hifzRepository() = component.provider40.get() as HifzRepository

    @Test fun hifzReviewAsksTheDueVersesOfItsBoxWithTheOpenedOneLast() {
        val progress = component.hifzProgressRepositoryProvider.get()
        val now = System.currentTimeMillis()
        // Verses 1 and 2 are due in box 1, verse 3 is due but in box 2, and verse 4 is in box 1
        // but unlocks tomorrow, so only 1 and 2 are queued.
        progress.saveProgress(1, VerseProgress(1, now - 1000))
        progress.saveProgress(2, VerseProgress(1, now - 2000))
        progress.saveProgress(3, VerseProgress(2, now - 1000))
        progress.saveProgress(4, VerseProgress(1, now + 86_400_000))
        val vm = HifzReviewViewModel(
            SavedStateHandle(mapOf("box" to 1, "verseId" to 2)), hifzRepository(), progress,
            component.hifzReminderSchedulerProvider.get(), Analytics(),
        )
        awaitMain("the queue") { vm.session.value.ready }
        // Verse 2 was the one opened, so it comes last, after verse 1.
        assertEquals(listOf(1, 2), vm.session.value.order)

        vm.submitResult(true)
        // A remembered verse 1 moves from box 1 to box 2; comparing with its own unlockAt checks
        // the box alone, and the next line bounds the delay at two days or more.
        assertEquals(VerseProgress(2, progress.progress.value.getValue(1).unlockAt), progress.progress.value[1])
        assertTrue(progress.progress.value.getValue(1).unlockAt >= now + 2 * 86_400_000L)
        vm.submitResult(false)
        // Forgetting verse 2 keeps it in box 1.
        assertEquals(1, progress.progress.value.getValue(2).box)
        // An index of 2 equals the queue's size, past its last verse.
        assertEquals(2, vm.session.value.index)
    }

    @Test fun hifzTutorialLoadsTheContent() {
        val vm = HifzTutorialViewModel(
            hifzRepository(), component.hifzProgressRepositoryProvider.get(),
            component.hifzReminderSchedulerProvider.get(), Analytics(), component.provider41.get() as TutorialStore,
        )
        awaitMain("the hifz content") { vm.sourceState.value != null }
        assertTrue(vm.sourceState.value!!.verses.isNotEmpty())
    }

    @Test fun readerKeepsTheLastReadItem() {
        val repository = component.libraryRepositoryProvider.get()
        // Saving the last read item must update both the in-memory flow and the preference key
        // built from the library key's id.
        ReaderViewModel(repository, Analytics()).saveLastRead(LibraryKey.QURAN, "36")
        assertEquals("36", repository.lastUpdatedFlows.getValue(LibraryKey.QURAN).value)
        assertEquals("36", repository.prefs.getString("last_${LibraryKey.QURAN.id}", null))
    }
}
