/*
 * Tests what AppTheme provides to its content under each theme mode, font size and system night
 * setting, without starting the real application. showTheme composes once and copies the theme's
 * scheme, colours, font scale, layout direction and an adjusted probe colour into fields. show
 * then changes the state that drives it and waits for recomposition, so one composition serves a
 * whole test. The last test checks that a screen's palette is published to a host holder while
 * shown and cleared when it leaves.
 */
package app.theme

import android.app.Application
import android.content.res.Configuration
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.unit.LayoutDirection
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.FontSize
import app.data.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class AppThemeTest {
    @get:Rule val compose = createComposeRule()

    private var scheme: ColorScheme? = null
    private var colors: AppColors? = null
    private var fontScale = 0f
    private var direction: LayoutDirection? = null
    private var adjusted = Color.Unspecified
    /**
     * Held in Compose state so that writes from show recompose the content already set.
     */
    private val mode = mutableStateOf(ThemeMode.SYSTEM)
    private val systemNight = mutableStateOf(false)
    private val probe = mutableStateOf(Color.Black)

    /** AppTheme in [mode], on a device in night mode or not, recording what it provides. */
    private fun showTheme() = compose.setContent {
        val config = Configuration(LocalConfiguration.current).apply {
            // Clears the night bits of uiMode and sets them from systemNight, leaving the other
            // bits as they were.
            uiMode = (uiMode and Configuration.UI_MODE_NIGHT_MASK.inv()) or
                if (systemNight.value) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        }
        CompositionLocalProvider(LocalConfiguration provides config) {
            AppTheme(mode.value, FontSize.LARGE) {
                scheme = MaterialTheme.colorScheme
                colors = LocalAppColors.current
                fontScale = LocalDensity.current.fontScale
                direction = LocalLayoutDirection.current
                adjusted = adjustForDarkMode(probe.value)
            }
        }
    }

    private fun show(themeMode: ThemeMode, night: Boolean = false, color: Color = Color.Black) {
        mode.value = themeMode
        systemNight.value = night
        probe.value = color
        // Waits for recomposition, so the fields read next reflect the new state.
        compose.waitForIdle()
    }

    @Test fun themeModeChoosesTheColoursAndSystemFollowsNightMode() {
        showTheme()
        show(ThemeMode.SYSTEM, night = true)
        assertSame(AppTheme.darkColors, scheme)
        show(ThemeMode.SYSTEM, night = false)
        assertSame(AppTheme.lightColors, scheme)
        show(ThemeMode.DARK, night = false)
        assertSame(DarkAppColors, colors)
        show(ThemeMode.LIGHT, night = true)
        assertSame(LightAppColors, colors)
    }

    @Test fun fontSizeScalesTheSystemFontScaleAndLayoutIsRightToLeft() {
        showTheme()
        show(ThemeMode.LIGHT)
        assertEquals(FontSize.LARGE.scale, fontScale, 1e-6f)
        assertEquals(LayoutDirection.Rtl, direction)
    }

    @Test fun darkColoursAreBlendedHalfwayToWhiteOnlyInTheDarkTheme() {
        showTheme()
        show(ThemeMode.DARK, color = Color.Black)
        // Black meets white halfway in Oklab, lightness 0.5: about sRGB 0x63 in each channel.
        assertEquals(0x63 / 255f, adjusted.red, 0.01f)
        show(ThemeMode.LIGHT, color = Color.Black)
        assertEquals(Color.Black, adjusted)
        show(ThemeMode.DARK, color = Color.Yellow)
        // Yellow passes through the dark theme unchanged, so the blending is applied only to some
        // colours.
        assertEquals(Color.Yellow, adjusted)
    }

    @Test fun aScreensPaletteReachesTheHostWhileShownAndIsLaidOverTheTheme() {
        val holder: MutableState<ThemeState?> = mutableStateOf(null)
        val shown = mutableStateOf(true)
        var primary = Color.Unspecified
        compose.setContent {
            // The cast lets a nullable holder be provided where the local expects non-null state,
            // so the test can watch it return to null.
            CompositionLocalProvider(AppTheme.localContentSpec provides holder as MutableState<ThemeState>) {
                if (shown.value) {
                    ProvideLayoutDirection(AppTheme.darkPalette)
                    PreviewTheme(AppTheme.darkPalette) { primary = MaterialTheme.colorScheme.primary }
                }
            }
        }
        compose.waitForIdle()
        assertSame(AppTheme.darkPalette, holder.value?.mode)
        assertEquals(Color(AppTheme.darkPalette.primary.toULong()), primary)
        // Removing the screen from composition must clear what it published.
        shown.value = false
        compose.waitForIdle()
        assertNull(holder.value)
    }
}
