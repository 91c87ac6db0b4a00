/*
 * Returns QuranDataset's kotlinx.serialization serializer by delegating to QuranDataset.Companion.
 */
package ir.quatalix.app.feature.library;

import kotlinx.serialization.KSerializer;

public final class QuranDatasetCompanion {
    public final KSerializer serializer() {
        return QuranDataset.Companion.serializer();
    }
}
