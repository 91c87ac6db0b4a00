/*
 * Exposes MafatihRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class MafatihRouteSerializer {

    public final KSerializer serializer() {
        return MafatihRoute.Companion.serializer();
    }
}
