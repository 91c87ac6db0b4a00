/*
 * Returns MafatihDataset's kotlinx.serialization serializer by delegating to
 * MafatihDataset.Companion.
 */
package ir.quatalix.app.feature.library;

import kotlinx.serialization.KSerializer;

public final class MafatihDatasetCompanion {
    public final KSerializer serializer() {
        return MafatihDataset.Companion.serializer();
    }
}
