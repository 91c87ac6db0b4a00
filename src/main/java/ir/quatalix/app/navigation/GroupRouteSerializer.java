/*
 * Exposes GroupRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class GroupRouteSerializer {

    public final KSerializer serializer() {
        return GroupRoute.Companion.serializer();
    }
}
