/*
 * Holds one namaz log item to send within a NamazPutRequest.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * Shares key, value and revision with NamazItemDto.
 */
@Serializable
data class NamazPutItem(
    val key: String,
    val value: Int,
    val revision: Int,
)
