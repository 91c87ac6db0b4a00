/*
 * When a row of kind 0 or 1 is tapped, opens a 24-hour time picker seeded with the stored reminder
 * hour and minute. Setting a time stores both values and rebinds the settings screen.
 */
package rb;

import android.app.TimePickerDialog;
import android.view.View;

import ir.quatalix.data.local.AppPref;
import ir.quatalix.views.more.settings.SettingActivity;

/** The reminder time row and its value (kinds 0 and 1): a time picker, stored when set. */
public final class ToggleClickListener implements View.OnClickListener {
    private final SettingActivity activity;
    private final int kind;

    public ToggleClickListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0 && kind != 1) return;
        // Only the set callback writes, so cancelling the picker leaves the stored time and the
        // screen unchanged.
        new TimePickerDialog(activity, (picker, hour, minute) -> {
            AppPref.INSTANCE.setNotificationTimeHour(hour);
            AppPref.INSTANCE.setNotificationTimeMinute(minute);
            activity.bindSettings();
        }, AppPref.INSTANCE.getNotificationTimeHour(), AppPref.INSTANCE.getNotificationTimeMinute(), true).show();
    }
}
