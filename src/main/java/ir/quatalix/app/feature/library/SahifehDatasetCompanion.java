/*
 * Returns SahifehDataset's kotlinx.serialization serializer by delegating to
 * SahifehDataset.Companion.
 */
package ir.quatalix.app.feature.library;

import kotlinx.serialization.KSerializer;

public final class SahifehDatasetCompanion {
    public final KSerializer serializer() {
        return SahifehDataset.Companion.serializer();
    }
}
