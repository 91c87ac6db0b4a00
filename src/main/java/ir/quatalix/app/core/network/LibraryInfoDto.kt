/*
 * Serializable library metadata; beyond key and version, absent fields decode as zero, empty or
 * null.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class LibraryInfoDto(
    val key: String,
    val version: Int,
    val size: Long = 0,
    val gzipSize: Long = 0,
    val sha256: String = "",
    val updatedAt: String? = null,
)
