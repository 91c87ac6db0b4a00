/*
 * Exposes ChallengeRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class ChallengeRouteSerializer {

    public final KSerializer serializer() {
        return ChallengeRoute.Companion.serializer();
    }
}
