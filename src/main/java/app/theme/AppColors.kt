@file:JvmName("ThemeCompanion")

package app.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The app's own colours beside the Material ones, taken from the light or dark colour scheme
 * AppTheme uses, so both change together. Several names the screens use share one colour.
 */
@Immutable
class AppColors(@JvmField val isDark: Boolean, scheme: ColorScheme) {
    /** The app never takes the wallpaper's colours. */
    val dynamicColor: Boolean = false

    val accent: Color = scheme.primary
    val primary: Color = scheme.primary
    val active: Color = scheme.primary
    val onAccent: Color = scheme.onPrimary
    val activeLabel: Color = scheme.onPrimary
    val headerBackground: Color = scheme.primary
    val onHeader: Color = scheme.onPrimary
    val highlight: Color = scheme.tertiary
    val category: Color = scheme.tertiary

    val success: Color = if (isDark) Color(0xFF34D399) else Color(0xFF059669)
    val warning: Color = if (isDark) Color(0xFFF59E0B) else Color(0xFFD97706)
    val infoBackground: Color = scheme.secondaryContainer
    val infoContent: Color = scheme.onSecondaryContainer

    val surface: Color = scheme.surface
    val cardBackground: Color = scheme.surface
    val inputBackground: Color = scheme.surface
    val surfaceVariant: Color = scheme.surfaceVariant
    val mutedContainer: Color = scheme.surfaceVariant
    val inactiveBackground: Color = scheme.surfaceVariant
    val onMutedContainer: Color = scheme.onSurfaceVariant
    val inactiveContent: Color = scheme.onSurfaceVariant
    val panel: Color = scheme.surfaceContainer
    val actionBarBackground: Color = scheme.surfaceContainer
    val chip: Color = scheme.surfaceContainer
    val chipBackground: Color = scheme.surfaceContainer
    val containerColor: Color = scheme.surfaceContainer
    val surfaceMuted: Color = scheme.surfaceContainer
    val softBackground: Color = scheme.surfaceContainerHigh
    val subtleBackground: Color = scheme.surfaceContainerHigh
    val track: Color = scheme.surfaceContainerHigh
    val progressTrack: Color = scheme.surfaceContainerHigh
    val dateChip: Color = scheme.surfaceContainerHigh

    val textSecondary: Color = scheme.onSurfaceVariant
    val secondaryText: Color = scheme.onSurfaceVariant
    val subtleText: Color = scheme.onSurfaceVariant
    val iconColor: Color = scheme.onSurfaceVariant
    val iconTint: Color = scheme.onSurfaceVariant
    val muted: Color = scheme.outline
    val textMuted: Color = scheme.outline
    val onSurfaceMuted: Color = scheme.outline
    val inactive: Color = scheme.outline

    val outline: Color = scheme.outline
    val border: Color = scheme.outlineVariant
    val cardBorder: Color = scheme.outlineVariant
    val divider: Color = scheme.outlineVariant
}

/** The app colours of the light theme. */
@JvmField
val LightAppColors = AppColors(false, AppTheme.lightColors)

/** The app colours of the dark theme. */
@JvmField
val DarkAppColors = AppColors(true, AppTheme.darkColors)

/** The app colours AppTheme provides; outside it, the light ones. */
@JvmField
val LocalAppColors = staticCompositionLocalOf { LightAppColors }
