/*
 * Tests how safeApiCall turns a failing call into an AuthFailure, and how OfflineCacheInterceptor
 * answers from disk. The failure helper makes the call throw a Retrofit HttpException with a
 * chosen status and body, then unwraps the ApiError. A known code in the JSON body picks the error
 * and its extra fields, whatever the status. Otherwise the status picks it, and an IOException
 * becomes NetworkError.
 */
package app.auth

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import ir.quatalix.stubs.StubServer
import java.io.IOException
import java.nio.file.Files
import java.nio.file.Path
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Response

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class ApiSupportTest {
    private fun failure(status: Int, body: String): ApiError = runBlocking {
        (ApiSupport.safeApiCall(Json) { throw HttpException(Response.error<Unit>(status, body.toResponseBody())) } as AuthFailure).error
    }

    @Test fun serverCodesMapToTheirErrorsBeforeTheStatus() {
        assertEquals(InvalidPhone, failure(400, """{"code":"invalid_phone"}"""))
        assertEquals(ResendTooSoon(42), failure(429, """{"code":"resend_too_soon","retryAfterSeconds":42}"""))
        assertEquals(InvalidCode(2), failure(400, """{"code":"invalid_code","attemptsLeft":2}"""))
        // Null entries in a field's error list are dropped, leaving only too_short.
        assertEquals(ValidationFailed(mapOf("name" to listOf("too_short"))), failure(422, """{"code":"validation_failed","errors":{"name":["too_short",null]}}"""))
        assertEquals(UserBlocked, failure(403, """{"code":"user_blocked"}"""))
    }

    @Test fun withoutAKnownCodeTheStatusDecides() {
        // An unreadable body on 429 still maps by status.
        assertEquals(RateLimitedError.INSTANCE, failure(429, "not json"))
        assertEquals(Unauthorized, failure(401, "{}"))
        // An unknown code on 500 falls back to Http, carrying the status and the code text.
        assertEquals(Http(500, "boom"), failure(500, """{"code":"boom"}"""))
        assertEquals(NetworkError, runBlocking { (ApiSupport.safeApiCall(Json) { throw IOException("down") } as AuthFailure).error })
    }

    @Test fun getIsServedFromDiskWhenTheNetworkFails() {
        val server = StubServer.start(0, Path.of(System.getProperty("quatalix.seed")))
        val cache = DiskCache(Files.createTempDirectory("offline").toFile())
        val client = OkHttpClient.Builder().addInterceptor(OfflineCacheInterceptor(cache, { true }, { })).build()
        val config = Request.Builder().url(server.baseUrl() + "app/config?platform=android&version=102").build()
        val calendar = Request.Builder().url(server.baseUrl() + "calendar").build()
        val fresh = client.newCall(config).execute().use { it.body!!.string() }
        client.newCall(calendar).execute().close()
        // Once the server is stopped, every later network attempt fails.
        server.stop()

        client.newCall(config).execute().use {
            // The header marks a response replayed from the disk cache; its body equals the first
            // live one.
            assertEquals("1", it.header("X-Offline-Cache"))
            assertEquals(fresh, it.body!!.string())
        }
        // calendar is one of the paths the offline cache leaves alone
        assertThrows(IOException::class.java) { client.newCall(calendar).execute() }
    }
}
