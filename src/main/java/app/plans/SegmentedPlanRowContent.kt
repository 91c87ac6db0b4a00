/*
 * Draws one segmented button per item in a single-choice row. Kind 0 reads items as font size and
 * label-resource pairs; any other kind reads them as theme mode, label and icon triples. A button
 * shows as selected when the current settings hold its value, and a click writes that value
 * through the repository in the view model's scope.
 */
package app.plans

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewModelScope
import app.data.AppSettings
import app.data.FontSize
import app.data.ThemeMode
import kotlinx.coroutines.launch

/**
 * The casts are unchecked, so callers must pass items in the shape the chosen kind expects.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SingleChoiceSegmentedButtonRowScope.SegmentedPlanRowContent(
    items: List<Any>,
    selectedState: State<AppSettings>,
    viewModel: SettingsViewModel,
    kind: Int,
) {
    when (kind) {
        // The index and items.size let itemShape give the end buttons a different shape from the
        // middle ones.
        0 -> items.forEachIndexed { index, item ->
            val (size, labelRes) = item as Pair<FontSize, Int>
            // Selection comes only from selectedState, so a click shows as selected only once that
            // state reflects the stored write.
            val isSelected = selectedState.value.fontSize == size
            @OptIn(ExperimentalMaterial3Api::class)
            SegmentedButton(selected = isSelected,
                onClick = { viewModel.viewModelScope.launch { viewModel.repository.setFontSize(size) } },
                shape = androidx.compose.material3.SegmentedButtonDefaults.itemShape(
                    index,
                    items.size
                ),
                label = {
                    Text(stringResource(labelRes))
                })
        }

        else -> items.forEachIndexed { index, item ->
            val (mode, labelRes, icon) = item as Triple<ThemeMode, Int, ImageVector>
            // The same rule holds here: the mark follows the stored theme mode, not the click.
            val isSelected = selectedState.value.themeMode == mode
            @OptIn(ExperimentalMaterial3Api::class)
            SegmentedButton(selected = isSelected,
                onClick = { viewModel.viewModelScope.launch { viewModel.repository.setThemeMode(mode) } },
                shape = androidx.compose.material3.SegmentedButtonDefaults.itemShape(
                    index,
                    items.size
                ),
                icon = {
                    Icon(icon, null)
                },
                label = {
                    Text(stringResource(labelRes))
                })
        }
    }
}
