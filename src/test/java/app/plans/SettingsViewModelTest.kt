/*
 * Saves a charity reminder through SettingsViewModel and checks it in four places: the view
 * model's map, the preference store, a queued event, and an alarm armed at the next 07:30 as
 * listed by Robolectric's AlarmManager shadow.
 */
package app.plans

import android.app.AlarmManager
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.bind.notificationPrefsProvider
import app.bind.planLocalStoreProvider
import app.bind.preferenceStoreProvider
import app.bind.pushRepositoryProvider
import app.bind.reminderReschedulerProvider
import app.data.ReminderSettings
import app.data.SettingsRepository
import app.notifications.FeatureFlag
import app.testing.component
import ir.quatalix.app.AppTestSupport
import ir.quatalix.app.QuatalixApp
import java.time.LocalDateTime
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class SettingsViewModelTest {
    companion object {
        @JvmStatic @BeforeClass fun host() = AppTestSupport.prepareHost()
    }

    private val app: QuatalixApp get() = ApplicationProvider.getApplicationContext()
    private val component get() = app.component

    @Test fun aSavedReminderIsKeptShownReArmedAndAnnounced() {
        val viewModel = SettingsViewModel(
            component.provider42.get() as SettingsRepository,
            component.planLocalStoreProvider.get(),
            component.preferenceStoreProvider.get(),
            component.reminderReschedulerProvider.get(),
            component.pushRepositoryProvider.get(),
            component.notificationPrefsProvider.get(),
        )
        val charity = ReminderSettings(7, 30, true)

        viewModel.savePlanSettings(FeatureFlag.CHARITY, charity)

        assertEquals(charity, viewModel.categoryReminders.value.getValue(FeatureFlag.CHARITY))
        assertEquals(charity, component.preferenceStoreProvider.get().settingsFor(FeatureFlag.CHARITY))
        // tryReceive does not wait, so the event must already be queued when savePlanSettings
        // returns.
        assertTrue(viewModel.events.tryReceive().isSuccess)
        val now = LocalDateTime.now()
        // The next 07:30 from now is today if that time is still ahead, otherwise tomorrow. At
        // 09:00 it becomes tomorrow's 07:30, and at 06:00 it is today's.
        val next = now.toLocalDate().atTime(7, 30).let { if (it.isAfter(now)) it else it.plusDays(1) }
        // Converted in the default zone to epoch milliseconds, the unit of the shadow's trigger
        // times, so the match must be exact to the millisecond.
        val at = next.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertTrue("the charity reminder re-armed for 07:30", alarms.any { it.triggerAtMs == at })
    }
}
