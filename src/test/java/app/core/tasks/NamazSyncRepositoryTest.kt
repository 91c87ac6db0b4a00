/*
 * Checks how NamazSyncRepository builds its counters from the "namaz" shared preferences. It
 * always uses seven keys in a set order, takes a stored counter's value and revision when its key
 * matches, and drops unknown keys. It reports PENDING when the stored dirty flag is set.
 * Unreadable stored JSON gives all-zero counters and SYNCED rather than an error.
 */
package app.core.tasks

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.SessionStore
import app.testing.FakeBackend
import ir.quatalix.app.feature.namaz.NamazCounter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class NamazSyncRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = FakeBackend()

    /**
     * Builds a fresh repository so each one reads the preferences as they stand at construction.
     */
    private fun repository() = NamazSyncRepository(context, backend.api, backend.json, SessionStore(context, backend.json))

    @Test fun everyPrayerHasOneCounterInOrder() {
        // Seeds one known key and one unknown key, and marks the data dirty.
        context.getSharedPreferences("namaz", Context.MODE_PRIVATE).edit()
            .putString("items", """[{"key":"isha","value":4,"revision":2},{"key":"other","value":9,"revision":1}]""")
            .putBoolean("dirty", true)
            .apply()
        val repository = repository()
        // The unknown key does not appear, and the list keeps the fixed order.
        assertEquals(listOf("sobh", "zohr", "asr", "maghrib", "isha", "ayat", "rozeh"), repository.items.value.map { it.key })
        // The stored isha counter lands at index 4 with its value and revision.
        assertEquals(NamazCounter("isha", 4, 2), repository.items.value[4])
        assertEquals(NamazSyncState.PENDING, repository.syncState.value)

        // What the data cleaner does: empty preferences give zero counters.
        repository.prefs.edit().clear().apply()
        // initialItems re-reads the now-empty preferences, so every counter starts at zero.
        repository.items.value = repository.initialItems()
        repository.syncState.value = NamazSyncState.SYNCED
        assertEquals(List(7) { 0 }, repository.items.value.map { it.value })
    }

    @Test fun unreadableStoredCountersStartAtZero() {
        context.getSharedPreferences("namaz", Context.MODE_PRIVATE).edit().putString("items", "not json").apply()
        val repository = repository()
        assertEquals(List(7) { 0 }, repository.items.value.map { it.value })
        assertEquals(NamazSyncState.SYNCED, repository.syncState.value)
    }
}
