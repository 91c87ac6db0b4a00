/*
 * Exposes HifzReviewRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class HifzReviewRouteSerializer {

    public final KSerializer serializer() {
        return HifzReviewRoute.Companion.serializer();
    }
}
