/*
 * A single shared, stateless listener. Each time the switch changes, it writes the new checked
 * state straight to AppPref, so the stored flag always follows the switch.
 */
package rb;

import android.widget.CompoundButton;

import ir.quatalix.data.local.AppPref;

/** The settings' plan reminders switch, stored as it turns. */
public final class ReminderCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final ReminderCheckedListener INSTANCE = new ReminderCheckedListener();

    private ReminderCheckedListener() {
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AppPref.INSTANCE.setReminderMessageEnabled(checked);
    }
}
