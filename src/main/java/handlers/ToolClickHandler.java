package handlers;

import android.view.View;
import android.widget.Toast;

import ir.quatalix.R;
import ir.quatalix.views.tools.ToolboxActivity;
import ir.quatalix.views.tools.donation.settings.DonationReminderSettingActivity;

/** Clicks of the toolbox and the donation settings, one body per kind (the compiled code's merged lambda). */
public final class ToolClickHandler implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public ToolClickHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 12:
                // the tasbih: this version of the app has no such tool
                Toast.makeText((ToolboxActivity) owner, R.string.tool_not_ready, Toast.LENGTH_SHORT).show();
                break;
            case 13:
                ((DonationReminderSettingActivity) owner).finish();
                break;
            default:
                break;
        }
    }
}
