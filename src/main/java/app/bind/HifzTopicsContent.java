/*
 * Creates a new RetainedLifecycleImpl on every get(). ScopeHolder wraps it in DoubleCheck, so each
 * holder keeps only one instance.
 */
package app.bind;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

public final class HifzTopicsContent implements Provider<Object> {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
