package rb;

import android.widget.CompoundButton;

import alarms.PrayerAlarmScheduler;

import ir.quatalix.data.local.AppPref;
import ir.quatalix.views.more.settings.SettingActivity;

/** The daily prayer for the Saviour: stored, and its alarm set or taken away. */
public final class SaviorPrayCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final SettingActivity activity;

    public SaviorPrayCheckedListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AppPref.INSTANCE.setSaviorPrayNotificationEnabled(checked);
        PrayerAlarmScheduler.rescheduleAll(activity.getApplicationContext());
    }
}
