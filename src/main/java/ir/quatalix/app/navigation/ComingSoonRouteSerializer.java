/*
 * Exposes ComingSoonRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class ComingSoonRouteSerializer {

    public final KSerializer serializer() {
        return ComingSoonRoute.Companion.serializer();
    }
}
