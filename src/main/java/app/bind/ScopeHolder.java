/*
 * A per-scope component that keeps the AppComponent and a DoubleCheck-wrapped HifzTopicsContent.
 * Every get() on helperProvider therefore returns the same RetainedLifecycleImpl for as long as
 * this holder lives.
 */
package app.bind;

import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ScopeHolder implements GeneratedComponent {
    public final ScopeHolder self;
    public final Provider<Object> helperProvider;
    public final AppComponent component;

    public ScopeHolder(AppComponent component) {
        this.self = this;
        this.component = component;
        this.helperProvider = DoubleCheck.provider(new HifzTopicsContent());
    }
}
