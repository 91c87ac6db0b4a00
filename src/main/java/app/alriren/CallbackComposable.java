/*
 * Routes one stored modifier and d_2 value to one of three composable renderers chosen by mode: 0
 * goes to HifzComponents.renderContainer, 1 to SelectionHandleLayer.showHandles, and any other
 * value to SelectionHandleLayer.hideHandles. Each branch passes updateChangedFlags(49) and returns
 * a0_2.a.
 */
package app.alriren;

import c1.ComposerHelpers;
import c1.s_2;

import callbacks.Callback2;

import k1.d_2;

import modifiers.Modifier2;

import pc.a0_2;

import selection.SelectionHandleLayer;

public final class CallbackComposable implements Callback2 {
    public final Modifier2 state;
    public final d_2 callbacks;
    public final int mode;


    /**
     * Only the fourth argument picks the branch; n is dropped.
     */
    public CallbackComposable(final Modifier2 state, final d_2 callbacks, final int n, final int mode) {
        this.mode = mode;
        this.state = state;
        this.callbacks = callbacks;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // The default label is written first, but Java still matches 0 and 1 to their own cases,
        // so negatives and values of 2 or more fall to hideHandles.
        switch (mode) {
            default: {
                final s_2 composer = (s_2)o;
                ((Integer)o2).getClass();
                SelectionHandleLayer.hideHandles(this.state, this.callbacks, composer, ComposerHelpers.updateChangedFlags(49));
                return a0_2.a;
            }
            case 0: {
                final s_2 composer2 = (s_2)o;
                ((Integer)o2).getClass();
                HifzComponents.renderContainer(this.state, this.callbacks, composer2, ComposerHelpers.updateChangedFlags(49));
                return a0_2.a;
            }
            case 1: {
                final s_2 composer3 = (s_2)o;
                ((Integer)o2).getClass();
                SelectionHandleLayer.showHandles(this.state, this.callbacks, composer3, ComposerHelpers.updateChangedFlags(49));
                return a0_2.a;
            }
        }
    }
}
