/*
 * Exposes HifzTopicRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class HifzTopicRouteSerializer {

    public final KSerializer serializer() {
        return HifzTopicRoute.Companion.serializer();
    }
}
