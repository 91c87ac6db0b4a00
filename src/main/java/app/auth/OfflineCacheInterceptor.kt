/*
 * Serves GET responses from a file cache keyed by the full URL, and falls back to stored bytes
 * when a network attempt fails. A cache miss goes to the network and stores a 200 body. A hit uses
 * the network only when networkCheck is true; on IOException it returns the cached bytes and hands
 * a tagged copy of the request to onRefresh once per key. When that copy comes back through
 * intercept, the tag is stripped, the response is stored and the key is released.
 */
package app.auth

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class OfflineCacheInterceptor(private val cache: DiskCache, private val networkCheck: () -> Boolean, private val onRefresh: (Request) -> Unit) : Interceptor {
    /**
     * Holds keys whose refresh was handed to onRefresh and has not finished; add returns false for
     * a key already present, so no duplicate is queued.
     */
    private val refreshing = ConcurrentHashMap.newKeySet<String>()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.method != "GET") return chain.proceed(request)

        // Segments are matched exactly: /v1/library/books bypasses the cache, /v1/libraries does
        // not.
        val segments = request.url.pathSegments
        if (segments.isNotEmpty()) {
            for (segment in segments) {
                if (segment in cacheablePaths) return chain.proceed(request)
            }
        }

        // The query string is part of the key, so URLs that differ only in query parameters get
        // separate files.
        val key = request.url.toString()

        // This branch never reads the cache, and finally frees the key even if proceed throws, so
        // a later failure can queue another refresh.
        if (request.header("X-Offline-Refresh") != null) {
            try {
                val refreshBuilder = request.newBuilder()
                refreshBuilder.removeHeader("X-Offline-Refresh")
                val response = chain.proceed(refreshBuilder.build())
                storeResponse(response, key)
                return response
            } finally {
                refreshing.remove(key)
            }
        }

        // Any read failure, including a missing file, counts as a miss; a hit bumps lastModified
        // so trim keeps it as recent.
        val cached = try {
            val file = cache.fileFor(key)
            file.readBytes().also { file.setLastModified(System.currentTimeMillis()) }
        } catch (_: Throwable) { null }

        // On a miss there is nothing to fall back to, so a network IOException propagates.
        if (cached == null) {
            val response = chain.proceed(request)
            storeResponse(response, key)
            return response
        }
        if (networkCheck()) {
            try {
                // Retry with a 5 s connect timeout and a 10 s read timeout
                val connectChain = chain.withConnectTimeout(5, TimeUnit.SECONDS)
                val response = connectChain.withReadTimeout(10, TimeUnit.SECONDS)
                    .proceed(request)
                storeResponse(response, key)
                return response
            } catch (e: IOException) {
                // When the call was cancelled, the IOException propagates instead of falling back
                // to cache.
                if (chain.call().isCanceled()) throw e
                // An IOException rethrown by storeResponse also lands here, so a body that fails
                // while being read falls back to cache.
                if (refreshing.add(key)) {
                    val refreshBuilder = request.newBuilder()
                    refreshBuilder.header("X-Offline-Refresh", "1")
                    onRefresh(refreshBuilder.build())
                }
                return buildCachedResponse(request, cached)
            }
        }
        return buildCachedResponse(request, cached)
    }

    /**
     * Only 200 responses are stored; peekBody leaves the original body unread for the caller.
     */
    fun storeResponse(response: Response, key: String) {
        if (response.code != 200) return
        // Peek at most 2 MiB + 1 byte without consuming the body
        val bytes = try {
            // Reading one byte past the limit reveals oversize bodies: a 3 MiB body yields 2 MiB +
            // 1 bytes, fails the size check and is not stored.
            response.peekBody(1024L * 1024L * 2L + 1L).bytes()
        } catch (e: IOException) {
            // A body that fails midway is closed here, so its connection is not leaked.
            response.close()
            throw e
        }

        if (bytes.size <= 1024 * 1024 * 2) {
            synchronized(cache) {
                try {
                    cache.directory.mkdirs()
                    val file = cache.fileFor(key)
                    // Writing to a temp file and then renaming it replaces the key's file only
                    // after all the bytes are written; any failure is swallowed, so the response
                    // is unaffected.
                    val tmp = File(cache.directory, file.name + ".tmp")
                    FileOutputStream(tmp).use { it.write(bytes) }
                    tmp.renameTo(file)
                    cache.trim()
                } catch (_: Throwable) {}
            }
        }
    }

    companion object {
        private val jsonMediaType = "application/json".toMediaType()

        // Requests with any of these path segments bypass the offline cache
        private val cacheablePaths = setOf("auth", "library", "calendar", "namaz", "sync")

        /**
         * Every cached reply is a 200 HTTP/1.1 response typed application/json, with only the
         * X-Offline-Cache header and none of the original headers.
         */
        fun buildCachedResponse(request: Request, cached: ByteArray): Response {
            val headers = Headers.Builder()
            headers.set("X-Offline-Cache", "1")
            val body = cached.toResponseBody(jsonMediaType)
            return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).message("OK").code(200).headers(headers.build()).body(body).build()
        }
    }
}
