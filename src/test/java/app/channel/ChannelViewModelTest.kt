/*
 * Drives ChannelViewModel against the component's stubbed server, and in the paging test against a
 * FakeBackend-backed ChannelRepository. Loading the newest page stores its first item's id under
 * channel_last_seen and clears the repository's hasNewContent flag. Calling load() at the list's
 * end requests posts before the oldest shown createdAt with limit 10, and a page shorter than ten
 * ends paging. The switch test checks that toggling push reaches the stub's device record together
 * with the stored token.
 */
package app.channel

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.deviceRepositoryProvider
import app.bind.notificationPrefsProvider
import app.bind.pushRepositoryProvider
import app.testing.FakeBackend
import app.testing.awaitMain
import app.testing.component
import app.testing.signInKnownUser
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.QuatalixApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ChannelViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.component
    /**
     * The component's shared repository. The first two tests hand this same instance to the view
     * model, so flags set here are the ones the view model changes.
     */
    private val repository get() = component.provider33.get() as ChannelRepository

    @Before fun online() = AppTestSupport.goOnline(app)

    private fun newViewModel() = ChannelViewModel(
        repository,
        component.pushRepositoryProvider.get(),
        component.notificationPrefsProvider.get(),
    )

    @Test fun showsTheNewestPostsNewestFirstAndMarksTheNewestSeen() {
        // Set beforehand so the assertion below shows that loading clears it.
        repository.hasNewContent.value = true
        val viewModel = newViewModel()
        awaitMain("the channel") { !viewModel.uiState.value.loading }
        val state = viewModel.uiState.value
        // The expected order is the seeded posts newest first. post-2 comes first and so becomes
        // the last-seen id below.
        assertEquals(listOf("post-2", "post-3", "post-1"), state.items.map { it.id })
        // Three posts are fewer than a page of ten.
        assertFalse(state.hasMore)
        assertFalse(state.failed)
        assertEquals("post-2", repository.prefs.sharedPreferences.getString("channel_last_seen", null))
        assertFalse(repository.hasNewContent.value)
        // The first load asks for a full page of ten.
        assertEquals("limit=10", stub.requests().last { it.path() == "channel" }.query())
    }

    @Test fun theSwitchFlipsTheChoiceAndSendsItWithTheStoredToken() = runBlocking {
        component.signInKnownUser()
        val push = component.pushRepositoryProvider.get()
        // commit rather than apply, so the token is written before the view model is built and
        // reads it.
        push.tokenStore.prefs.edit().putString("fcm_token", "token-channel").commit()
        val viewModel = newViewModel()
        // Records the starting value so the test holds whichever way the switch starts.
        val before = viewModel.pushEnabled.value

        togglePush(viewModel)

        assertEquals(!before, viewModel.pushEnabled.value)
        // The stub keys device records by install id, so the same id finds the record the toggle
        // sent.
        val installId = component.deviceRepositoryProvider.get().getOrCreateInstallId()
        val device = stub.devices()[installId]!!
        assertEquals("token-channel", device.pushToken())
        assertEquals(!before, device.channelEnabled())
    }

    @Test fun theListsEndAsksForThePageBeforeTheOldestPostUntilAShortPage() {
        val backend = FakeBackend()
        // Builds a channel page from day numbers: each day d becomes post pd, created on that day
        // of the month. For example, page(11, 10) yields p11 then p10.
        fun page(vararg days: Int) = days.joinToString(",", """{"items":[""", "]}") {
            """{"id":"p$it","text":"Post $it","createdAt":"2026-01-${it.toString().padStart(2, '0')}T09:00:00Z"}"""
        }
        // Exactly ten posts, a full page, so hasMore stays true after the first load.
        backend.answers["GET channel"] = 200 to page(*(20 downTo 11).toList().toIntArray())
        val viewModel = ChannelViewModel(
            ChannelRepository(backend.api, backend.json, component.notificationPrefsProvider.get()),
            component.pushRepositoryProvider.get(),
            component.notificationPrefsProvider.get(),
        )
        awaitMain("the newest page") { !viewModel.uiState.value.loading }
        assertTrue(viewModel.uiState.value.hasMore)

        // The screen calls load at the list's end: a short older page ends the paging.
        backend.answers["GET channel"] = 200 to page(11, 10)
        viewModel.load()
        awaitMain("the older page") { !viewModel.uiState.value.loading }
        // The before cursor is the createdAt of the oldest post shown, p11.
        assertEquals("before=2026-01-11T09:00:00Z&limit=10", backend.requests.last().query)
        val state = viewModel.uiState.value
        // p11 comes back in the older page yet appears once: twenty down to ten is eleven ids, so
        // the overlap is not duplicated.
        assertEquals((20 downTo 10).map { "p$it" }, state.items.map { it.id })
        assertFalse(state.hasMore)
        // Paging older posts does not move the last-seen marker off the newest post.
        assertEquals("p20", repository.prefs.sharedPreferences.getString("channel_last_seen", null))
    }
}
