package tasks;

import ir.quatalix.utils.helper.PreCachingLayoutManager;

/** After the first layout the list stops laying out ahead. */
public final class LayoutPrecacheRunnable implements Runnable {
    private final PreCachingLayoutManager layoutManager;
    private final int kind;

    public LayoutPrecacheRunnable(PreCachingLayoutManager layoutManager, int kind) {
        this.layoutManager = layoutManager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) layoutManager.extraLayoutSpace = 0;
    }
}
