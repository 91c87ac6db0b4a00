/*
 * Zero-argument action over one ClickCallback, where mode picks a fixed write: set true, set
 * false, set null, store the number 1 or 2 or a string, or flip the current Boolean. Modes 15 and
 * 17 read instead of writing: they treat the stored value as a callback and return a
 * SectionListBuilder or an ItemSource built from it. Every write branch returns a0_2.a.
 */
package app.alriren;

import app.ui.lazy.SectionListBuilder;

import c1.ClickCallback;

import callbacks.Callback0;
import callbacks.Callback1;

import lists.ItemSource;

import pc.a0_2;

public final class StateSetterAction implements Callback0 {
    public final ClickCallback state;
    public final int mode;


    /**
     * The second argument is the mode; values outside 0..28 take the flip branch.
     */
    public StateSetterAction(final ClickCallback state, final int n) {
        this.mode = n;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        final int mode = this.mode;
        // Shared boxed true for the modes that set true: 0, 1, 7, 13, 22, 23 and 28.
        Boolean value = true;
        switch (mode) {
            case 0:
                this.state.setValue(value);
                return a0_2.a;
            case 1:
                this.state.setValue(value);
                return a0_2.a;
            case 2:
                // Modes 2 to 6, 12, 14, 18, 19 and 25 to 27 all set false.
                this.state.setValue(false);
                return a0_2.a;
            case 3:
                this.state.setValue(false);
                return a0_2.a;
            case 4:
                this.state.setValue(false);
                return a0_2.a;
            case 5:
                this.state.setValue(false);
                return a0_2.a;
            case 6:
                this.state.setValue(false);
                return a0_2.a;
            case 7:
                this.state.setValue(value);
                return a0_2.a;
            case 8:
                // Modes 8 and 11 both clear the state to null.
                this.state.setValue(null);
                return a0_2.a;
            case 9:
                // Modes 9 and 10 store boxed Integers, so this state is not limited to Booleans.
                this.state.setValue(1);
                return a0_2.a;
            case 10:
                this.state.setValue(2);
                return a0_2.a;
            case 11:
                this.state.setValue(null);
                return a0_2.a;
            case 12:
                this.state.setValue(false);
                return a0_2.a;
            case 13:
                this.state.setValue(value);
                return a0_2.a;
            case 14:
                this.state.setValue(false);
                return a0_2.a;
            case 15:
                // The state must hold a Callback1 here, or the cast throws ClassCastException.
                return new SectionListBuilder((Callback1) this.state.getValue());
            case 16:
                this.state.setValue("");
                return a0_2.a;
            case 17:
                // Runs the stored Callback0 at once and returns its result, which must be an
                // ItemSource or null.
                return (ItemSource) ((Callback0) this.state.getValue()).invoke();
            case 18:
                this.state.setValue(false);
                return a0_2.a;
            case 19:
                this.state.setValue(false);
                return a0_2.a;
            case 20:
                final ClickCallback state = this.state;
                // Flipping unboxes the current value, so a null throws NullPointerException and a
                // non-Boolean throws ClassCastException; the same holds in modes 21 and 24 and in
                // the default branch.
                state.setValue(!(boolean)(Boolean)state.getValue());
                return a0_2.a;
            case 21:
                final ClickCallback state2 = this.state;
                state2.setValue(!(boolean)(Boolean)state2.getValue());
                return a0_2.a;
            case 22:
                this.state.setValue(value);
                return a0_2.a;
            case 23:
                this.state.setValue(value);
                return a0_2.a;
            case 24:
                final ClickCallback state3 = this.state;
                state3.setValue(!(boolean)(Boolean)state3.getValue());
                return a0_2.a;
            case 25:
                this.state.setValue(false);
                return a0_2.a;
            case 26:
                this.state.setValue(false);
                return a0_2.a;
            case 27:
                this.state.setValue(false);
                return a0_2.a;
            case 28:
                this.state.setValue(value);
                return a0_2.a;
            default:
                final ClickCallback state4 = this.state;
                state4.setValue(!(boolean)(Boolean)state4.getValue());
                return a0_2.a;
        }
    }
}
