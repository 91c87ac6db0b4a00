package ir.quatalix.utils.helper;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class PreCachingLayoutManager extends LinearLayoutManager {
    public final int defaultExtraLayoutSpace;
    public int extraLayoutSpace;

    public PreCachingLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(orientation, reverseLayout);

        defaultExtraLayoutSpace = 600;
        extraLayoutSpace = -1;
    }

    @Override
    public int r1(RecyclerView.State state) {
        return (extraLayoutSpace > 0) ? extraLayoutSpace : defaultExtraLayoutSpace;
    }
}
