package app.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import app.auth.ApiService
import app.auth.AuthResult
import app.auth.safeApiCall
import ir.quatalix.app.core.network.AppConfigResponse
import ir.quatalix.app.core.network.GoogleLoginConfig
import kotlinx.serialization.json.Json

/** Server-driven app configuration: Google sign-in flags, social links and ids, cached in shared preferences. */
class AppConfigRepository(context: Context, private val api: ApiService, private val json: Json) : StartupContribution {

    /** Refreshes the cached config for this build (102, as the device registration reports it). */
    override suspend fun onStartup() {
        refreshConfig(102)
    }


    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("app_config", Context.MODE_PRIVATE)
    }

    /** Fetches the config for this build and caches it locally; returns the API result. */
    suspend fun refreshConfig(appBuild: Int): AuthResult<AppConfigResponse> {
        val result = safeApiCall(json) { api.getAppConfig("android", appBuild) }
        if (result is AuthResult.Success) {
            val cfg = result.value
            // A missing googleLogin block still overwrites cached values with GoogleLoginConfig
            // defaults.
            val google = cfg.googleLogin ?: GoogleLoginConfig()
            prefs.edit {
                putBoolean("google_enabled", google.enabled)
                putString("google_web_client_id", google.webClientId)
            }
            // Without a links block, previously cached links are kept.
            cfg.links?.let { dto ->
                prefs.edit {
                    // zip pairs by position, so this list follows linkPlatforms order; a null URL
                    // removes the key, so resolveLink falls back to the default.
                    linkPlatforms.zip(listOf(dto.eitaa, dto.telegram, dto.instagram, dto.website))
                        .forEach { (platform, url) -> putString("$KEY_LINK_PREFIX$platform", url?.trim()) }
                }
            }
            // Blank values are stored as absent.
            prefs.edit { putString("plans_banner_url", cfg.plansBannerUrl?.trim()?.ifEmpty { null }) }
            prefs.edit { putString("clarity_project_id", cfg.clarityProjectId?.trim()?.ifEmpty { null }) }
        }
        // On failure nothing cached is touched.
        return result
    }

    companion object {
        /**
         * Must equal the "link_" prefix that resolveLink reads.
         */
        const val KEY_LINK_PREFIX = "link_"
    }
}
