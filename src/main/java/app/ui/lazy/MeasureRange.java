/*
 * Holds two MutableIntState bounds that stay null until assigned after construction.
 */
package app.ui.lazy;

import androidx.compose.runtime.MutableIntState;

public final class MeasureRange {
    public MutableIntState endBound;
    public MutableIntState startBound;

    public MeasureRange() {
    }
}
