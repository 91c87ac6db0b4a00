package app.data

import android.content.Context
import java.io.File
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Persists values as JSON files under the app's files directory so they can be re-read after
 * process death or on an offline launch.
 */
class DiskCache(
    context: Context,
    private val json: Json,
) {
    /**
     * Kept under filesDir rather than the system cache directory, so the system does not clear it
     * under storage pressure.
     */
    val directory: File = File(context.filesDir, "cache").apply { mkdirs() }

    fun <T : Any> read(name: String, serializer: KSerializer<T>): T? = try {
        json.decodeFromString(serializer, File(directory, name).readText())
    } catch (e: Throwable) {
        null // missing or corrupt cache is simply "no cache"
    }

    fun <T> write(name: String, serializer: KSerializer<T>, value: T) {
        try {
            val tmp = File(directory, "$name.tmp")
            tmp.writeText(json.encodeToString(serializer, value))
            // Renaming a complete temp file keeps readers from seeing half-written JSON.
            tmp.renameTo(File(directory, name))
        } catch (e: Throwable) {
            // best-effort: a failed cache write is ignored
        }
    }
}
