/*
 * Creates the AppComponent on the first request and returns that same instance afterwards. It uses
 * double-checked locking on the lock object, and the component is built from an Interceptor over
 * the holder's application.
 */
package app.di;

import app.bind.AppComponent;
import app.component.ComponentSource;
import app.module.ApplicationHolder;
import app.net.Interceptor;

import ir.quatalix.app.QuatalixApp;

public final class LazyComponentProvider implements ComponentSource {

    public volatile AppComponent component;
    public final Object lock = new Object();
    public final ApplicationHolder applicationComponentHolder;

    public LazyComponentProvider(ApplicationHolder applicationComponentHolder) {
        this.applicationComponentHolder = applicationComponentHolder;
    }

    @Override
    public final Object getComponent() {
        // The volatile read lets callers skip the lock once the component is set. The second null
        // check inside the lock stops a thread that waited on the lock from building a second
        // component.
        if (this.component == null) {
            synchronized (lock) {
                if (this.component == null) {
                    ApplicationHolder holder = this.applicationComponentHolder;
                    // holder.application must be the app's own Application subclass for this cast
                    // to succeed.
                    Interceptor interceptor = new Interceptor((QuatalixApp) holder.application, 1);
                    this.component = new AppComponent(interceptor);
                }
            }
        }
        return this.component;
    }
}
