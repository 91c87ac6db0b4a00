/*
 * Returns HifzVerse's kotlinx.serialization serializer by delegating to HifzVerse.Companion.
 */
package ir.quatalix.app.feature.hifz;

import kotlinx.serialization.KSerializer;

public final class HifzVerseCompanion {
    public final KSerializer serializer() {
        return HifzVerse.Companion.serializer();
    }
}
