/*
 * Serializable envelope carrying a list of sync items under its items field.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class SyncDto(val items: List<SyncItemDto>)
