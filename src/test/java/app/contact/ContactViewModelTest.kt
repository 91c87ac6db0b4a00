/*
 * Checks that ContactViewModel loads the support thread oldest first and marks replies read.
 * Marking read takes one contact/read request and brings MessagingRepository.unreadCount to zero.
 * A failed load leaves both the counter and the request count untouched. The stub's requests
 * accumulate across tests, so each test compares against a count taken before it acts rather than
 * against zero.
 */
package app.contact

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.apiServiceProvider
import app.bind.jsonProvider
import app.data.MessagingRepository
import app.social.AppConfig
import app.testing.awaitMain
import app.testing.component
import app.testing.signInNewUser
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.QuatalixApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class ContactViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.component
    private val messaging get() = component.provider35.get() as MessagingRepository

    @Before fun online() = AppTestSupport.goOnline(app)

    private fun newViewModel() =
        ContactViewModel(component.apiServiceProvider.get(), component.jsonProvider.get(), messaging, AppConfig.DEFAULT)

    /**
     * Counts contact/read requests the stub has recorded so far, including ones from earlier
     * tests.
     */
    private fun reads() = stub.requests().count { it.path() == "contact/read" }

    @Test fun showsTheThreadOldestFirstAndMarksUnreadRepliesRead() {
        component.signInNewUser()
        // A nonzero count gives the load something to mark read.
        messaging.unreadCount.value = 5
        val viewModel = newViewModel()
        val readsBefore = reads()

        viewModel.showLoading()
        awaitMain("the thread") { !viewModel.uiState.value.loading }
        assertEquals(listOf("c1", "c2", "c3", "c4"), viewModel.uiState.value.items.map { it.id })
        // Awaited separately, since marking read need not be finished when loading ends.
        awaitMain("the replies marked read") { messaging.unreadCount.value == 0 }
        // Exactly one read request was made for this load.
        assertEquals(readsBefore + 1, reads())

        // Nothing is left unread, so the reload marks nothing.
        viewModel.showLoading()
        awaitMain("the reload") { !viewModel.uiState.value.loading }
        assertEquals(readsBefore + 1, reads())
        assertEquals(0, messaging.unreadCount.value)
    }

    @Test fun aFailedLoadIsShownAndLeavesTheCounter() {
        // Signed out, the thread answers 401.
        messaging.unreadCount.value = 2
        val viewModel = newViewModel()
        val readsBefore = reads()
        viewModel.showLoading()
        awaitMain("the failure") { !viewModel.uiState.value.loading }
        assertTrue(viewModel.uiState.value.failed)
        assertTrue(viewModel.uiState.value.items.isEmpty())
        // The counter keeps its value and no read request is made when the thread fails to load.
        assertEquals(2, messaging.unreadCount.value)
        assertEquals(readsBefore, reads())
    }
}
