package app.data

import app.auth.AuthSuccess
import app.auth.safeApiCall
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Hands [onValue] the copy kept in [cache] under [name], if there is one, then fetches a fresh one,
 * keeps it and hands it over too. A failed fetch leaves the kept copy as it is.
 */
suspend fun <T : Any> loadCached(
    json: Json,
    cache: DiskCache,
    name: String,
    serializer: KSerializer<T>,
    fetch: suspend () -> T,
    onValue: (T) -> Unit,
) {
    cache.read(name, serializer)?.let(onValue)
    val result = safeApiCall(json) { fetch() }
    if (result is AuthSuccess) {
        cache.write(name, serializer, result.data)
        onValue(result.data)
    }
}
