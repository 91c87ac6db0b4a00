/*
 * Sets a daily plan reminder alarm from the stored settings. Each call first cancels the alarm
 * tied to the same broadcast PendingIntent, and stops there if reminders are disabled. Otherwise
 * it picks the next occurrence of the configured hour and minute and hands it with that
 * PendingIntent to NotificationHelper.scheduleAlarm.
 */
package app.plans.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.data.PlanLocalStore
import app.notifications.NotificationHelper
import app.notifications.ReminderScheduler
import java.time.LocalDateTime

class PlanReminderScheduler(val context: Context, val store: PlanLocalStore) : ReminderScheduler {
    override fun schedule() {
        val ctx = this.context
        val systemService = ctx.getSystemService(AlarmManager::class.java)
        val alarmManager = systemService
        when {
            // Without an AlarmManager, nothing is cancelled or scheduled.
            alarmManager == null -> {
                return
            }
        }
        val intent = Intent().setClassName(ctx, "ir.quatalix.app.core.plans.PlanReminderReceiver")
        val setAction = intent.setAction("ir.quatalix.app.PLAN_REMINDER")
        // Request code 0 and a fixed action and class give an equal PendingIntent on every call,
        // which is what lets cancel match the earlier alarm.
        val pendingIntent = PendingIntent.getBroadcast(ctx, 0, setAction, 201326592)
        val receiverIntent = pendingIntent
        alarmManager.cancel(receiverIntent)
        val value = this.store.settingsFlow.value
        val settings = value
        when {
            !settings.enabled -> {
                return
            }
        }
        val nowaTime = LocalDateTime.now()
        val nowa = nowaTime
        var atTime = nowa.toLocalDate().atTime(settings.hour, settings.minute)
        when {
            // A time at or before now moves to the next day. Example: at 21:30 with a setting of
            // 21:00, the alarm is set for 21:00 tomorrow, and at 20:00 it is set for today.
            !atTime.isAfter(nowa) -> {
                atTime = atTime.plusDays(1)
            }
        }
        NotificationHelper.scheduleAlarm(ctx, atTime, receiverIntent)
    }

    companion object
}
