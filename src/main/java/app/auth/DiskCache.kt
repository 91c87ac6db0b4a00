/*
 * Names cache files by the 40-character hex SHA-1 of each key, and trims the directory by age and
 * total size.
 */
package app.auth

import java.io.File
import java.security.MessageDigest

class DiskCache(val directory: File) {
    fun fileFor(key: String): File {
        val messageDigest = MessageDigest.getInstance("SHA-1")
        val bytes = key.toByteArray(Charsets.UTF_8)
        return File(directory, messageDigest.digest(bytes).joinToString("") { "%02x".format(it) })
    }

    fun trim() {
        val listFiles = directory.listFiles() ?: return
        var totalSize = 0L
        // Files are walked newest first. Once the running total passes 20 MiB, that file and every
        // older one is deleted: with 12, 6 and 5 MiB files, the 5 MiB file goes.
        for (file in listFiles.sortedByDescending { it.lastModified() }) {
            totalSize += file.length()
            if (totalSize > maxSizeBytes) {
                file.delete()
            }
        }
    }

    companion object {
        private const val maxSizeBytes = 20971520L
    }
}
