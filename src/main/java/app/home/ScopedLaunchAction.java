/*
 * Callback that, on every invoke(), launches a StateAwaitCoroutine over the stored screen state in
 * the stored scope and returns Unit.
 */
package app.home;

import callbacks.Callback0;

import coroutines.Builders;
import coroutines.CoroutineScope;

import lang.Unit;

import state.ScreenState;

public final class ScopedLaunchAction implements Callback0 {
    public final int spacerCounts;
    public final CoroutineScope scope;
    public final ScreenState store;

    public ScopedLaunchAction(CoroutineScope coroutineScope, ScreenState screenState, int fl) {
        this.spacerCounts = fl;
        this.scope = coroutineScope;
        this.store = screenState;
    }

    @Override
    public final Object invoke() {
        // Maps spacerCounts to the coroutine's variant: 0 becomes 1, 1 becomes 2, and any other
        // value becomes 0. The launch arguments are otherwise the same in every branch.
        switch (spacerCounts) {
            case 0: {
                StateAwaitCoroutine coroutine = new StateAwaitCoroutine(this.store, null, 1);
                Builders.launch(this.scope, null, coroutine, 3);
                break;
            }
            case 1: {
                StateAwaitCoroutine coroutine = new StateAwaitCoroutine(this.store, null, 2);
                Builders.launch(this.scope, null, coroutine, 3);
                break;
            }
            default: {
                StateAwaitCoroutine coroutine = new StateAwaitCoroutine(this.store, null, 0);
                Builders.launch(this.scope, null, coroutine, 3);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
