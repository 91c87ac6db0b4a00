package screen;

import android.app.Activity;
import android.util.DisplayMetrics;

/** Sizes of the screen the lists lay out ahead on. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /** The window's height in pixels. */
    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
