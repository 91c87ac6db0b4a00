package rb;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ir.quatalix.R;
import ir.quatalix.data.local.AppPref;
import ir.quatalix.views.more.settings.SettingActivity;

import java.util.Locale;

/**
 * The language row and its value (kinds 0 and 1): the chosen language is stored; back then opens
 * the main screen anew.
 */
public final class RowClickListener implements View.OnClickListener {
    /** The codes the app stores, in the order the choice lists them. */
    private static final String[] LANGUAGES = {"fa", "ar", "ur", "us"};

    private final SettingActivity activity;
    private final int kind;

    public RowClickListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0 && kind != 1) return;
        String[] names = {
                activity.getString(R.string.language_persian), activity.getString(R.string.language_arabic),
                activity.getString(R.string.language_urdu), activity.getString(R.string.language_english)};
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    AppPref.INSTANCE.setCurrentLocale(LANGUAGES[which]);
                    Locale.setDefault(new Locale(LANGUAGES[which]));
                    activity.openedFromMain = true;
                    activity.bindSettings();
                })
                .show();
    }
}
