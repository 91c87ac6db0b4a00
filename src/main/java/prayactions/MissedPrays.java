/*
 * Reads and writes the seven missed prayer counters kept in ToolsPreferences, keyed by the type
 * constants below. The tap listeners call add to step a counter by plus or minus one, or edit to
 * open the dialog with the current value. The dialog's listener calls set directly. add and set
 * both end in the preference store, and add then has the activity redraw its counts.
 */
package prayactions;

import ir.quatalix.data.local.ToolsPreferences;
import ir.quatalix.views.tools.missedprays.MissedPraysActivity;

/**
 * The missed prayer counters by type: 0 dawn, 1 noon, 2 afternoon, 3 sunset, 4 night, 5 signs
 * prayer, 6 fasts. A count never goes below zero.
 */
final class MissedPrays {
    static final int SOBH = 0;
    static final int ZOHR = 1;
    static final int ASR = 2;
    static final int MAQRIB = 3;
    static final int ISHA = 4;
    static final int AYAT = 5;
    static final int RUZE = 6;

    private MissedPrays() {
    }

    /**
     * Any type outside 0 to 5, including a negative one, reaches the default branch and reads the
     * RUZE counter. set mirrors this by writing RUZE.
     */
    static int get(int type) {
        ToolsPreferences preferences = ToolsPreferences.INSTANCE;
        switch (type) {
            case SOBH: return preferences.getMissedSobhPray();
            case ZOHR: return preferences.getMissedZohrPray();
            case ASR: return preferences.getMissedAsrPray();
            case MAQRIB: return preferences.getMissedMaqribPray();
            case ISHA: return preferences.getMissedIshaPray();
            case AYAT: return preferences.getMissedAyatPray();
            default: return preferences.getMissedRuze();
        }
    }

    static void set(int type, int count) {
        ToolsPreferences preferences = ToolsPreferences.INSTANCE;
        // Clamping here covers both add and direct sets. For example, SOBH at 0 stepped by -1
        // gives -1, which is stored as 0.
        int value = Math.max(0, count);
        switch (type) {
            case SOBH: preferences.setMissedSobhPray(value); break;
            case ZOHR: preferences.setMissedZohrPray(value); break;
            case ASR: preferences.setMissedAsrPray(value); break;
            case MAQRIB: preferences.setMissedMaqribPray(value); break;
            case ISHA: preferences.setMissedIshaPray(value); break;
            case AYAT: preferences.setMissedAyatPray(value); break;
            default: preferences.setMissedRuze(value); break;
        }
    }

    static void add(MissedPraysActivity activity, int type, int delta) {
        set(type, get(type) + delta);
        // The redraw comes after the store, so the texts show the clamped value.
        activity.updateMissedTexts();
    }

    /** The counter's own value in the edit dialog. */
    static void edit(MissedPraysActivity activity, int type) {
        activity.showEditDialog(String.valueOf(get(type)), type);
    }
}
