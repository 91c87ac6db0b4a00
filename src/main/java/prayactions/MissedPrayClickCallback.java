/*
 * Another group of tap kinds for the missed prayers screen. Each kind sends one counter step or
 * one edit request to MissedPrays, which persists the step and redraws the counts.
 */
package prayactions;

import android.view.View;

import ir.quatalix.views.tools.missedprays.MissedPraysActivity;

/** Buttons and counts of the missed prayers notebook, one body per kind (the compiled code's merged lambda). */
public final class MissedPrayClickCallback implements View.OnClickListener {
    private final MissedPraysActivity activity;
    private final int kind;

    public MissedPrayClickCallback(MissedPraysActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 3 adds one to MAQRIB, 4 takes one from SOBH, 0 takes one from ISHA, and 1 and 2
        // open the editor on ZOHR and AYAT. A step down from 0 stays at 0 because MissedPrays.set
        // clamps it.
        switch (kind) {
            case 3:
                MissedPrays.add(activity, MissedPrays.MAQRIB, 1);
                break;
            case 4:
                MissedPrays.add(activity, MissedPrays.SOBH, -1);
                break;
            case 0:
                MissedPrays.add(activity, MissedPrays.ISHA, -1);
                break;
            case 1:
                MissedPrays.edit(activity, MissedPrays.ZOHR);
                break;
            case 2:
                MissedPrays.edit(activity, MissedPrays.AYAT);
                break;
            default:
                break;
        }
    }
}
