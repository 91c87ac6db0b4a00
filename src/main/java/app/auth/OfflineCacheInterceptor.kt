package app.auth

import java.io.EOFException
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

/**
 * Serves GET bodies from DiskCache when the network is down or fails, queueing one background
 * refresh per key.
 */
class OfflineCacheInterceptor(private val cache: DiskCache, private val networkCheck: () -> Boolean, private val onRefresh: (ge.z_2) -> Unit) : ge.s_2 {
    private val refreshing = ConcurrentHashMap.newKeySet<String>()

    override fun a(chain: le.f_2): ge.e0_2 {
        val request = chain.e
        // Only GET is cached; every other method goes straight to the network.
        if (request.b != "GET") return chain.b(request)

        val segments = request.a.f
        if (segments.isNotEmpty()) {
            for (segment in segments) {
                if (segment in cacheablePaths) return chain.b(request)
            }
        }

        // fileFor hashes the key, so its length and characters never reach the file name.
        val key = request.a.i

        // Refresh requests strip the marker, fetch and store; finally frees the key even if the
        // fetch throws.
        if (request.c.e("X-Offline-Refresh") != null) {
            try {
                val refreshBuilder = request.a()
                (refreshBuilder.c as oa.c_2).w("X-Offline-Refresh")
                val response = chain.b(refreshBuilder.m())
                storeResponse(response, key)
                return response
            } finally {
                refreshing.remove(key)
            }
        }

        val cached = try {
            val file = cache.fileFor(key)
            // Touching the file on each read keeps it off the front of trim's deletion order.
            file.readBytes().also { file.setLastModified(System.currentTimeMillis()) }
        } catch (_: Throwable) { null }

        if (cached == null) {
            val response = chain.b(request)
            storeResponse(response, key)
            return response
        }
        // When networkCheck says offline, the cached bytes are served without a network attempt.
        if (networkCheck()) {
            try {
                // Retry with a 5 s connect timeout and a 10 s read timeout
                if (chain.d != null) {
                    throw IllegalStateException("Timeouts can't be adjusted in a network interceptor")
                }
                val connectChain = le.f_2.a(chain, 0, null, null, he.b_2.b(5, "connectTimeout"), 0, 55)
                if (connectChain.d != null) {
                    throw IllegalStateException("Timeouts can't be adjusted in a network interceptor")
                }
                val response = le.f_2.a(connectChain, 0, null, null, 0, he.b_2.b(10, "readTimeout"), 47)
                    .b(request)
                storeResponse(response, key)
                return response
            } catch (e: IOException) {
                // When chain.a.m is set, the IOException propagates instead of falling back to
                // cache.
                if (chain.a.m) throw e
                // add returns false while this key's refresh is pending, so only one is queued.
                if (refreshing.add(key)) {
                    val refreshBuilder = request.a()
                    refreshBuilder.u("X-Offline-Refresh", "1")
                    onRefresh(refreshBuilder.m())
                }
                return buildCachedResponse(request, cached)
            }
        }
        return buildCachedResponse(request, cached)
    }

    fun storeResponse(response: ge.e0_2, key: String) {
        // Only 200 responses are stored; the response itself is always returned untouched.
        if (response.d != 200) return
        val body = response.g!!
        // Peek at most 2 MiB + 1 byte without consuming the body
        val source = body.B().peek()
        val buffer = te.h_2()
        source.request(1024L * 1024L * 2L + 1L)
        val limit = minOf(1024L * 1024L * 2L + 1L, source.b.b)
        var remaining = limit
        while (remaining > 0L) {
            val read = source.t(buffer, remaining)
            if (read == -1L) throw EOFException()
            remaining -= read
        }
        body.e()
        val size = buffer.b
        if (size > Int.MAX_VALUE) {
            throw IOException("Cannot buffer entire body for content length: $size")
        }
        val bytes = buffer.use { it.v(size) }
        if (size != -1L && size != bytes.size.toLong()) {
            throw IOException("Content-Length ($size) and stream length (${bytes.size}) disagree")
        }

        // Peeking 2097153 bytes detects larger bodies: anything over 2097152 is skipped, keeping
        // the 2 MiB cap exact.
        if (bytes.size <= 1024 * 1024 * 2) {
            // Writers sharing this DiskCache are serialized, so temp files and trimming don't
            // interleave.
            synchronized(cache) {
                try {
                    cache.directory.mkdirs()
                    val file = cache.fileFor(key)
                    // Bytes land in a .tmp file first and are renamed, so a partial write never
                    // takes the entry's name.
                    val tmp = File(cache.directory, file.name + ".tmp")
                    FileOutputStream(tmp).use { it.write(bytes) }
                    tmp.renameTo(file)
                    cache.trim()
                } catch (_: Throwable) {}
            }
        }
    }

    companion object {
        private val jsonMediaType = l6.g_2.x("application/json")

        // Requests with any of these path segments bypass the offline cache
        private val cacheablePaths = setOf("auth", "library", "calendar", "namaz", "sync")

        /**
         * Builds a synthetic 200 marked X-Offline-Cache: 1, always typed as JSON.
         */
        fun buildCachedResponse(request: ge.z_2, cached: ByteArray): ge.e0_2 {
            val headers = oa.c_2(10)
            gd.a_2.o("X-Offline-Cache")
            gd.a_2.q("1", "X-Offline-Cache")
            headers.w("X-Offline-Cache")
            headers.m("X-Offline-Cache", "1")
            val buffer = te.h_2()
            buffer.write(cached)
            val body = ge.f0_2(jsonMediaType, cached.size.toLong(), buffer, 0)
            return ge.e0_2(request, ge.y_2.HTTP_1_1, "OK", 200, null, headers.o(), body, null, null, null, 0L, 0L, null)
        }
    }
}
