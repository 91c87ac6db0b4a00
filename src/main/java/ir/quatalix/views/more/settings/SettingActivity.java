/*
 * Drives the settings screen. onCreate attaches click listeners to the language, font-size,
 * notification and rate rows and checked-change listeners to the three switches. bindSettings then
 * copies stored values from AppPref into the labels and switches. bindSettings reads every setting
 * fresh on each call, so calling it again refreshes the screen. onBackPressed either starts
 * MainActivity or defers to the normal back dispatcher, depending on openedFromMain.
 */
package ir.quatalix.views.more.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import ir.quatalix.databinding.ActivityMoreSettingBinding;

import ir.quatalix.R;
import ir.quatalix.data.local.AppPref;
import ir.quatalix.views.main.MainActivity;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import utils.TextUtilsKt;

import rb.GeneralCheckedListener;
import rb.ReminderCheckedListener;
import rb.SaviorPrayCheckedListener;
import rb.ToggleClickListener;
import rb.TextClickListener;
import rb.RowClickListener;

import base.BaseActivity;

import va.IndexClickListener;

public final class SettingActivity extends BaseActivity {

    public ActivityMoreSettingBinding binding;
    /**
     * Defaults to false, in which case back navigation goes through the standard dispatcher.
     */
    public boolean openedFromMain;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_setting);
        // Each row and its matching value row get listeners of the same class, told apart only by
        // the second argument, 0 or 1.
        getBinding().languageRow.setOnClickListener(new RowClickListener(this, 0));
        getBinding().fontSizeRow.setOnClickListener(new TextClickListener(this, 0));
        getBinding().notificationRow.setOnClickListener(new ToggleClickListener(this, 0));
        getBinding().rateRow.setOnClickListener(new IndexClickListener(this, 10));

        getBinding().languageValueRow.setOnClickListener(new RowClickListener(this, 1));
        getBinding().fontSizeValueRow.setOnClickListener(new TextClickListener(this, 1));
        getBinding().notificationValueRow.setOnClickListener(new ToggleClickListener(this, 1));


        // The general and reminder switches share singleton listeners, while the savior-pray
        // listener is built with this activity.
        getBinding().generalNotificationSwitch.setOnCheckedChangeListener(GeneralCheckedListener.INSTANCE);
        getBinding().reminderSwitch.setOnCheckedChangeListener(ReminderCheckedListener.INSTANCE);
        // Listeners are attached before bindSettings runs. Its setChecked calls can therefore fire
        // them whenever a stored state differs from the switch's current state.
        getBinding().saviorPraySwitch.setOnCheckedChangeListener(new SaviorPrayCheckedListener(this));


        bindSettings();

    }

    public final ActivityMoreSettingBinding getBinding() {
        ActivityMoreSettingBinding activitySettingBinding = this.binding;
        if (activitySettingBinding != null) {
            return activitySettingBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @SuppressLint("SetTextI18n")
    public final void bindSettings() {
        String currentLocale = AppPref.INSTANCE.getCurrentLocale();
        // Switching on hashCode and then confirming with equals works like a string switch. For
        // example, "ar" hashes to 97*31+114 = 3121 and "us" to 117*31+115 = 3742. Any other
        // locale, or a hash match that fails equals, leaves languageText as the layout set it.
        switch (currentLocale.hashCode()) {
            case 3121:
                if (currentLocale.equals("ar")) {
                    getBinding().languageText.setText(getString(R.string.language_arabic));
                }
                break;

            case 3259:
                if (currentLocale.equals("fa")) {
                    getBinding().languageText.setText(getString(R.string.language_persian));
                }
                break;

            case 3741:
                if (currentLocale.equals("ur")) {
                    getBinding().languageText.setText(getString(R.string.language_urdu));
                }
                break;

            case 3742:
                if (currentLocale.equals("us")) {
                    getBinding().languageText.setText(getString(R.string.language_english));
                }
                break;

            default:
                break;
        }
        // The comparison is exact on floats: only 1.2, 1.0 and 0.8 set a label. A scale such as
        // 1.1 leaves fontSizeText unchanged.
        float fontScale = AppPref.INSTANCE.getFontScale();
        if (fontScale == 1.2f) {
            getBinding().fontSizeText.setText(getString(R.string.large));
        } else if (fontScale == 1.0f) {
            getBinding().fontSizeText.setText(getString(R.string.normal));
        } else if (fontScale == 0.8f) {
            getBinding().fontSizeText.setText(getString(R.string.small));
        }

        // Hour and minute are zero-padded to two digits before localizeDigits converts the digits.
        // For example, 7 and 5 give "07:05".
        getBinding().notificationTimeText.setText(TextUtilsKt.localizeDigits((String.format("%02d", Arrays.copyOf(new Object[]{AppPref.INSTANCE.getNotificationTimeHour()}, 1))) + ':' + String.format("%02d", Arrays.copyOf(new Object[]{AppPref.INSTANCE.getNotificationTimeMinute()}, 1))));

        getBinding().generalNotificationSwitch.setChecked(AppPref.INSTANCE.isGeneralMessageNotificationEnabled());
        getBinding().reminderSwitch.setChecked(AppPref.INSTANCE.isReminderMessageEnabled());
        getBinding().saviorPrayTimeText.setText(TextUtilsKt.localizeDigits((String.format("%02d", Arrays.copyOf(new Object[]{AppPref.INSTANCE.getSaviorPrayTimeHour()}, 1))) + ':' + String.format("%02d", Arrays.copyOf(new Object[]{AppPref.INSTANCE.getSaviorPrayTimeMinute()}, 1))));
        getBinding().saviorPraySwitch.setChecked(AppPref.INSTANCE.isSaviorPrayNotificationEnabled());

    }

    @Override
    public void onBackPressed() {
        if (openedFromMain) {
            // Go back to the plans tab of the main screen in a new task
            int tab2;
            int tab = 0;
            tab2 = R.id.navigation_plans;
            Intent intent = new Intent(this, MainActivity.class);
            // Because tab is fixed at 0, the flags are FLAG_ACTIVITY_NEW_TASK alone. The
            // defaultTab extra carries the plans navigation id.
            intent.setFlags(tab == 0 ? Intent.FLAG_ACTIVITY_NEW_TASK
                    : Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra("defaultTab", tab2);
            startActivity(intent);
        } else {
            // Defers to the dispatcher so that registered back callbacks and the default finishing
            // still run.
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
