/*
 * Returns SahifehPrayer's kotlinx.serialization serializer by delegating to
 * SahifehPrayer.Companion.
 */
package ir.quatalix.app.feature.library;

import kotlinx.serialization.KSerializer;

public final class SahifehPrayerCompanion {
    public final KSerializer serializer() {
        return SahifehPrayer.Companion.serializer();
    }
}
