/*
 * Exposes PlanRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class PlanRouteSerializer {

    public final KSerializer serializer() {
        return PlanRoute.Companion.serializer();
    }
}
