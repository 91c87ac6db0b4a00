/*
 * Posts a plan reminder notification when a PLAN_REMINDER broadcast arrives and reminders are
 * enabled in the stored settings. It reads every cached group detail file and works out each
 * group's day number from its start date. For each group whose plan is still running, it collects
 * the member returned by memberForDay. One match gives a notification that links to that group,
 * while several give a generic one that links to the plans list. The injected fields must be
 * filled before use, and the scheduler is called at the end of every broadcast.
 */
package ir.quatalix.app.core.plans

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.bind.appComponent
import app.bind.inject
import app.data.PlanLocalStore
import app.data.PlanRepository
import app.plans.memberForDay
import app.plans.reminder.PlanReminderScheduler
import app.plans.reminder.ReminderItem
import dagger.hilt.android.AndroidEntryPoint
import ir.quatalix.R
import ir.quatalix.app.core.network.GroupDetailDto
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject

// Hilt's bytecode transform injects the super.onReceive call that performs field injection.
@AndroidEntryPoint
class PlanReminderReceiver : BroadcastReceiver() {

    /**
     * Used once, as the last step of every onReceive call.
     */
    @Inject
    lateinit var scheduler: PlanReminderScheduler

    @Inject
    lateinit var store: PlanLocalStore

    @Inject
    lateinit var plans: PlanRepository

    override fun onReceive(context: Context, intent: Intent) {
        appComponent(context).inject(this)
        if (intent.action == "ir.quatalix.app.PLAN_REMINDER") {
            // Reads the flow's current value synchronously, with no suspension inside the
            // receiver.
            val settings = store.settingsFlow.value
            if (settings.enabled) {
                // Only names that start with group_ and don't end in .tmp are read; if list()
                // returns null, no files are used.
                val files = plans.cache.directory
                    .list()
                    ?.filter { it.startsWith("group_") && !it.endsWith(".tmp") }
                    ?: emptyList<String>()

                // A file whose read returns null is dropped rather than failing the whole pass.
                val details = files.mapNotNull { fileName ->
                    plans.cache.read(fileName, GroupDetailDto.serializer())
                }

                val today = LocalDate.now()

                val items = mutableListOf<ReminderItem>()

                details.forEach { detail ->
                    val start = LocalDate.parse(detail.startDate.take(10))
                    // Day 1 is the start date itself: starting today gives 1, two days later gives
                    // 3, and a future start gives 0 or less, which the range check below skips.
                    val dayNumber = (ChronoUnit.DAYS.between(start, today).toInt() + 1)
                    if (dayNumber in 1..detail.durationDays) {
                        val person = detail.memberForDay(dayNumber)
                        if (person != null) {
                            items += ReminderItem(
                                groupId = detail.groupId,
                                planTitle = detail.plan.title,
                                name = person.name,
                                wish = person.wish,
                            )
                        }
                    }
                }

                if (items.isNotEmpty()) {
                    val channelId = "plan_reminders"
                    val notifId = 4301

                    val link: String
                    val title: String
                    val text: String

                    // A single reminder deep-links to its group; several share one generic message
                    // pointing to the plans list.
                    if (items.size == 1) {
                        val item = items.first()
                        link = "/my-plans/${item.groupId}"
                        title = item.planTitle
                        text = context.getString(R.string.reminder_text, item.name, item.wish)
                    } else {
                        link = "/my-plans"
                        title = context.getString(R.string.app_name)
                        text = context.getString(R.string.reminder_multi)
                    }

                    // Below API 33 no runtime permission exists for notifications; from API 33 on,
                    // nothing is posted unless POST_NOTIFICATIONS is granted.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
                        PackageManager.PERMISSION_GRANTED
                    ) {
                        val nm = context.getSystemService(NotificationManager::class.java)

                        // Channels exist only from API 26; creating one with an existing id on
                        // each run does not add a second channel.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel = NotificationChannel(
                                channelId,
                                context.getString(R.string.reminder_channel),
                                NotificationManager.IMPORTANCE_DEFAULT
                            )
                            nm.createNotificationChannel(channel)
                        }

                        val openIntent = Intent().setClassName(context, "ir.quatalix.app.MainActivity")
                            .putExtra("link", link)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)

                        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so
                        // each run replaces its link extra.
                        val pending = PendingIntent.getActivity(
                            context, 0, openIntent,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )

                        val notification = NotificationCompat.Builder(context, channelId)
                            .setSmallIcon(R.drawable.ic_notification)
                            .setColor(context.getColor(R.color.brand_primary))
                            .setContentTitle(title)
                            .setContentText(text)
                            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
                            .setContentIntent(pending)
                            .setAutoCancel(true)
                            .build()

                        // The fixed id 4301 means a new reminder replaces the previous one instead
                        // of stacking.
                        NotificationManagerCompat.from(context).notify(notifId, notification)
                    }
                }
            }
        }
        // Runs whatever the action, the setting or the item count, so the scheduler is called even
        // when nothing is posted.
        scheduler.schedule()
    }
}
