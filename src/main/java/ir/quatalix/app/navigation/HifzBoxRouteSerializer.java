/*
 * Exposes HifzBoxRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class HifzBoxRouteSerializer {

    public final KSerializer serializer() {
        return HifzBoxRoute.Companion.serializer();
    }
}
