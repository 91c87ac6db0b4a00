package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * Request body carrying namaz log items to store on the server. Items have no `updatedAt`.
 */
@Serializable
data class NamazPutRequest(
    val items: List<NamazPutItem>,
)
