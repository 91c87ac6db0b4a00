// The host's start command (see StartApp) for the older app: one run of it under Robolectric. Not a test.
package ir.quatalix.host

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The older (data-binding) app as its user starts it: its own Application (QuatalixApplication) and
 * its SplashActivity, against the backend stand-in; steps, view trees and PNGs as in [AppSession].
 * The older app goes from activity to activity, and the host does what the phone's activity stack
 * does: an activity the app starts comes on top (alone, for FLAG_ACTIVITY_CLEAR_TASK), one that
 * finishes goes and the one below comes back; the screen is the activity on top.
 */
@Config(application = ir.quatalix.QuatalixApplication::class)
class OldAppSession : AppSession() {
    private val stack = mutableListOf<ActivityController<out Activity>>()

    override fun launcher(): Intent = Intent(context, ir.quatalix.views.splash.SplashActivity::class.java)

    override fun launch() {
        start(launcher())
    }

    override fun close() {
        stack.reversed().forEach { it.pause().stop().destroy() }
        stack.clear()
    }

    override fun onScreen(block: (Activity) -> Unit) {
        stack.lastOrNull()?.get()?.let(block)
    }

    override fun afterIdle() {
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        while (true) {
            val finished = stack.filter { it.get().isFinishing }
            if (finished.isNotEmpty()) {
                val top = stack.last()
                finished.forEach { controller ->
                    if (controller === top) controller.pause().stop().destroy() else controller.destroy()
                    stack.remove(controller)
                }
                if (top in finished) stack.lastOrNull()?.restart()?.resume()
                continue
            }
            val intent = app.nextStartedActivity ?: break
            if (intent.component?.packageName != context.packageName) {
                println(handedOn(intent))
                continue
            }
            start(intent)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            stack.reversed().forEach { it.pause().stop().destroy() }
            stack.clear()
        } else {
            stack.lastOrNull()?.pause()?.stop()
        }
        val screen = Class.forName(intent.component!!.className) as Class<Activity>
        stack += Robolectric.buildActivity(screen, intent).setup()
    }
}
