package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * One row of the namaz log response. Unlike [NamazPutItem], it may carry `updatedAt`.
 */
@Serializable
data class NamazItemDto(
    val key: String,
    val value: Int,
    val revision: Int,
    val updatedAt: String? = null,
)
