/*
 * Exposes one AppComponent through the db.a_2, PushComponent and FarajCallbacks interfaces. It
 * declares no methods of its own.
 */
package app.bind;

import app.faraj.FarajCallbacks;
import push.PushComponent;

public final class BoolUtils implements db.a_2, PushComponent, FarajCallbacks {
    public final AppComponent component;

    public BoolUtils(AppComponent component) {
        this.component = component;
    }
}
