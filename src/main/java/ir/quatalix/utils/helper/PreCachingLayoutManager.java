/*
 * A linear layout manager that asks RecyclerView to lay out extra space beyond the visible area,
 * so nearby items are prepared before they scroll into view.
 */
package ir.quatalix.utils.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PreCachingLayoutManager extends LinearLayoutManager {
    public final int defaultExtraLayoutSpace;
    public int extraLayoutSpace;

    public PreCachingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);

        defaultExtraLayoutSpace = 600;
        extraLayoutSpace = -1;
    }

    @Override
    protected int getExtraLayoutSpace(RecyclerView.State state) {
        // extraLayoutSpace starts at -1, and any value of zero or less falls back to 600 pixels.
        // For example, 0 gives 600, while 1200 is used as is.
        return (extraLayoutSpace > 0) ? extraLayoutSpace : defaultExtraLayoutSpace;
    }
}
