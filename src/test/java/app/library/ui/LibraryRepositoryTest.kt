/*
 * Drives LibraryRepository against a Stub server with the real files dir and preferences. The
 * repository lists dataset versions from "library" and downloads each changed dataset from
 * "library/<id>". It stores the file, the version and the ETag in prefs, and reports each key
 * through versionFlow. The tests check the download count, the throttle, forced refreshes, and the
 * conditional request made with a stored ETag.
 */
package app.library.ui

import androidx.test.core.app.ApplicationProvider
import app.testing.Stub
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// The plain Application: these parts are built without the app's own.
@Config(application = android.app.Application::class)
class LibraryRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val stub = Stub()

    @After fun stop() = stub.stop()

    @Test fun downloadsEachDatasetOnceAndKeepsItsEtag() = runBlocking {
        val repository = LibraryRepository(context, stub.api, stub.json)
        // Before any refresh, each key reports Checking.
        assertEquals(LibraryFileState.Checking, repository.versionFlow(LibraryKey.QURAN).value)
        repository.refreshAll(false)
        for (key in LibraryKey.entries) {
            assertEquals(LibraryFileState.Ready(1), repository.versionFlow(key).value)
            assertTrue(repository.fileFor(key).length() > 0)
            // The server's ETag is its quoted sha256; it is kept without the quotes.
            assertEquals(64, repository.prefs.getString("etag_${key.id}", null)!!.length)
        }
        val downloads = stub.server.requests().filter { it.path().startsWith("library/") }
        // Three datasets give one download each, and none is conditional because no ETag was
        // stored yet.
        assertEquals(3, downloads.size)
        assertTrue(downloads.all { it.header("If-None-Match") == null })

        // Within the 15 minutes nothing is asked; forced, the versions match and nothing is fetched.
        repository.refreshAll(false)
        repository.refreshAll(true)
        assertEquals(3, stub.server.requests().count { it.path().startsWith("library/") })
        // Two list requests: one from the first refresh and one from the forced refresh. The
        // unforced second call within the 15 minutes makes none.
        assertEquals(2, stub.server.requests().count { it.path() == "library" })
    }

    @Test fun aChangedVersionAsksWithTheStoredEtagAndA304KeepsTheFile() = runBlocking {
        val first = LibraryRepository(context, stub.api, stub.json)
        first.refreshAll(false)
        val etag = first.prefs.getString("etag_quran", null)
        // Pretend an older version was stored; the server's file has not changed since.
        first.fileFor(LibraryKey.QURAN).writeText("{}")
        first.prefs.edit().putInt("version_quran", 7).apply()
        // A second repository reads the same prefs and files, as it would after a restart.
        val second = LibraryRepository(context, stub.api, stub.json)
        second.refreshAll(true)
        val asked = stub.server.requests().last { it.path() == "library/quran" }
        // The stored ETag is sent back inside quotes.
        assertEquals("\"$etag\"", asked.header("If-None-Match"))
        assertEquals(LibraryFileState.Ready(1), second.versionFlow(LibraryKey.QURAN).value)
        // On a 304 the existing file is kept, so its content stays "{}" while the state moves to
        // the server's version 1.
        assertEquals("{}", second.fileFor(LibraryKey.QURAN).readText())
        // Only quran was made stale, so no conditional request for mafatih may appear.
        assertNull(stub.server.requests().firstOrNull { it.path() == "library/mafatih" && it.header("If-None-Match") != null })
    }
}
