package app.messages

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.MessagingRepository
import app.testing.SignedInApp
import ir.quatalix.app.AppTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MessagesViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @Test fun firstPageIsShownNewestFirstAndMarkedReadOnce() {
        val app = SignedInApp()
        val messaging = app.component.provider35.get() as MessagingRepository
        val vm = MessagesViewModel(messaging)
        app.waitUntil("messages read") { !vm.uiState.value.isLoading && messaging.totalPages.value == 0 && app.stub.requests().any { it.path() == "messages/read" } }
        with(vm.uiState.value) {
            assertEquals(listOf("msg-3", "msg-2", "msg-1"), messages.map { it.id })
            assertEquals(3, newCount)
            assertEquals("msg-1", scrollTarget)
            assertFalse(hasMore)
        }
        val marks = { app.stub.requests().filter { it.path() == "messages/read" }.map { it.body() } }
        assertEquals(listOf("""{"upTo":"msg-3"}"""), marks())

        // All read now: no new badge, nothing to mark again.
        val again = MessagesViewModel(messaging)
        app.waitUntil("messages") { !again.uiState.value.isLoading }
        assertEquals(0, again.uiState.value.newCount)
        assertEquals(null, again.uiState.value.scrollTarget)
        assertEquals(1, marks().size)
    }
}
