package app.channel

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.deviceRepositoryProvider
import app.bind.notificationPrefsProvider
import app.bind.pushRepositoryProvider
import app.testing.awaitMain
import app.testing.component
import app.testing.signInKnownUser
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.QuatalixApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
    private val repository get() = component.provider33.get() as ChannelRepository

    @Before fun online() = AppTestSupport.goOnline(app)

    private fun newViewModel() = ChannelViewModel(
        repository,
        component.pushRepositoryProvider.get(),
        component.notificationPrefsProvider.get(),
    )

    @Test fun showsTheNewestPostsNewestFirstAndMarksTheNewestSeen() {
        repository.hasNewContent.value = true
        val viewModel = newViewModel()
        awaitMain("the channel") { !viewModel.uiState.value.loading }
        val state = viewModel.uiState.value
        assertEquals(listOf("post-2", "post-3", "post-1"), state.items.map { it.id })
        // Three posts are fewer than a page of ten.
        assertFalse(state.hasMore)
        assertFalse(state.failed)
        assertEquals("post-2", repository.prefs.sharedPreferences.getString("channel_last_seen", null))
        assertFalse(repository.hasNewContent.value)
        assertEquals("limit=10", stub.requests().last { it.path() == "channel" }.query())
    }

    @Test fun theSwitchFlipsTheChoiceAndSendsItWithTheStoredToken() = runBlocking {
        component.signInKnownUser()
        val push = component.pushRepositoryProvider.get()
        push.tokenStore.prefs.edit().putString("fcm_token", "token-channel").commit()
        val viewModel = newViewModel()
        val before = viewModel.pushEnabled.value

        togglePush(viewModel)

        assertEquals(!before, viewModel.pushEnabled.value)
        val installId = component.deviceRepositoryProvider.get().getOrCreateInstallId()
        val device = stub.devices()[installId]!!
        assertEquals("token-channel", device.pushToken())
        assertEquals(!before, device.channelEnabled())
    }
}
