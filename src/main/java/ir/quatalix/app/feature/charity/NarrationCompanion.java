/*
 * Returns Narration's kotlinx.serialization serializer by delegating to Narration.Companion.
 */
package ir.quatalix.app.feature.charity;

import kotlinx.serialization.KSerializer;

public final class NarrationCompanion {
    public final KSerializer serializer() {
        return Narration.Companion.serializer();
    }
}
