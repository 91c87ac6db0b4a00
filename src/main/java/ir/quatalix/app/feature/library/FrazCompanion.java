/*
 * Returns Fraz's kotlinx.serialization serializer by delegating to Fraz.Companion.
 */
package ir.quatalix.app.feature.library;

import kotlinx.serialization.KSerializer;

public final class FrazCompanion {
    public final KSerializer serializer() {
        return Fraz.Companion.serializer();
    }
}
