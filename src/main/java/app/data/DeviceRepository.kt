/*
 * Keeps a per-install identifier in a preferences DataStore and uses it to register the device and
 * its push settings with the server. getOrCreateInstallId creates a random UUID on first use and
 * returns the stored one afterwards, so both registration calls report under the same id across
 * launches.
 */
package app.data

import android.content.Context
import android.os.Build
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.auth.ApiService
import app.auth.ApiSupport
import app.auth.AuthSuccess
import ir.quatalix.app.core.network.DeviceRequest
import ir.quatalix.app.core.network.PushRegistrationRequest
import kotlinx.coroutines.flow.first
import java.util.UUID
import kotlinx.serialization.json.Json

class DeviceRepository(context: Context, val api: ApiService, val json: Json) {
    private val dataStore: DataStore<Preferences> = context.deviceDataStore

    companion object {
        private val k_install_key = stringPreferencesKey("install_id")
    }

    /**
     * Reads first so an existing id is returned without a write. Otherwise it writes a new id and
     * reads the store back, falling back to the generated id if that read finds none.
     */
    suspend fun getOrCreateInstallId(): String {
        val preferences = dataStore.data.first()
        preferences[k_install_key]?.let { return it }

        val id_local = UUID.randomUUID().toString()
        dataStore.edit { pref ->
            pref[k_install_key] = id_local
        }

        return dataStore.data.first()[k_install_key] ?: id_local
    }

    suspend fun registerDevice() {
        val installId = getOrCreateInstallId()
        val osVersion = Build.VERSION.RELEASE
        val request = DeviceRequest(installId)
        ApiSupport.safeApiCall(json) {
            api.registerDevice(request)
        }
    }

    suspend fun registerPush(token: String, enabled: Boolean): Boolean {
        // send to server
        val res = ApiSupport.safeApiCall(json) {
            val installId = getOrCreateInstallId()
            api.updateDevicePush(
                installId,
                PushRegistrationRequest(token, enabled)
            ).isSuccessful
        }

        // True only when safeApiCall succeeded and the HTTP response was successful; any failure
        // gives false.
        return res is AuthSuccess && res.data
    }

}
