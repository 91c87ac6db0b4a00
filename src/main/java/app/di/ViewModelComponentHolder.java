/*
 * Holds a ScopeHolder and a StateHolder. Its d() override looks up the LifecycleEntryPoint for
 * that scope and drains the pending work of the MainThreadDispatcher supplied by its
 * helperProvider.
 */
package app.di;

import androidx.lifecycle.a1_2;

import app.bind.ScopeHolder;

import app.lifecycle.MainThreadDispatcher;

import lookup.DependencyLookup;

public final class ViewModelComponentHolder extends a1_2 {
    public final ScopeHolder componentHolder;
    public final StateHolder stateHolder;

    public ViewModelComponentHolder(ScopeHolder componentHolder, StateHolder stateHolder) {
        this.componentHolder = componentHolder;
        this.stateHolder = stateHolder;
    }

    @Override
    public final void d() {
        ((MainThreadDispatcher) ((ScopeHolder) (LifecycleEntryPoint) DependencyLookup.get(LifecycleEntryPoint.class, componentHolder)).helperProvider.get()).drainPending();
    }
}
