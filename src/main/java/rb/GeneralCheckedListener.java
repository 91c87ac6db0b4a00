/*
 * A single shared, stateless listener. Each time the switch changes, it writes the new checked
 * state straight to AppPref, so the stored flag always follows the switch.
 */
package rb;

import android.widget.CompoundButton;

import ir.quatalix.data.local.AppPref;

/** The settings' news notifications switch, stored as it turns. */
public final class GeneralCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public static final GeneralCheckedListener INSTANCE = new GeneralCheckedListener();

    private GeneralCheckedListener() {
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        AppPref.INSTANCE.setGeneralMessageNotificationEnabled(checked);
    }
}
