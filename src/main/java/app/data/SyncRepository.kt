/*
 * Reconciles a keyed set of revisioned entries with the server under one sync key. A pass pulls
 * the server's items, compares revisions, then pushes the newer local items in chunks. Each push
 * response replaces the merged view, so callers get the last response. A failing request at any
 * point ends the pass with null.
 */
package app.data

import app.auth.ApiService
import app.auth.AuthResult
import app.auth.safeApiCall
import ir.quatalix.app.core.network.SyncPutItem
import ir.quatalix.app.core.network.SyncPutRequest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull

class SyncRepository(private val api: ApiService, private val json: Json) {

    /**
     * Runs one sync pass: fetches the server's entries, then uploads local entries whose revision
     * exceeds the server's, in chunks of [CHUNK_SIZE]. Returns the latest server view, or null when
     * a request fails.
     */
    suspend fun syncChanges(key: String, localEntries: Map<String, SyncItem>): List<SyncItem>? {
        val pull = safeApiCall(this.json) { this.api.getSync(key) }
        // A JSON null value from the server becomes a Kotlin null here, and also in the push
        // mapping below.
        val serverView: List<SyncItem> = when (pull) {
            is AuthResult.Success -> pull.value.items.map { item ->
                SyncItem(
                    key = item.key,
                    value = item.value.takeUnless { it is JsonNull },
                    revision = item.revision,
                )
            }
            is AuthResult.Failure -> return null
        }

        val serverRevisions = serverView.associate { it.key to it.revision }
        // Keys the server lacks count as revision 0. For example, a local revision 3 is skipped
        // against server revision 3 but sent against 2.
        val toUpload = localEntries.values.filter { it.revision > (serverRevisions[it.key] ?: 0L) }

        var mergedView: List<SyncItem> = serverView
        for (chunk in toUpload.chunked(CHUNK_SIZE)) {
            val request = SyncPutRequest(
                items = chunk.map { SyncPutItem(key = it.key, value = it.value, revision = it.revision) },
            )
            val push = safeApiCall(this.json) { this.api.putSync(key, request) }
            // With nothing to upload, the loop never runs and the pulled view is returned
            // unchanged.
            mergedView = when (push) {
                is AuthResult.Success -> push.value.items.map { item ->
                    SyncItem(
                        key = item.key,
                        value = item.value.takeUnless { it is JsonNull },
                        revision = item.revision,
                    )
                }
                is AuthResult.Failure -> return null
            }
        }
        return mergedView
    }

    private companion object {
        const val CHUNK_SIZE = 500
    }
}
