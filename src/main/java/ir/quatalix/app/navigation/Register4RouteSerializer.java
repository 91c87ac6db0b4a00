/*
 * Exposes Register4Route's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class Register4RouteSerializer {

    public final KSerializer serializer() {
        return Register4Route.Companion.serializer();
    }
}
