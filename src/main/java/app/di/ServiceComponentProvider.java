/*
 * Builds a service's ServiceHolder on the first request and then returns the cached holder. The
 * holder comes from the AppComponent that the service's Application exposes through the
 * ServiceEntryPoint lookup.
 */
package app.di;

import android.app.Application;
import android.app.Service;

import app.bind.AppComponent;
import app.bind.ServiceHolder;
import app.component.ComponentSource;

import lookup.DependencyLookup;

public final class ServiceComponentProvider implements ComponentSource {

    public ServiceHolder cachedComponent;
    public final Service service;

    public ServiceComponentProvider(Service service) {
        this.service = service;
    }

    @Override
    public final Object getComponent() {
        if (this.cachedComponent == null) {
            Application app = this.service.getApplication();

            // The Application must itself be a ComponentSource. Otherwise an IllegalStateException
            // naming its class is thrown and nothing is cached, so a later call repeats the check.
            if (!(app instanceof ComponentSource)) {
                throw new IllegalStateException("Hilt service must be attached to an @HiltAndroidApp Application. Found: " + app.getClass());
            }

            AppComponent componentManager = ((AppComponent) (ServiceEntryPoint) DependencyLookup.get(ServiceEntryPoint.class, app)).self;
            this.cachedComponent = new ServiceHolder(componentManager);
        }

        return this.cachedComponent;
    }
}
