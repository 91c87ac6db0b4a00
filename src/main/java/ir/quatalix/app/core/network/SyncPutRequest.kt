/*
 * Request body batching several SyncPutItem entries into one serialized items list.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class SyncPutRequest(val items: List<SyncPutItem>)
