package app.ui.lazy;

import c1.i1_2;

/**
 * Both bounds stay null until assigned, so readers must handle the unset state.
 */
public final class MeasureRange {
    public i1_2 endBound;
    public i1_2 startBound;

    public MeasureRange() {
    }
}
