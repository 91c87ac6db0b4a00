/*
 * Tests ProfileViewModel for a signed-in known user who is online. It checks the loaded history
 * and profile fields, the roster PDF of an archived group read back as text, and the failure path,
 * where a second archive request made while one is running is dropped. Results arrive on channels,
 * so awaitMain polls them with tryReceive.
 */
package app.profile

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.apiServiceProvider
import app.bind.jsonProvider
import app.bind.planReminderManagerProvider
import app.content2.StringResource
import app.data.PlanRepository
import app.data.UserProfileRepository
import app.social.AppConfig
import app.testing.PdfText
import app.testing.awaitMain
import app.testing.component
import app.testing.signInKnownUser
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.app.QuatalixApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import java.io.File

@RunWith(AndroidJUnit4::class)
class ProfileViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.component

    @Before fun online() = AppTestSupport.goOnline(app)

    private fun newViewModel() = ProfileViewModel(
        component.provider36.get() as UserProfileRepository,
        AppConfig.DEFAULT,
        component.apiServiceProvider.get(),
        component.jsonProvider.get(),
        component.provider30.get() as PlanRepository,
        component.planReminderManagerProvider.get(),
    )

    @Test fun loadsTheHistoryAndTheUsersFieldsWithTheEditionsDigits() {
        component.signInKnownUser()
        val viewModel = newViewModel()
        // Waits for both the history and the email, since either may be set first.
        awaitMain("history and profile") { viewModel.state.value.history != null && viewModel.state.value.email != null }
        val state = viewModel.state.value
        assertEquals(listOf("ختم قرآن", "صلوات"), state.history!!.plans.map { it.planTitle })
        // single() fails unless there is exactly one archived group.
        assertEquals("group-archived-1", state.history!!.groups.single().groupId)
        // +989120000001 in the national form, in Persian digits.
        assertEquals("۰۹۱۲۰۰۰۰۰۰۱", state.phone)
        assertEquals("علی", state.firstName)
        assertEquals("known@example.org", state.email)
    }

    @Test fun theArchivedGroupsRosterHoldsEachDaysMemberAndWish() {
        component.signInKnownUser()
        val viewModel = newViewModel()
        viewModel.openArchive("group-archived-1")
        var file: Any? = null
        // tryReceive removes the item from the channel, so it is kept in file at the moment it is
        // taken. The roster file arrives on toastChannel.
        awaitMain("the roster") { viewModel.toastChannel.tryReceive().getOrNull()?.also { file = it } != null }
        val text = PdfText.of(file as File)
        // The extracted text is the assertion message, so a failing run shows what the PDF held.
        assertTrue(text, listOf("ختم قرآن", "علی رضایی", "آمرزش درگذشتگان", "فاطمه نوری", "گشایش کار").all { text.contains(it) })
    }

    @Test fun anArchiveThatCannotBeMadeSaysSoAndOnlyOneIsMadeAtATime() {
        component.signInKnownUser()
        val viewModel = newViewModel()
        viewModel.openArchive("no-such-group")
        viewModel.openArchive("other-group")
        // The second request is ignored while the first is still running, so pdfGroup keeps the
        // first id.
        assertEquals("no-such-group", viewModel.state.value.pdfGroup)

        var event: Any? = null
        awaitMain("the failure message") { viewModel.eventChannel.tryReceive().getOrNull()?.also { event = it } != null }
        assertEquals(StringResource(R.string.pdf_failed), event)
        // On failure the pending group is cleared and no file is sent. Only the first group's path
        // was requested.
        assertNull(viewModel.state.value.pdfGroup)
        assertTrue(viewModel.toastChannel.tryReceive().isFailure)
        val asked = stub.requests().map { it.path() }
        assertTrue("my-plans/no-such-group" in asked)
        assertTrue("my-plans/other-group" !in asked)
    }
}
