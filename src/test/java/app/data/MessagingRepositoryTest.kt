/*
 * Checks how MessagingRepository turns backend answers into its two counters. FakeBackend answers
 * each "METHOD path" key from its answers map and records every request, so each test sets an
 * answer, calls the repository, then reads the counters or the recorded request. totalPages takes
 * the server's personalUnread, or a page's unreadCount, while unreadCount takes contactUnread.
 */
package app.data

import app.auth.AuthSuccess
import app.testing.FakeBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MessagingRepositoryTest {
    private val backend = FakeBackend()
    private val repository = MessagingRepository(backend.api, backend.json)

    @Test fun unreadCountsFillBothCounters() = runBlocking {
        backend.answers["GET messages/unread-count"] = 200 to """{"personalUnread":3,"contactUnread":1}"""
        repository.refreshUnreadCounts()
        // personalUnread 3 lands in totalPages and contactUnread 1 in unreadCount, so these
        // asserts pin which field feeds which counter.
        assertEquals(3, repository.totalPages.value)
        assertEquals(1, repository.unreadCount.value)
    }

    @Test fun aPageSetsThePersonalCounterFromItsUnreadCount() = runBlocking {
        backend.answers["GET messages"] = 200 to """{"items":[{"id":"m1","type":"info","title":"t","body":"b",
            "createdAt":"2026-01-01T10:00:00Z","isRead":false}],"unreadCount":5}"""
        // Both cursors are null, so only the limit is sent, as the query assert below shows.
        val page = repository.loadPage(null, null, 30)
        assertEquals("m1", (page as AuthSuccess).value.items.single().id)
        assertEquals(5, repository.totalPages.value)
        assertEquals("limit=30", backend.requests.single().query)
    }

    @Test fun registerTokenMarksMessagesReadAndKeepsTheServersCounts() = runBlocking {
        backend.answers["POST messages/read"] = 200 to """{"personalUnread":0,"contactUnread":2}"""
        assertTrue(repository.registerToken("m1") is AuthSuccess)
        assertEquals("""{"upTo":"m1"}""", backend.requests.single().body)
        // The counters come from the server's answer to the mark-read POST, not from a local
        // reset.
        assertEquals(0, repository.totalPages.value)
        assertEquals(2, repository.unreadCount.value)
    }

    @Test fun failuresKeepTheCounters() = runBlocking {
        backend.answers["GET messages/unread-count"] = 200 to """{"personalUnread":4,"contactUnread":4}"""
        repository.refreshUnreadCounts()
        // The second refresh gets a 500, and the counters must still hold the 4 and 4 from the
        // first call.
        backend.answers["GET messages/unread-count"] = 500 to "{}"
        repository.refreshUnreadCounts()
        assertEquals(4, repository.totalPages.value)
        assertEquals(4, repository.unreadCount.value)
    }
}
