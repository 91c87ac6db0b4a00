package ui;

import android.widget.TextView;

/** Text view helpers of the plan screens. */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /**
     * Collapses a long body back to its first lines (4 unless given) with an ellipsis at the end;
     * a set bit 1 of the mask takes the default.
     */
    public static void reset(TextView textView, Integer maxLines, int mask) {
        int lines = (mask & 1) != 0 || maxLines == null ? 4 : maxLines;
        textView.setMaxLines(lines);
        textView.setEllipsize(android.text.TextUtils.TruncateAt.END);
    }
}
