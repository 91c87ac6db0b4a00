/*
 * Returns Province's kotlinx.serialization serializer by delegating to Province.Companion.
 */
package ir.quatalix.app.core.prayer;

import kotlinx.serialization.KSerializer;

public final class ProvinceCompanion {
    public final KSerializer serializer() {
        return Province.Companion.serializer();
    }
}
