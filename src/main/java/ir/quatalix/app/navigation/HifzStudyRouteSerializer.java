/*
 * Exposes HifzStudyRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class HifzStudyRouteSerializer {

    public final KSerializer serializer() {
        return HifzStudyRoute.Companion.serializer();
    }
}
