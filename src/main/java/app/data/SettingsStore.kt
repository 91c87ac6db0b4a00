package app.data

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import app.bind.SuspendAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The delegate keeps one DataStore per process for "settings"; a second instance on this file
 * would fail.
 */
val Context.settingsDataStore by preferencesDataStore(name = "settings")

/** The stored settings as AppSettings: each value goes through SuspendAdapter's preferences branch. */
fun settingsFlow(upstream: Flow<Preferences>, repository: SettingsRepository): Flow<Any?> =
    flow { upstream.collect(SuspendAdapter(this, repository)) }

/** Stores the theme choice under [SettingsRepository.themeModeKey]; [SettingsRepository.flow] gives it back. */
suspend fun SettingsRepository.setThemeMode(mode: ThemeMode) {
    dataStore.edit { it[SettingsRepository.themeModeKey] = mode.name }
}

/** Stores the font size under [SettingsRepository.fontSizeKey]. */
suspend fun SettingsRepository.setFontSize(size: FontSize) {
    dataStore.edit { it[SettingsRepository.fontSizeKey] = size.name }
}
