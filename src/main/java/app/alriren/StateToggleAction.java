/*
 * Zero-argument action that pairs a MutableState write with a callback: mode 2 runs the callback
 * and then sets the state true, and every other mode sets it false and then runs the callback.
 */
package app.alriren;

import androidx.compose.runtime.MutableState;

import callbacks.Callback0;

import kotlin.Unit;

public final class StateToggleAction implements Callback0 {
    public final Callback0 callback;
    public final MutableState state;
    public final int mode;


    public StateToggleAction(final int n, final MutableState state, final Callback0 callback) {
        this.mode = n;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                this.state.setValue(false);
                this.callback.invoke();
                break;
            }
            case 1: {
                this.state.setValue(false);
                this.callback.invoke();
                break;
            }
            // Here the callback runs while the state still has its old value.
            case 2: {
                this.callback.invoke();
                this.state.setValue(true);
                break;
            }
            default: {
                this.state.setValue(false);
                this.callback.invoke();
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
