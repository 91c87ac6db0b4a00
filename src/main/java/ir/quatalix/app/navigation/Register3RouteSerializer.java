/*
 * Exposes Register3Route's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class Register3RouteSerializer {

    public final KSerializer serializer() {
        return Register3Route.Companion.serializer();
    }
}
