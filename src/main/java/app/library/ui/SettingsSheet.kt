/*
 * Lays out the reader settings panel as one column of labelled rows. It holds no state of its own.
 * Every value comes in as a parameter and every change goes out through the matching callback, so
 * the caller must store each new value and pass it back, or the control will not move.
 */
package app.library.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.quatalix.R

/**
 * Font size comes in twice: fontSizeStep drives the stepper and fontSize drives the slider. Each
 * has its own callback, and nothing here keeps the two in step.
 */
@Composable
internal fun SettingsSheet(
        translationEnabled: Boolean?,
        fontSize: Int,
        onFontSizeChange: (Int) -> Unit,
        onFontSizeStepChange: (Int) -> Unit,
        fontSizeStep: Int,
        onTranslationChange: (Boolean) -> Unit,
        switchColors: SwitchColors,
        keepScreenOn: Boolean,
        onKeepScreenOnChange: (Boolean) -> Unit
) {
    // Rows are 8 dp apart and start-aligned, with 16 dp side padding and 24 dp bottom padding.
    Column(
            modifier = Modifier.padding(horizontal = 16.dp).padding(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
    ) {
        // Header
        Text(
                stringResource(R.string.lib_settings),
                style = MaterialTheme.typography.titleMedium,
        )

        // Font Size section
        SettingsSection(
                title = stringResource(R.string.lib_font_size),
                content = {
                    FontSizeStepper(value = fontSizeStep, onValueChange = onFontSizeStepChange)
                }
        )

        // Translation
        if (translationEnabled != null) {
            // A null translationEnabled hides this row entirely instead of showing the switch as
            // off. Both switches use the same switchColors.
            SettingsSection(
                    title = stringResource(R.string.lib_translation),
                    content = {
                        Switch(
                                checked = translationEnabled,
                                onCheckedChange = onTranslationChange,
                                colors = switchColors
                        )
                    }
            )
        }
        // Font Size Slider
        FontSizeSlider(fontSize = fontSize, onFontSizeChange = onFontSizeChange)
        // Keep Screen On
        SettingsSection(
                title = stringResource(R.string.lib_keep_screen_on),
                subtitle = stringResource(R.string.lib_keep_screen_on_desc),
                content = {
                    Switch(
                            checked = keepScreenOn,
                            onCheckedChange = onKeepScreenOnChange,
                            colors = switchColors
                    )
                }
        )
    }
}
