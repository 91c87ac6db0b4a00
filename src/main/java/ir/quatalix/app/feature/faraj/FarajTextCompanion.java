/*
 * Returns FarajText's kotlinx.serialization serializer by delegating to FarajText.Companion.
 */
package ir.quatalix.app.feature.faraj;

import kotlinx.serialization.KSerializer;

public final class FarajTextCompanion {
    public final KSerializer serializer() {
        return FarajText.Companion.serializer();
    }
}
