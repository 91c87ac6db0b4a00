/*
 * Handles clicks for two screens, picking the body by kind. Kind 12 opens the donation reminder
 * from the toolbox. Kind 14 asks for the unit that donations are counted in. Any other kind does
 * nothing.
 */
package actions;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import ir.quatalix.R;
import ir.quatalix.data.local.ToolsPreferences;
import ir.quatalix.views.tools.ToolboxActivity;
import ir.quatalix.views.tools.donation.reminder.DonationReminderActivity;
import ir.quatalix.views.tools.donation.settings.DonationReminderSettingActivity;

/** Clicks of the toolbox and the donation settings, one body per kind (the compiled code's merged lambda). */
public final class ToolClickAction implements View.OnClickListener {
    /**
     * Cast by kind, so it must be a ToolboxActivity for 12 and a DonationReminderSettingActivity
     * for 14, or the click throws ClassCastException.
     */
    private final Object owner;
    private final int kind;

    public ToolClickAction(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 12: {
                ToolboxActivity activity = (ToolboxActivity) owner;
                activity.startActivity(new Intent(activity, DonationReminderActivity.class));
                break;
            }
            case 14: {
                // the unit every donation is counted in
                DonationReminderSettingActivity activity = (DonationReminderSettingActivity) owner;
                // Inflated with no parent, because the dialog gives the view its place.
                View dialogView = activity.getLayoutInflater().inflate(R.layout.layout_edittext, null);
                EditText unit = dialogView.findViewById(R.id.inputEditText);
                // Starts from the stored unit, so pressing change without typing saves it again,
                // trimmed.
                unit.setText(ToolsPreferences.INSTANCE.getDonationsUnit());
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.donations_unit)
                        .setView(dialogView)
                        .setNegativeButton(R.string.change, (dialog, which) -> {
                            // The change button is the dialog's negative button. The back button
                            // only closes the dialog. An empty unit is saved as it is.
                            ToolsPreferences.INSTANCE.setDonationsUnit(unit.getText().toString().trim());
                            // Redraws the settings screen so that it shows the new unit.
                            activity.refreshViews();
                        })
                        .setPositiveButton(R.string.back, null)
                        .show();
                break;
            }
            default:
                break;
        }
    }
}
