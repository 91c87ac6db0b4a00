/*
 * Robolectric tests that drive the plan screens against the test backend, which prepareHost sets
 * up once per class, with OldAppTestSupport.start and stop around each test. The token put in
 * UserInfoPref before a screen or repository call decides which seeded user the requests act for.
 * Repository calls write into a MutableLiveData that awaitOnMain polls until it holds a value. The
 * registration test runs in a fixed order: it registers, then ends the edit windows, then
 * approves, and each plan message it checks depends on the step before it.
 */
package ir.quatalix.views

import android.content.Intent
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.testing.awaitOnMain
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.AppTestSupport.stub
import ir.quatalix.data.local.UserInfoPref
import ir.quatalix.data.models.UserPlanModel
import ir.quatalix.data.models.WishModel
import ir.quatalix.data.remote.responses.AddWishResponse
import ir.quatalix.data.repository.UserRepository
import ir.quatalix.views.OldAppTestSupport.app
import ir.quatalix.views.main.MainActivity
import ir.quatalix.views.main.myplans.myplansdetails.MyPlanDetailsActivity
import ir.quatalix.views.main.plans.PlansListActivity
import ir.quatalix.views.main.plans.plandetails.PlanDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = ir.quatalix.QuatalixApplication::class)
class PlansTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @Before fun start() = OldAppTestSupport.start()
    @After fun stop() = OldAppTestSupport.stop()

    private val users get() = KoinJavaComponent.get<UserRepository>(UserRepository::class.java)

    /** Opens the plan screen and waits until, its plan, place and registration come, it shows [message]. */
    private fun assertPlanMessage(planId: Long, message: Int): PlanDetailsActivity {
        // setup() takes the activity through create, start and resume, and the plan it loads comes
        // from the "planId" extra.
        val activity = Robolectric.buildActivity(PlanDetailsActivity::class.java, Intent(app, PlanDetailsActivity::class.java).putExtra("planId", planId)).setup().get()
        // The label names the plan and the expected text, so a timeout says which message never
        // appeared.
        awaitOnMain("plan $planId: ${app.getString(message)}") {
            // takeIf gives null until the text matches, which keeps awaitOnMain waiting while the
            // plan, place and registration load.
            activity.binding.planStatusMessageTextView.text.toString().takeIf { it == app.getString(message) }
        }
        return activity
    }

    @Test fun allPlansOpensTheListWherePlayServicesArePresent() {
        UserInfoPref.token = "legacy-token-known"
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<android.view.View>(R.id.plansButton).performClick()
        // Only the class name of the next started intent is checked; the list activity itself is
        // never built.
        assertEquals(PlansListActivity::class.java.name, OldAppTestSupport.nextStarted("the plans list").component?.className)
    }

    @Test fun theRegistrationStateFollowsTheLevelTheEditWindowAndTheApproval() {
        UserInfoPref.token = "legacy-token-new"
        // a plan above the user's level (level 0, shown as 1) cannot be joined
        assertPlanMessage(7, R.string.you_cannot_sign_in)
        // The same new user can register for plan 3, which sets up the registration flow below.
        assertPlanMessage(3, R.string.you_can_register)

        val sent = MutableLiveData<AddWishResponse?>()
        // The answer lands in sent, and waiting for it to be non-null makes sure the server has
        // the registration before the plan screen is opened again.
        users.sendWish(null, 3L, "Reza", "Health", sent, null)
        awaitOnMain("registered") { sent.value }
        // the status tag, hidden while the plan was open to registration, shows again
        assertEquals(View.VISIBLE, assertPlanMessage(3, R.string.you_successfully_registered).binding.statusTagTextView.visibility)
        // My plans shows the waiting registration as registered, not started yet
        val mine = MutableLiveData<List<UserPlanModel>?>()
        users.getMyPlans(mine)
        // single() also checks that this user has exactly one plan, the one just registered.
        val waiting = awaitOnMain("my plans") { mine.value }.single()
        assertEquals(app.getString(R.string.registered), waiting.getStatusText(app))
        assertEquals(app.getString(R.string.plan_not_started), waiting.getElapsedDayString(app))
        stub.endLegacyEditWindows()
        // Once the edit window has ended, the same pending registration changes from cancellable
        // to waiting.
        assertPlanMessage(3, R.string.you_cannot_cancel_and_should_wait)
        stub.approveLegacyRegistration("+989120000003", 3)
        // Approving that user's registration for plan 3 turns the message into started.
        assertPlanMessage(3, R.string.your_plan_started)
    }

    @Test fun aJoinedPlanShowsItsDayTodaysMemberAndHadith() {
        UserInfoPref.token = "legacy-token-known"
        val plans = MutableLiveData<List<UserPlanModel>?>()
        users.getMyPlans(plans)
        val plan = awaitOnMain("my plans") { plans.value?.firstOrNull { it.planId == 1L } }
        val activity = Robolectric.buildActivity(
            MyPlanDetailsActivity::class.java, Intent(app, MyPlanDetailsActivity::class.java).putExtra("userPlanModel", plan)
        ).setup().get()
        // the group started two days ago: day 3, whose member (the third, after the two seeded ones) is the user
        awaitOnMain("today's member") { activity.binding.wishNameTextView.text.toString().takeIf { it == "علی رضایی" } }
        // Index 2 of the numbers array is its third entry, which matches day 3.
        assertEquals(app.getString(R.string.day_x_of_plan, app.resources.getStringArray(R.array.numbers)[2]), activity.binding.currentDayTextView.text.toString())
        awaitOnMain("day 3's hadith") { activity.binding.hadithTextView.text.toString().takeIf { it.contains("دعا تا صلوات") } }
    }

    @Test fun cachedMembersStayWithTheirOwnPlanAndGroup() {
        // plan 1 with group 23 and plan 12 with group 3 join to the same digits
        UserInfoPref.addWishMembersItem(1L, 23L, listOf(WishModel(1L, "Ali", "Health", 0L, 1)))
        UserInfoPref.addWishMembersItem(12L, 3L, listOf(WishModel(2L, "Reza", "Rain", 0L, 1)))
        // If the two pairs shared a key, the second add would replace or mix with the first, and
        // one of these single() reads would fail.
        assertEquals("Ali", UserInfoPref.getWishMembers(1L, 23L)?.single()?.name)
        assertEquals("Reza", UserInfoPref.getWishMembers(12L, 3L)?.single()?.name)
    }
}
