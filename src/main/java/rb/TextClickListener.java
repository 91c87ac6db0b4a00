/*
 * When a row of kind 0 or 1 is tapped, shows a three-choice font size dialog. Picking an item
 * stores that item's scale in AppPref, marks the settings screen as opened from main and rebinds
 * it.
 */
package rb;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ir.quatalix.R;
import ir.quatalix.data.local.AppPref;
import ir.quatalix.views.more.settings.SettingActivity;

/** The font size row and its value (kinds 0 and 1): large, normal or small; back then opens the main screen anew. */
public final class TextClickListener implements View.OnClickListener {
    /**
     * Indexed by the dialog item's position, so this order must match the names array. For
     * example, item 0 (large) gives 1.2 and item 2 (small) gives 0.8.
     */
    private static final float[] SCALES = {1.2f, 1.0f, 0.8f};

    private final SettingActivity activity;
    private final int kind;

    public TextClickListener(SettingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0 && kind != 1) return;
        String[] names = {activity.getString(R.string.large), activity.getString(R.string.normal), activity.getString(R.string.small)};
        new AlertDialog.Builder(activity)
                .setItems(names, (dialog, which) -> {
                    AppPref.INSTANCE.setFontScale(SCALES[which]);
                    activity.openedFromMain = true;
                    activity.bindSettings();
                })
                .show();
    }
}
