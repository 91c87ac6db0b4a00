/*
 * Exposes one preferences DataStore, file "device", on any Context.
 */
package app.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.deviceDataStore by preferencesDataStore(name = "device")
