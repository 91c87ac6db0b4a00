/*
 * Serializable configuration holding version thresholds, update flags, OTP mode and optional
 * login, link, banner and project-id settings.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * Fields without defaults must appear in the decoded JSON, or decoding fails.
 */
@Serializable
data class AppConfigResponse(
    val edition: String,
    val minVersion: Int,
    val latestVersion: Int,
    val forceUpdate: Boolean,
    val updateAvailable: Boolean = false,
    val updateUrl: String? = null,
    val otpMode: String,
    val googleLogin: GoogleLoginConfig? = null,
    val links: SocialLinksDto? = null,
    val plansBannerUrl: String? = null,
    val clarityProjectId: String? = null,
)
