/*
 * Exposes MafatihTextRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class MafatihTextRouteSerializer {

    public final KSerializer serializer() {
        return MafatihTextRoute.Companion.serializer();
    }
}
