/*
 * Checks ChannelRepository.checkNewContent. It fetches the newest channel post and sets
 * hasNewContent by comparing that post's id with the id stored under channel_last_seen in
 * NotificationPrefs. Each test seeds the fake backend's GET channel answer and, where needed, the
 * stored id, then reads the flag.
 */
package app.channel

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.push.NotificationPrefs
import app.testing.FakeBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ChannelRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val backend = FakeBackend()
    private val prefs = NotificationPrefs(context)
    private val repository = ChannelRepository(backend.api, backend.json, prefs)

    /**
     * Answers GET channel with a one-item page whose only post has the given id.
     */
    private fun newest(id: String) {
        backend.answers["GET channel"] = 200 to """{"items":[{"id":"$id","createdAt":"2026-01-01T10:00:00Z"}]}"""
    }

    @Test fun aNewerPostThanTheLastSeenIsNewContent() = runBlocking {
        newest("p2")
        prefs.sharedPreferences.edit().putString("channel_last_seen", "p1").apply()
        repository.checkNewContent()
        assertTrue(repository.hasNewContent.value)
        // The check asks for exactly one post and makes no other request.
        assertEquals("limit=1", backend.requests.single().query)
    }

    /**
     * Equal ids mean the newest post has already been seen.
     */
    @Test fun theLastSeenPostIsNotNewContent() = runBlocking {
        newest("p1")
        prefs.sharedPreferences.edit().putString("channel_last_seen", "p1").apply()
        repository.checkNewContent()
        assertFalse(repository.hasNewContent.value)
    }

    /**
     * With no items there is nothing to compare, and the flag stays false even though no last-seen
     * id was stored.
     */
    @Test fun anEmptyChannelHasNothingNew() = runBlocking {
        backend.answers["GET channel"] = 200 to """{"items":[]}"""
        repository.checkNewContent()
        assertFalse(repository.hasNewContent.value)
    }
}
