/*
 * Checks MessagesViewModel's paging and read marking. It uses the app's MessagingRepository
 * against the shared stub server, or a FakeBackend in the paging test. Loading a page fills
 * uiState, keeps the oldest unread id and the unread count, and posts messages/read up to the
 * newest id, after which the repository's personal counter is 0. loadMore asks for messages before
 * the last one shown and stops once a page comes back shorter than the limit.
 */
package app.messages

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.MessagingRepository
import app.testing.FakeBackend
import app.testing.awaitMain
import app.testing.component
import app.testing.signInNewUser
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.QuatalixApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MessagesViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.component
    /**
     * A getter, so each read goes through the current component.
     */
    private val messaging get() = component.provider35.get() as MessagingRepository

    @Before fun online() = AppTestSupport.goOnline(app)

    /**
     * These are the mark-read requests seen so far. Tests compare against a count taken first,
     * since the server is shared.
     */
    private fun markings() = stub.requests().filter { it.path() == "messages/read" }

    @Test fun loadsNewestFirstKeepsTheOldestUnreadAndMarksThePageRead() {
        component.signInNewUser()
        val markedBefore = markings().size
        val viewModel = MessagesViewModel(messaging)
        awaitMain("the first page") { !viewModel.uiState.value.isLoading }
        val state = viewModel.uiState.value
        // The three messages in list order, with m1, the oldest unread, last.
        assertEquals(listOf("m2", "m3", "m1"), state.messages.map { it.id })
        assertEquals("m1", state.firstUnreadId)
        assertEquals(3, state.unreadCount)
        assertFalse(state.hasMore)
        assertEquals(1, state.page)
        // Exactly one mark-read is sent, with upTo set to m2, the first message in the list.
        awaitMain("the page marked read") { markings().size == markedBefore + 1 }
        assertEquals("""{"upTo":"m2"}""", markings().last().body())
        awaitMain("the personal counter") { messaging.totalPages.value == 0 }

        // Everything is read now: the oldest unread and the count stay, nothing more is marked.
        viewModel.load()
        // page counts loads: 1 after the first load and 2 after the reload.
        awaitMain("the reload") { viewModel.uiState.value.page == 2 }
        assertEquals("m1", viewModel.uiState.value.firstUnreadId)
        assertEquals(3, viewModel.uiState.value.unreadCount)
        assertEquals(markedBefore + 1, markings().size)
    }

    @Test fun aFailedLoadShowsTheError() {
        // Signed out, the page answers 401.
        val viewModel = MessagesViewModel(messaging)
        awaitMain("the failure") { !viewModel.uiState.value.isLoading }
        assertTrue(viewModel.uiState.value.isError)
        assertTrue(viewModel.uiState.value.messages.isEmpty())
    }

    @Test fun moreLoadsThePageAfterTheLastMessageUntilAShortPage() {
        val backend = FakeBackend()
        // Builds a page of read messages, one per minute value, in the order given, with ids
        // m<minute>.
        fun page(minutes: IntProgression) = minutes.joinToString(",", """{"unreadCount":0,"items":[""", "]}") {
            """{"id":"m$it","type":"info","title":"T","body":"B","createdAt":"2026-01-01T08:$it:00Z","isRead":true}"""
        }
        // 30 items, 59 down to 30, equal the limit of 30, so hasMore is true.
        backend.answers["GET messages"] = 200 to page(59 downTo 30)
        val viewModel = MessagesViewModel(MessagingRepository(backend.api, backend.json))
        awaitMain("the first page") { !viewModel.uiState.value.isLoading }
        assertTrue(viewModel.uiState.value.hasMore)

        backend.answers["GET messages"] = 200 to page(29 downTo 28)
        viewModel.loadMore()
        awaitMain("the next page") { viewModel.uiState.value.page == 2 }
        // The cursor is the last item's createdAt and id: m30 at minute 30.
        assertEquals("before=2026-01-01T08:30:00Z&beforeId=m30&limit=30", backend.requests.last().query)
        // Pages are appended: 59 down to 28 makes 32 messages.
        assertEquals((59 downTo 28).map { "m$it" }, viewModel.uiState.value.messages.map { it.id })
        // 2 items is fewer than 30, so hasMore turns false.
        assertFalse(viewModel.uiState.value.hasMore)
        // A short page was the last: the end of the list asks for nothing more.
        viewModel.loadMore()
        // Still 2 requests, so this loadMore made none.
        assertEquals(2, backend.requests.size)
    }
}
