/*
 * Request body identifying this app installation and the device it runs on.
 */
package ir.quatalix.app.core.network

import android.os.Build
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class DeviceRequest(
    val installId: String,
    @Required val platform: String = "android",
    @Required val appVersion: String? = "2.0.2 (102)",
    @Required val osVersion: String? = Build.VERSION.RELEASE,
)
