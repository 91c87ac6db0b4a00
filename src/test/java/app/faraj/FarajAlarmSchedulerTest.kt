/*
 * Runs FarajAlarmScheduler under Robolectric with a real PreferenceStore. Each test saves FARAJ
 * ReminderSettings (hour, minute, enabled), calls schedule(), and reads the shadow AlarmManager's
 * scheduled alarms. schedule() reads the saved settings itself. It must leave a single alarm at
 * the next occurrence of that time of day, aimed at the faraj receiver with ACTION_ALARM, and must
 * leave none when the reminder is disabled.
 */
package app.faraj

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.data.ReminderSettings
import app.notifications.FeatureFlag
import app.notifications.PreferenceStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.LocalDateTime
import java.time.ZoneId

@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class FarajAlarmSchedulerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = PreferenceStore(context)
    private val scheduler = FarajAlarmScheduler(context, prefs)
    /**
     * A getter, so each read returns the alarms scheduled at that moment rather than a list
     * captured at construction.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    @Test fun armsOneAlarmAtTheNextFarajTime() {
        // Seconds and nanos are zeroed because ReminderSettings keeps only hour and minute, so the
        // expected instant falls on a whole minute.
        val soon = LocalDateTime.now().plusHours(2).withSecond(0).withNano(0)
        prefs.save(FeatureFlag.FARAJ, ReminderSettings(soon.hour, soon.minute, true))
        scheduler.schedule()
        // Calling schedule twice must still leave one alarm, so scheduling again replaces the
        // alarm rather than adding one.
        scheduler.schedule()
        val alarm = alarms.single()
        // Two hours ahead may fall on tomorrow's date; the time of day is what the user chose.
        assertEquals(soon.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarm.triggerAtTime)
        assertEquals("ir.quatalix.app.feature.faraj.FarajAlarmReceiver", shadowOf(alarm.operation).savedIntent.component?.className)
        assertEquals(FarajAlarmScheduler.ACTION_ALARM, shadowOf(alarm.operation).savedIntent.action)
    }

    @Test fun aTimeAlreadyPassedTodayGoesToTomorrow() {
        val past = LocalDateTime.now().minusHours(1).withSecond(0).withNano(0)
        prefs.save(FeatureFlag.FARAJ, ReminderSettings(past.hour, past.minute, true))
        scheduler.schedule()
        // This is today's date at the chosen minute, moved a day ahead unless it is still in the
        // future. For example, at 14:30 a 13:30 setting gives tomorrow at 13:30.
        val expected = LocalDateTime.now().toLocalDate().atTime(past.hour, past.minute)
            .let { if (it.isAfter(LocalDateTime.now())) it else it.plusDays(1) }
        assertEquals(expected.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(), alarms.single().triggerAtTime)
    }

    @Test fun aDisabledReminderLeavesNoAlarm() {
        // The first schedule runs before anything is saved. After a disabled reminder is saved, no
        // alarm may remain.
        scheduler.schedule()
        prefs.save(FeatureFlag.FARAJ, ReminderSettings(20, 0, false))
        scheduler.schedule()
        assertTrue(alarms.isEmpty())
    }
}
