/*
 * Returns MafatihText's kotlinx.serialization serializer by delegating to MafatihText.Companion.
 */
package ir.quatalix.app.feature.library;

import kotlinx.serialization.KSerializer;

public final class MafatihTextCompanion {
    public final KSerializer serializer() {
        return MafatihText.Companion.serializer();
    }
}
