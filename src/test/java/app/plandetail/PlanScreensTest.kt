/*
 * Compose UI tests for the plans list and a plan's page: the list order and opening a plan by id,
 * registering through the form, and reading the registration back through a new view model. Each
 * test starts from a fresh SignedInApp with noImageDownloads applied to it. Waits run up to ten
 * seconds, because the data arrives asynchronously through the app's request stub.
 */
package app.plandetail

import analytics.Analytics
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.planRepoProvider
import app.data.ServiceModule
import app.data.ThemeMode
import app.testing.SignedInApp
import app.testing.noImageDownloads
import app.theme.AppTheme
import ir.quatalix.app.AppTestSupport
import java.time.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PlanScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createComposeRule()
    private lateinit var app: SignedInApp

    @Before fun signIn() {
        app = SignedInApp()
        noImageDownloads(app.app)
    }

    /**
     * fetchSemanticsNodes returns an empty list instead of failing when nothing matches, so this
     * check can be polled inside waitUntil.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test fun thePlansTabListsThePlansInTheirOrderAndOpensOneById() {
        var opened: String? = null
        val vm = PlanDetailListViewModel(app.component.planRepoProvider.get())
        compose.setContent { AppTheme(ThemeMode.LIGHT) { PlansScreen({}, { opened = it }, {}, vm) } }
        compose.waitUntil(10_000) { shown("ختم قرآن") }
        // Compares vertical positions in root coordinates, where a smaller top sits higher on
        // screen. The next line therefore asserts that the first title is listed above the second.
        val top = { title: String -> compose.onNodeWithText(title).fetchSemanticsNode().boundsInRoot.top }
        assertTrue(top("ختم صلوات") < top("ختم قرآن"))
        compose.onNodeWithText("ختم قرآن").performClick()
        // Clicking a title hands the plan's id to the second lambda of PlansScreen.
        assertEquals("plan-quran", opened)
    }

    /**
     * The plan to show is read from the id entry of the SavedStateHandle. The clock is UTC, and
     * Analytics is a new instance.
     */
    private fun planViewModel() = PlanDetailViewModel(
        SavedStateHandle(mapOf("id" to "plan-salavat")), app.component.planRepoProvider.get(),
        ServiceModule.provideAppConfig(), Clock.systemUTC(), Analytics(),
    )

    @Test fun registeringMovesThePlanFromItsFormToTheEditableRegistration() {
        val vm = planViewModel()
        compose.setContent { AppTheme(ThemeMode.LIGHT) { PlanScreen({}, {}, {}, {}, {}, "plan-salavat", vm) } }
        compose.waitUntil(10_000) { shown("Register") }
        compose.onNodeWithText("Register").performScrollTo().performClick()
        // These are all nodes that accept text input. The name is typed into the first and the
        // wish into the second, so the test depends on their order on screen.
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("Sara")
        fields[1].performTextInput("health")
        compose.onNodeWithText("Send registration").performScrollTo().performClick()
        compose.waitUntil(10_000) { shown("Cancel registration") }
        compose.onNodeWithText("Edit registration").assertExists()
        assertTrue(app.stub.requests().any { it.method() == "POST" && it.path() == "plans/plan-salavat/registration" })
    }

    @Test fun thePlanOpenedAgainInItsGracePeriodShowsTheRegisteredNameAndWish() {
        // The view model is held in Compose state so that assigning a new one below recomposes
        // PlanScreen with it, since setContent can be called only once per test.
        var vm by mutableStateOf(planViewModel())
        compose.setContent { AppTheme(ThemeMode.LIGHT) { PlanScreen({}, {}, {}, {}, {}, "plan-salavat", vm) } }
        compose.waitUntil(10_000) { shown("Register") }
        vm.onNameChange("Sara")
        vm.onWishChange("health")
        vm.register()
        compose.waitUntil(10_000) { shown("Cancel registration") }
        // A fresh view model loads the plan again, and the wait passes only when the registered
        // name and wish come back from that load.
        vm = planViewModel()
        compose.waitUntil(10_000) { shown("Sara") && shown("health") }
    }
}
