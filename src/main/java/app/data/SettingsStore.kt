package app.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate keeps one DataStore per process for "settings"; a second instance on this file
 * would fail.
 */
val Context.settingsDataStore by preferencesDataStore(name = "settings")
