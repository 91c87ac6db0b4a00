/*
 * Returns VerseBlock's kotlinx.serialization serializer by delegating to VerseBlock.Companion.
 */
package ir.quatalix.app.feature.library;

import kotlinx.serialization.KSerializer;

public final class VerseBlockCompanion {
    public final KSerializer serializer() {
        return VerseBlock.Companion.serializer();
    }
}
