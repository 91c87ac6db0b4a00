/*
 * Checks CalendarRepository's cache. load decodes calendar.json from the files dir. refresh
 * fetches the calendar from the Stub server, writes the file and publishes the calendar in
 * calendarFlow. Later refreshes send the stored version, so a calendar the server reports
 * unchanged is kept.
 */
package app.navigation.actions

import androidx.test.core.app.ApplicationProvider
import app.testing.Stub
import java.io.File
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
class CalendarRepositoryTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val stub = Stub()

    @After fun stop() = stub.stop()

    @Test fun refreshStoresTheCalendarAndAsksWithItsVersionAfterwards() = runBlocking {
        val repository = CalendarRepository(context, stub.api, stub.json)
        // Nothing is stored yet, so load gives null.
        assertNull(repository.load())
        repository.refresh()
        val calendar = repository.calendarFlow.value!!
        // The server's calendar carries version 3.
        assertEquals(3, calendar.version)
        assertTrue(calendar.hijriMonths.isNotEmpty())
        assertTrue(File(context.filesDir, "calendar.json").isFile)

        // A new repository decodes the stored file, then the server answers 304 and it is kept.
        val again = CalendarRepository(context, stub.api, stub.json)
        // The second instance decodes the stored file without any request.
        assertEquals(calendar, again.load())
        again.refresh()
        assertEquals(calendar, again.calendarFlow.value)
        val asked = stub.server.requests().filter { it.path() == "calendar" }.map { it.query() }
        // The first ask has no query and the second sends version=3.
        assertEquals(listOf(null, "version=3"), asked)
    }
}
