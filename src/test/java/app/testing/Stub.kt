package app.testing

import app.auth.ApiService
import ir.quatalix.stubs.StubServer
import java.io.File
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/** The backend stand-in on a free loopback port, and an ApiService pointed at it. */
class Stub {
    val json = Json { ignoreUnknownKeys = true }
    val server: StubServer = StubServer.start(0, seedFile().toPath())
    val api: ApiService = Retrofit.Builder()
        .client(OkHttpClient())
        .baseUrl(server.baseUrl())
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build()
        .create(ApiService::class.java)

    fun stop() = server.stop()

    private companion object {
        /** stubs/data/seed.json, looked for from the working directory upwards. */
        fun seedFile(): File {
            // Starts from the absolute working directory because the parent of a relative empty
            // path is null; the walk ends past the filesystem root, whose parentFile is null.
            var dir: File? = File("").absoluteFile
            while (dir != null) {
                val seed = File(dir, "stubs/data/seed.json")
                if (seed.isFile) return seed
                dir = dir.parentFile
            }
            error("stubs/data/seed.json not found")
        }
    }
}
