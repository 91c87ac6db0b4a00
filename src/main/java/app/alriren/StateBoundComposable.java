/*
 * Builds a clickable composable with s5_2.j whose action clears a state and then runs a callback,
 * choosing the content slot by mode: HifzScreens.confirmButtonContent for 0,
 * HifzScreens.lambdaSlotF for 1, and DrawerContents.SocialLinksLambda for any other mode. The
 * action is a StateToggleAction stored through the composer and reused across calls until its
 * inputs change. The two-argument constructor fixes mode 2, so it always takes the last path.
 */
package app.alriren;

import c1.ClickCallback;
import c1.ComposerConstants;
import c1.s_2;

import callbacks.Callback0;
import callbacks.Callback2;

import drawer.DrawerContents;

import pc.a0_2;

import app.ui.s5_2;

public final class StateBoundComposable implements Callback2 {
    public final Callback0 callback;
    public final ClickCallback state;
    public final int mode;


    /**
     * The first argument is the mode.
     */
    public StateBoundComposable(final int n, final ClickCallback state, final Callback0 callback) {
        this.mode = n;
        this.state = state;
        this.callback = callback;
    }

    public StateBoundComposable(final Callback0 callback, final ClickCallback state) {
        this.mode = 2;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (mode) {
            case 0: {
                final s_2 composer = (s_2)o;
                final int n = (Integer)o2;
                // The body runs only when N's second argument is true, which fails only when the
                // low two bits of n are exactly 2: n of 2 takes the Q branch, while 0 or 3 runs
                // the body.
                if (composer.N(n & 0x1, (n & 0x3) != 0x2)) {
                    final ClickCallback state = this.state;
                    final boolean changed = composer.f(state);
                    final Callback0 callback = this.callback;
                    final boolean b = changed | composer.f(callback);
                    Object rememberedValue = composer.K();
                    // A new action is built when f reports a change to state or callback, or when
                    // K holds ComposerConstants.EMPTY; otherwise the stored one is reused.
                    if (b || rememberedValue == ComposerConstants.EMPTY) {
                        // StateToggleAction mode 1 sets the state to false before running the
                        // callback.
                        rememberedValue = new StateToggleAction(1, state, callback);
                        composer.g0(rememberedValue);
                    }
                    s5_2.j((Callback0)rememberedValue, null, false, null, null, null, HifzScreens.confirmButtonContent, composer, 805306368, 510);
                }
                else {
                    composer.Q();
                }
                return a0_2.a;
            }
            case 1: {
                final s_2 composer2 = (s_2)o;
                final int n2 = (Integer)o2;
                if (composer2.N(n2 & 0x1, (n2 & 0x3) != 0x2)) {
                    final ClickCallback state2 = this.state;
                    final boolean changed2 = composer2.f(state2);
                    final Callback0 callback2 = this.callback;
                    final boolean b2 = changed2 | composer2.f(callback2);
                    Object rememberedValue2 = composer2.K();
                    if (b2 || rememberedValue2 == ComposerConstants.EMPTY) {
                        // Mode 0 of StateToggleAction behaves like mode 1: false first, then the
                        // callback.
                        rememberedValue2 = new StateToggleAction(0, state2, callback2);
                        composer2.g0(rememberedValue2);
                    }
                    s5_2.j((Callback0)rememberedValue2, null, false, null, null, null, HifzScreens.lambdaSlotF, composer2, 805306368, 510);
                }
                else {
                    composer2.Q();
                }
                return a0_2.a;
            }
            default: {
                final s_2 composer3 = (s_2)o;
                final int n3 = (Integer)o2;
                if (composer3.N(n3 & 0x1, (n3 & 0x3) != 0x2)) {
                    final Callback0 callback3 = this.callback;
                    // Only the callback is passed to f here, so a new state with the same callback
                    // keeps the earlier action and the state it holds.
                    final boolean changed3 = composer3.f(callback3);
                    Object rememberedValue3 = composer3.K();
                    if (changed3 || rememberedValue3 == ComposerConstants.EMPTY) {
                        // Mode 3 falls to StateToggleAction's default branch, which also clears
                        // the state before calling back.
                        rememberedValue3 = new StateToggleAction(3, this.state, callback3);
                        composer3.g0(rememberedValue3);
                    }
                    s5_2.j((Callback0)rememberedValue3, null, false, null, null, null, DrawerContents.SocialLinksLambda, composer3, 805306368, 510);
                }
                else {
                    composer3.Q();
                }
                return a0_2.a;
            }
        }
    }
}
