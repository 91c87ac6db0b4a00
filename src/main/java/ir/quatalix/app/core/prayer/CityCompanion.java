/*
 * Returns City's kotlinx.serialization serializer by delegating to City.Companion.
 */
package ir.quatalix.app.core.prayer;

import kotlinx.serialization.KSerializer;

public final class CityCompanion {
    public final KSerializer serializer() {
        return City.Companion.serializer();
    }
}
