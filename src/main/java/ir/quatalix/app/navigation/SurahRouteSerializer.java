/*
 * Exposes SurahRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class SurahRouteSerializer {

    public final KSerializer serializer() {
        return SurahRoute.Companion.serializer();
    }
}
