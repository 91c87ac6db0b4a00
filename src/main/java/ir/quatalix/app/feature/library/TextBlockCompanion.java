/*
 * Returns TextBlock's kotlinx.serialization serializer by delegating to TextBlock.Companion.
 */
package ir.quatalix.app.feature.library;

import kotlinx.serialization.KSerializer;

public final class TextBlockCompanion {
    public final KSerializer serializer() {
        return TextBlock.Companion.serializer();
    }
}
