/*
 * Serves Retrofit's ApiService from an OkHttp interceptor that never calls proceed, so no socket
 * is opened: the interceptor records each request and builds the response itself. Tests fill
 * answers before making calls and inspect requests afterwards. Keys are the method and the path
 * without the query string.
 */
package app.testing

import app.auth.ApiService
import kotlinx.serialization.json.Json
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * An ApiService whose calls never leave the process: each "METHOD path" (path under /api/v1/) is
 * answered from [answers], anything else with 404, and every request is kept in [requests].
 */
class FakeBackend(val json: Json = Json { ignoreUnknownKeys = true }) {
    data class Recorded(val method: String, val path: String, val query: String?, val body: String?)

    val answers = mutableMapOf<String, Pair<Int, String>>()
    val requests = mutableListOf<Recorded>()

    val api: ApiService = Retrofit.Builder()
        .baseUrl("http://127.0.0.1/api/v1/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { answer(it) }).build())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(ApiService::class.java)

    private fun answer(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.encodedPath.removePrefix("/api/v1/")
        val body = request.body?.let { Buffer().also { buffer -> it.writeTo(buffer) }.readUtf8() }
        // Appended under the instance lock, since calls may run on OkHttp's threads.
        synchronized(this) { requests += Recorded(request.method, path, request.url.query, body) }
        // Example: a GET to /api/v1/namaz?x=1 looks up "GET namaz"; with no entry it gets 404 and
        // a not_found body.
        val (code, text) = answers["${request.method} $path"] ?: (404 to """{"code":"not_found"}""")
        return Response.Builder()
            .request(request)
            .protocol(Protocol.HTTP_1_1)
            .code(code)
            .message("fake")
            .body(text.toResponseBody("application/json".toMediaType()))
            .build()
    }
}
