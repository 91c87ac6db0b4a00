/*
 * Receives a broadcast, fills its injected field from the app component, then asks the rescheduler
 * to re-arm every reminder.
 */
package ir.quatalix.app.core.reminders

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.notifications.ReminderRescheduler
import app.bind.appComponent
import app.bind.inject

/** Re-arms the reminders after the device boots. */
@AndroidEntryPoint
class BootReceiver : BroadcastReceiver() {
    @Inject lateinit var reschedulers: ReminderRescheduler

    override fun onReceive(context: Context, intent: Intent) {
        // Injection has to come first, because reading the lateinit field before it is set throws.
        appComponent(context).inject(this)
        reschedulers.rescheduleAll()
    }
}
