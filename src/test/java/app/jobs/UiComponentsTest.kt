/*
 * Tests two composables from this package under Robolectric with a plain Application. formatTime
 * picks its digits from the composition's layout style. TimePickerDialog must confirm the exact
 * hour and minute it was opened with.
 */
package app.jobs

import android.app.Application
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.social.AppConfig
import app.social.Language
import app.theme.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class UiComponentsTest {
    @get:Rule val compose = createComposeRule()

    @Test fun timesAreZeroPaddedInTheEditionsDigits() {
        // These are written during composition and read after waitForIdle, by which point both are
        // set.
        var persian = ""
        var arabic = ""
        compose.setContent {
            persian = formatTime(7, 5)
            // Providing an AppConfig with Language.AR affects only the nested call. The outer call
            // keeps the default style, which gives Persian digits per the assertion.
            CompositionLocalProvider(AppTheme.localLayoutStyle provides AppConfig(language = Language.AR)) {
                arabic = formatTime(23, 40)
            }
        }
        compose.waitForIdle()
        // Hours and minutes are padded to two digits, so 7 and 5 become 07:05.
        assertEquals("۰۷:۰۵", persian)
        assertEquals("٢٣:٤٠", arabic)
    }

    @Test fun thePickerConfirmsTheTimeItWasOpenedWith() {
        val opened = mutableStateOf(0 to 5)
        var confirmed: Pair<Int, Int>? = null
        compose.setContent {
            // key restarts the dialog for each new time, so its state starts from the opened
            // values instead of keeping the previous pick.
            key(opened.value) {
                TimePickerDialog(opened.value.first, opened.value.second, {}) { h, m -> confirmed = h to m }
            }
        }
        // Midnight and noon both show 12 on the face; the half of the day tells them apart.
        for (time in listOf(0 to 5, 12 to 40, 23 to 59)) {
            opened.value = time
            compose.waitForIdle()
            // Confirming without touching the dial must return the opened time unchanged. 0:05,
            // 12:40 and 23:59 cover midnight, noon and the last minute of the day.
            compose.onNodeWithText("OK").performClick()
            compose.waitForIdle()
            assertEquals(time, confirmed)
        }
    }
}
