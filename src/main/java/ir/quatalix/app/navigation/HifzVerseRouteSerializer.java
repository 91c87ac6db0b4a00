/*
 * Exposes HifzVerseRoute's companion serializer through an instance method, delegating directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class HifzVerseRouteSerializer {

    public final KSerializer serializer() {
        return HifzVerseRoute.Companion.serializer();
    }
}
