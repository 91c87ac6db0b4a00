/*
 * Exposes SahifehPrayerRoute's companion serializer through an instance method, delegating
 * directly.
 */
package ir.quatalix.app.navigation;

import kotlinx.serialization.KSerializer;

public final class SahifehPrayerRouteSerializer {

    public final KSerializer serializer() {
        return SahifehPrayerRoute.Companion.serializer();
    }
}
