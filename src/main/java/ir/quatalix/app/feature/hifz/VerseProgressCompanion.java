/*
 * Returns VerseProgress's kotlinx.serialization serializer by delegating to
 * VerseProgress.Companion.
 */
package ir.quatalix.app.feature.hifz;

import kotlinx.serialization.KSerializer;

public final class VerseProgressCompanion {
    public final KSerializer serializer() {
        return VerseProgress.Companion.serializer();
    }
}
