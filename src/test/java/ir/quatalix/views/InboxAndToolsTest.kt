/*
 * Covers the older app's messages, its news unread count and two tool screens. It checks a
 * message's seen state against the server, news counted as unread by last-seen id and install
 * time, missed-prayer counters and donation totals. Repositories come from Koin, and results
 * arrive through LiveData, so each check waits with awaitOnMain until a value appears.
 */
package ir.quatalix.views

import androidx.lifecycle.MutableLiveData
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.testing.awaitOnMain
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.local.ToolsPreferences
import ir.quatalix.data.local.UserInfoPref
import ir.quatalix.data.models.MessageModel
import ir.quatalix.data.repository.GeneralRepository
import ir.quatalix.data.repository.UserRepository
import ir.quatalix.views.tools.donation.reminder.DonationReminderActivity
import ir.quatalix.views.tools.missedprays.MissedPraysActivity
import messagesmodel.MessagesViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = ir.quatalix.QuatalixApplication::class)
class InboxAndToolsTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @Before fun start() = OldAppTestSupport.start()
    @After fun stop() = OldAppTestSupport.stop()

    @Test fun anOpenedMessageIsSeenHereAndReadOnTheServer() {
        // Requests are made with this token.
        UserInfoPref.token = "legacy-token-known"
        val messages = MessagesViewModel(KoinJavaComponent.get(UserRepository::class.java))
        // Loads into the view model's own LiveData before waiting for message 1.
        messages.repository.getMessages(messages.messagesLiveData)
        val welcome = awaitOnMain("the messages") { messages.messagesLiveData.value?.firstOrNull { it.id == 1L } }
        // markSeen flags the message locally at once and reports the server's read id through
        // readMessageLiveData.
        messages.markSeen(welcome)
        assertTrue(welcome.isSeen)
        assertEquals(1L, awaitOnMain("the read mark") { messages.readMessageLiveData.value })
        val again = MutableLiveData<List<MessageModel>?>()
        // A fresh LiveData reloads the messages, so the seen flag asserted next comes from the
        // server's answer.
        messages.repository.getMessages(again)
        assertTrue(awaitOnMain("the messages again") { again.value }.first { it.id == 1L }.isSeen)
    }

    @Test fun onlyNewsAfterTheLastSeenAndTheInstallCountAsUnread() {
        UserInfoPref.token = "legacy-token-known"
        val general = KoinJavaComponent.get<GeneralRepository>(GeneralRepository::class.java)
        val news = MutableLiveData<List<MessageModel?>?>()
        general.getNewsLetter(news)
        val items = awaitOnMain("the news") { news.value }.filterNotNull()
        // each item keeps the server's id, newest first
        assertEquals(listOf(2L, 1L), items.map { it.id })
        val unread = MutableLiveData<Int?>()
        // installed before both news items: only the one after the last seen (the older) counts
        UserInfoPref.lastNewsLetterId = items.minOf { it.id }
        general.getNewsLetterUnreadCount(unread)
        assertEquals(1, awaitOnMain("the count") { unread.value })
        // installed after both: none counts
        AppPref.firstTimeAppInstall = System.currentTimeMillis()
        // Reset so the wait sees the new count and not the earlier 1.
        unread.value = null
        general.getNewsLetterUnreadCount(unread)
        assertEquals(0, awaitOnMain("the count") { unread.value })
        // The news was fetched from this path.
        assertTrue(stub.requests().any { it.path() == "/private/mobile/news" })
    }

    @Test fun missedPrayerCountsStayAtZeroOrAboveAndDonationsAddUp() {
        val prays = Robolectric.buildActivity(MissedPraysActivity::class.java).setup().get()
        prays.binding.sobhDecreaseButton.performClick()
        // Decreasing from zero keeps the count at zero.
        assertEquals(0, ToolsPreferences.missedSobhPray)
        prays.binding.sobhIncreaseButton.performClick()
        prays.binding.sobhIncreaseButton.performClick()
        prays.binding.sobhDecreaseButton.performClick()
        // Two increases and one decrease leave 1.
        assertEquals(1, ToolsPreferences.missedSobhPray)

        val donations = Robolectric.buildActivity(DonationReminderActivity::class.java).setup().get()
        // 2000 in Persian digits is typed and added. The suggestion at child 1 then brings the
        // total to 2500, so it added 500.
        donations.binding.amountEditText.setText("۲۰۰۰")
        donations.binding.addButton.performClick()
        donations.binding.suggestedLayout.getChildAt(1).performClick()
        assertEquals(2500L, ToolsPreferences.donationTotal)
        // The suggestion list is compared in order after the additions.
        assertEquals(listOf("500", "2000", "500", "1000"), ToolsPreferences.getSuggestedDonates())
    }
}
