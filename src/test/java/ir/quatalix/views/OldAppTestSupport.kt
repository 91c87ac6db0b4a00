package ir.quatalix.views

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.testing.awaitOnMain
import ir.quatalix.app.AppTestSupport
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.local.ToolsPreferences
import ir.quatalix.data.local.UserInfoPref
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * The older app under test: its own Application (QuatalixApplication, started by Robolectric as
 * each test's @Config names it) against the backend stand-in, with its preferences empty at each
 * start and Koin stopped at each end, as a process would.
 */
object OldAppTestSupport {
    val app: Application get() = ApplicationProvider.getApplicationContext()

    /** Call from @Before: online, and nothing stored from an earlier test. */
    fun start() {
        AppTestSupport.goOnline(app)
        UserInfoPref.clear()
        AppPref.clear()
        ToolsPreferences.clear()
    }

    /** Call from @After. */
    fun stop() {
        stopKoin()
    }

    /** The next activity the app starts, waited for. */
    fun nextStarted(what: String): Intent = awaitOnMain(what) { shadowOf(app).nextStartedActivity }
}
