/*
 * Drives the two Hifz screens in Compose against view models built by hand from the app graph's
 * providers, then checks both the text on screen and what the progress repository saved. Each test
 * builds its view model and pumps the main looper until its content or queue is ready, and only
 * then sets the content, so the screen is composed with that data in place. Strings are resolved
 * through the app's resources with the same format arguments the screens use, so the assertions
 * follow the translations rather than fixed text.
 */
package app.screens

import analytics.Analytics
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.alriren.HifzRepository
import app.alriren.HifzReviewViewModel
import app.alriren.HifzTutorialViewModel
import app.alriren.verseScreen
import app.bind.hifzProgressRepositoryProvider
import app.bind.hifzReminderSchedulerProvider
import app.data.ThemeMode
import app.data.TutorialStore
import app.theme.AppTheme
import app.viewmodels.ViewModelTestSupport.app
import app.viewmodels.ViewModelTestSupport.awaitMain
import app.viewmodels.ViewModelTestSupport.component
import hifz.QuizScreen
import ir.quatalix.R
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.feature.hifz.VerseProgress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

/** The Hifz screens on the app's graph, their view models built from its providers. */
@RunWith(AndroidJUnit4::class)
class HifzScreensTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    @get:Rule val compose = createComposeRule()

    @Before fun online() = AppTestSupport.goOnline(app)

    private fun text(id: Int, vararg args: Any) = app.getString(id, *args)
    /**
     * Read through the provider on every access rather than held; the assertions rely on it
     * showing what the view model saved.
     */
    private val progress get() = component.hifzProgressRepositoryProvider.get()

    @Test fun aVerseStartedFromItsScreenGoesToTheFirstBoxDueTomorrow() {
        val vm = HifzTutorialViewModel(
            component.provider40.get() as HifzRepository, progress, component.hifzReminderSchedulerProvider.get(),
            Analytics(), component.provider41.get() as TutorialStore,
        )
        awaitMain("the hifz content") { vm.sourceState.value != null }
        compose.setContent { AppTheme(ThemeMode.LIGHT) { verseScreen(2, {}, vm) } }
        // Captured before the clicks so the unlock time has a lower bound: it must be at least one
        // day (86,400,000 ms) after this instant.
        val before = System.currentTimeMillis()
        compose.onNodeWithText(text(R.string.hifz_study_cta)).performClick()
        compose.onNodeWithText(text(R.string.hifz_add_confirm)).performClick()
        compose.waitForIdle()
        // getValue throws if verse 2 was never saved, so this also checks that the confirm step
        // stored it.
        val saved = progress.progress.value.getValue(2)
        assertEquals(1, saved.box)
        assertTrue(saved.unlockAt >= before + 86_400_000L)
        compose.onNodeWithText(text(R.string.hifz_study_queued, text(R.string.hifz_box_1))).assertExists()
    }

    @Test fun aRememberedVerseMovesUpABoxAndTheRoundEnds() {
        // Seeds verse 1 in box 1 with an unlock time one second in the past, so it is already due
        // when the review queue is built.
        progress.saveProgress(1, VerseProgress(1, System.currentTimeMillis() - 1000))
        val vm = HifzReviewViewModel(
            SavedStateHandle(mapOf("box" to 1, "verseId" to 0)), component.provider40.get() as HifzRepository,
            progress, component.hifzReminderSchedulerProvider.get(), Analytics(),
        )
        awaitMain("the queue") { vm.session.value.ready }
        compose.setContent { AppTheme(ThemeMode.LIGHT) { QuizScreen({}, {}, vm) } }
        compose.onNodeWithText(text(R.string.hifz_tap_to_show)).performClick()
        compose.onNodeWithText(text(R.string.hifz_remembered)).performClick()
        // The round's final confirmation; after it the box change must be saved and the done title
        // shown.
        compose.onNodeWithText(text(android.R.string.ok)).performClick()
        compose.waitForIdle()
        assertEquals(2, progress.progress.value.getValue(1).box)
        compose.onNodeWithText(text(R.string.hifz_done_title)).assertExists()
    }
}
