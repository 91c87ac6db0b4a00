package app.plans

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DarkMode
import androidx.compose.material.icons.filled.LightMode
import androidx.compose.material.icons.filled.SettingsBrightness
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.data.FontSize
import app.data.ThemeMode
import app.jobs.AppFont
import ir.quatalix.R

/** The theme choices: mode, label and icon, in the order the buttons show them. */
private val themeModes = listOf(
    Triple(ThemeMode.SYSTEM, R.string.settings_theme_system, Icons.Filled.SettingsBrightness),
    Triple(ThemeMode.LIGHT, R.string.settings_theme_light, Icons.Filled.LightMode),
    Triple(ThemeMode.DARK, R.string.settings_theme_dark, Icons.Filled.DarkMode),
)

/** The font sizes with their labels. */
private val fontSizes = listOf(
    FontSize.SMALL to R.string.settings_font_small,
    FontSize.MEDIUM to R.string.settings_font_medium,
    FontSize.LARGE to R.string.settings_font_large,
)

/**
 * Segmented buttons of the theme modes (the theme case of SegmentedPlanRowContent): [selected]
 * shows as chosen, a tap hands its mode to [onSelect].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemeModeOptions(selected: ThemeMode, onSelect: (ThemeMode) -> Unit) {
    SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
        themeModes.forEachIndexed { index, (mode, labelRes, icon) ->
            SegmentedButton(
                selected = selected == mode,
                onClick = { onSelect(mode) },
                shape = SegmentedButtonDefaults.itemShape(index, themeModes.size),
                // The icon has no content description; the label beside it is what gets read out.
                icon = { Icon(icon, null) },
                label = { Text(stringResource(labelRes)) },
            )
        }
    }
}

/** The same for the font sizes (SegmentedPlanRowContent's font case), labelled in [appFont]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FontOptions(appFont: AppFont, selected: FontSize, onSelect: (FontSize) -> Unit) {
    SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth()) {
        fontSizes.forEachIndexed { index, (size, labelRes) ->
            SegmentedButton(
                selected = selected == size,
                onClick = { onSelect(size) },
                shape = SegmentedButtonDefaults.itemShape(index, fontSizes.size),
                label = { Text(stringResource(labelRes), fontFamily = appFont.family) },
            )
        }
    }
}
