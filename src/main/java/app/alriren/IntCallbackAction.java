/*
 * Zero-argument action that passes an int to a one-argument callback, with mode deciding the int:
 * modes 1 and 2 step the stored value up or down by 10 and clamp it to 70..160, and every other
 * mode passes it unchanged.
 */
package app.alriren;

import app.library.ui.MafatihTreeUtils;

import callbacks.Callback0;
import callbacks.Callback1;

import kotlin.ranges.RangesKt;

import kotlin.Unit;

import kotlin.text.Regex;

public final class IntCallbackAction implements Callback0 {
    public final Callback1 callback;
    public final int value;
    public final int mode;


    /**
     * The middle argument is the mode.
     */
    public IntCallbackAction(final int value, final int n, final Callback1 callback) {
        this.mode = n;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                final int value = this.value;
                final Regex pattern = MafatihTreeUtils.diacriticPattern;
                // Clamping caps the result, e.g. 155 gives 165 and then 160.
                this.callback.invoke(RangesKt.coerceIn(value + 10, 70, 160));
                return Unit.INSTANCE;
            case 2:
                final int value2 = this.value;
                final Regex pattern2 = MafatihTreeUtils.diacriticPattern;
                // Below the floor the result is raised, e.g. 75 gives 65 and then 70.
                this.callback.invoke(RangesKt.coerceIn(value2 + -10, 70, 160));
                return Unit.INSTANCE;
            case 3:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
