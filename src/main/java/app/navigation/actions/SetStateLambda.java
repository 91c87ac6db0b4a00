/*
 * One callback class covering many small state writes, where the mode picked at construction
 * decides what each invoke does to the held ClickCallback. Modes 0 and 1 set the selection to
 * PROVINCE or CITY. Modes 2, 26 and the default clear it to null. Mode 7 flips the current
 * boolean, and mode 22 returns the current value without writing. Every other mode writes TRUE or
 * FALSE, and all writing branches return Unit.
 */
package app.navigation.actions;

import compose.ClickCallback;

import callbacks.Callback0;

import state.StoredValue;

import base.Unit;

public final class SetStateLambda implements Callback0 {
    /**
     * Fixed per instance; any value below 0 or above 28 takes the default branch and clears the
     * state to null.
     */
    public final int mode;
    /**
     * The single target of every branch. Its value type depends on the mode (SelectionLevel,
     * Boolean or StoredValue), so each instance must wrap a state of the matching type.
     */
    public final ClickCallback state;

    public SetStateLambda(ClickCallback clickCallback, int i) {
        this.mode = i;
        this.state = clickCallback;
    }

    @Override // callbacks.Callback0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                this.state.setValue(SelectionLevel.PROVINCE);
                return Unit.INSTANCE;
            case 1:
                this.state.setValue(SelectionLevel.CITY);
                return Unit.INSTANCE;
            case 2:
                // Null clears the stored value; mode 26 and the default branch do the same.
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 5:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 6:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 7:
                ClickCallback clickCallback = this.state;
                // Reads, then writes, as two separate steps. The state must already hold a
                // non-null Boolean or the unboxing throws; for example, TRUE becomes FALSE.
                clickCallback.setValue(Boolean.valueOf(!((Boolean) clickCallback.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 8:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 9:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 10:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 11:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 16:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 17:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 18:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 19:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 20:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 22:
                // Only this branch returns something other than Unit, and it writes nothing. The
                // cast throws ClassCastException if the state holds another type.
                return (StoredValue) this.state.getValue();
            case 23:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.state.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 25:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 26:
                this.state.setValue(null);
                return Unit.INSTANCE;
            case 27:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 28:
                this.state.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                return Unit.INSTANCE;
        }
    }
}
