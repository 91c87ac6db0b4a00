/*
 * Handles a click according to the kind fixed at construction. Kind 14 opens MissedPraysActivity
 * from the toolbox, and kind 15 shows a time picker on the donation reminder settings screen. The
 * owner is cast to the screen that the kind belongs to, so an owner of another type fails with a
 * ClassCastException on click.
 */
package listeners;

import android.app.TimePickerDialog;
import android.content.Intent;
import android.view.View;

import ir.quatalix.data.local.ToolsPreferences;
import ir.quatalix.views.tools.ToolboxActivity;
import ir.quatalix.views.tools.donation.settings.DonationReminderSettingActivity;
import ir.quatalix.views.tools.missedprays.MissedPraysActivity;

/** Clicks of the toolbox and the donation settings, one body per kind (the compiled code's merged lambda). */
public final class ToolClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public ToolClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 14: {
                ToolboxActivity activity = (ToolboxActivity) owner;
                activity.startActivity(new Intent(activity, MissedPraysActivity.class));
                break;
            }
            case 15: {
                // the reminder's time, stored when set
                DonationReminderSettingActivity activity = (DonationReminderSettingActivity) owner;
                ToolsPreferences preferences = ToolsPreferences.INSTANCE;
                // The picker starts at the stored hour and minute, and the last argument, true,
                // selects the 24-hour view. Both values are saved and the screen is refreshed only
                // when a time is set, so cancelling leaves them as they were.
                new TimePickerDialog(activity, (picker, hour, minute) -> {
                    preferences.setDonationReminderTimeHour(hour);
                    preferences.setDonationReminderTimeMinute(minute);
                    activity.refreshViews();
                }, preferences.getDonationReminderTimeHour(), preferences.getDonationReminderTimeMinute(), true).show();
                break;
            }
            // Any other kind does nothing.
            default:
                break;
        }
    }
}
