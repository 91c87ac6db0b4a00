package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.graphics.Color
import app.data.FontSize
import app.data.ThemeMode

/*
 * The theme's composables, written in Java with the composer passed by hand (AppTheme.java), as
 * Kotlin composables call them.
 */

/** AppTheme: the colours [themeMode] picks, type scaled by [fontSize], laid out right to left. */
@Composable
fun AppTheme(themeMode: ThemeMode, fontSize: FontSize = FontSize.MEDIUM, content: @Composable () -> Unit) {
    // defaults 4: appConfig is left to AppTheme (the current edition's).
    AppTheme.AppTheme(themeMode, fontSize, null, rememberComposableLambda(-1858873795, true, content), currentComposer, 0, 4)
}

/** AppTheme.PreviewTheme: the dark theme with [palette] laid over it, or the light theme without one. */
@Composable
fun PreviewTheme(palette: BoolUtils?, content: @Composable () -> Unit) {
    AppTheme.PreviewTheme(palette, rememberComposableLambda(1745294375, true, content), currentComposer, 0)
}

/** AppTheme.ProvideLayoutDirection: hands [palette] to the host shell while the caller is shown. */
@Composable
fun ProvideLayoutDirection(palette: BoolUtils?) {
    AppTheme.ProvideLayoutDirection(palette, currentComposer, 0)
}

/** AppTheme.adjustForDarkMode: in the dark theme, a dark [color] blended halfway to white. */
@Composable
@ReadOnlyComposable
fun adjustForDarkMode(color: Color): Color =
    Color(AppTheme.adjustForDarkMode(color.value.toLong(), currentComposer).toULong())
