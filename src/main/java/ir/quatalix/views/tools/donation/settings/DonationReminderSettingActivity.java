/*
 * Shows and edits the donation reminder settings. onCreate binds the layout and gives the unit
 * button, time button and back button their own listeners, each built from this activity and a
 * number. The switch is wired to write to ToolsPreferences, and refreshViews then copies the
 * stored unit, time and enabled flag into the views. ToolsPreferences is the shared state, and
 * refreshViews reads it again on each call, so it can redraw after a stored value changes.
 */
package ir.quatalix.views.tools.donation.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import ir.quatalix.databinding.ActivityToolDonationSettingBinding2;

import ir.quatalix.R;
import ir.quatalix.data.local.ToolsPreferences;

import actions.ToolClickAction;

import base.BaseActivity;

import listeners.ToolClickListener;

import handlers.ToolClickHandler;

import utils.TextUtilsKt;

public final class DonationReminderSettingActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ActivityToolDonationSettingBinding2 binding;

    /**
     * Re-reads unit, time and switch state from preferences on each call. The time is padded to
     * two digits, so hour 7 and minute 5 become "07:05" before localizeDigits sees it.
     */
    @SuppressLint("SetTextI18n")
    public void refreshViews() {
        getBinding().donationsUnitText.setText(
            ToolsPreferences.INSTANCE.getDonationsUnit()
        );

        // Reminder time shown as HH:mm
        getBinding().reminderTimeText.setText(
            TextUtilsKt.localizeDigits(
                String.format("%02d",
                    ToolsPreferences.INSTANCE.getDonationReminderTimeHour()
                ) + ':' +
                    String.format("%02d",
                        ToolsPreferences.INSTANCE.getDonationReminderTimeMinute()
                    )
            )
        );

        // The switch listener is attached in onCreate before refreshViews runs. If this call
        // changes the switch state, that listener fires and writes the value just read back to
        // preferences.
        getBinding().reminderSwitch.setChecked(
            ToolsPreferences.INSTANCE.isDonationReminderEnabled()
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        var bindingView = DataBindingUtil.setContentView(
            this, R.layout.activity_tool_donation_setting
        );

        // The cast throws ClassCastException if the layout produces a different binding type.
        binding = (ActivityToolDonationSettingBinding2) bindingView;

        getBinding().donationsUnitButton.setOnClickListener(new ToolClickAction(this, 14));

        getBinding().reminderTimeButton.setOnClickListener(
            new ToolClickListener(this, 15)
        );

        getBinding().backButton.setOnClickListener(
            new ToolClickHandler(this, 13)
        );

        // Each toggle is saved to preferences at once, with no confirmation. Later reads in
        // refreshViews see the new value.
        getBinding().reminderSwitch.setOnCheckedChangeListener(
            (buttonView, isChecked) -> ToolsPreferences.INSTANCE.setDonationReminderEnabled(
                isChecked
            )
        );

        // Runs after every listener is attached, so the screen opens showing the stored values.
        refreshViews();
    }

    public ActivityToolDonationSettingBinding2 getBinding() {
        return binding;
    }


}
