/*
 * Shows the stored donation total with its unit and one button per suggested amount, and adds
 * typed or suggested amounts to the total kept in ToolsPreferences. Every amount goes through add,
 * which checks it, updates the total and the suggestions, and then calls refreshViews to rebuild
 * the screen from the preferences.
 */
package ir.quatalix.views.tools.donation.reminder;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;

import base.BaseActivity;

import ir.quatalix.R;
import ir.quatalix.data.local.ToolsPreferences;
import ir.quatalix.databinding.ActivityToolsDonationReminderBinding;
import ir.quatalix.views.tools.donation.settings.DonationReminderSettingActivity;

import java.util.List;

import utils.TextUtilsKt;

/**
 * The donation reminder (opened by its notification, "quatalix://donation_reminder"): what was
 * given so far in the chosen unit, and an amount to add, typed or one of the last four given.
 */
public final class DonationReminderActivity extends BaseActivity {
    public ActivityToolsDonationReminderBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_tools_donation_reminder);
        binding.addButton.setOnClickListener(view -> add(String.valueOf(binding.amountEditText.getText())));
        binding.settingsButton.setOnClickListener(view -> startActivity(new Intent(this, DonationReminderSettingActivity.class)));
        refreshViews();
    }

    /** A whole amount is added to the total and becomes the first suggestion. */
    private void add(String typed) {
        String amount = TextUtilsKt.normalizeDigits(typed).trim();
        // Only one to twelve ASCII digits pass, so blank, signed or decimal input is refused with
        // an error on the field. The twelve-digit cap (at most 999999999999) keeps parseLong from
        // overflowing.
        if (!amount.matches("[0-9]{1,12}")) {
            binding.amountEditText.setError(getString(R.string.donation_amount));
            return;
        }
        // For example, a stored total of 500 and an entry of 250 store 750.
        ToolsPreferences.INSTANCE.setDonationTotal(ToolsPreferences.INSTANCE.getDonationTotal() + Long.parseLong(amount));
        // The same string that was checked is stored, so a suggestion that is tapped later goes
        // back through add unchanged.
        ToolsPreferences.INSTANCE.addSuggestedDonates(amount);
        // The field is cleared only after a valid add, so a refused entry stays in place to be
        // corrected.
        binding.amountEditText.setText("");
        refreshViews();
    }

    private void refreshViews() {
        binding.donationTotalText.setText(TextUtilsKt.localizeDigits(getString(R.string.donation_total_x,
                String.valueOf(ToolsPreferences.INSTANCE.getDonationTotal()), ToolsPreferences.INSTANCE.getDonationsUnit())));
        // The old buttons are removed first; otherwise each refresh would append another copy of
        // the suggestions.
        binding.suggestedLayout.removeAllViews();
        List<String> suggestions = ToolsPreferences.INSTANCE.getSuggestedDonates();
        for (String suggestion : suggestions) {
            Button button = new Button(this);
            button.setText(TextUtilsKt.localizeDigits(suggestion));
            // A suggestion button calls add with its stored text, so it is checked and added just
            // like a typed amount.
            button.setOnClickListener(view -> add(suggestion));
            binding.suggestedLayout.addView(button);
        }
    }
}
