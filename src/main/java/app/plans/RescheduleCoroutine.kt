package app.plans

import androidx.datastore.preferences.core.edit
import app.data.FontSize
import app.data.SettingsRepository
import app.data.ThemeMode

// Kind 0 resets the appearance settings to their defaults; any other kind turns push on.
internal suspend fun rescheduleCoroutine(viewModel: SettingsViewModel, kind: Int) {
    when (kind) {
        0 -> {
            // Two separate edits, so a failure after the first leaves the theme reset but the font
            // size unchanged.
            viewModel.repository.dataStore.edit { it[SettingsRepository.themeModeKey] = ThemeMode.SYSTEM.name }
            viewModel.repository.dataStore.edit { it[SettingsRepository.fontSizeKey] = FontSize.MEDIUM.name }
        }

        else -> viewModel.push.setEnabled(true)
    }
}
