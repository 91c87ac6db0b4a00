/*
 * Returns Surah's kotlinx.serialization serializer by delegating to Surah.Companion.
 */
package ir.quatalix.app.feature.library;

import kotlinx.serialization.KSerializer;

public final class SurahCompanion {
    public final KSerializer serializer() {
        return Surah.Companion.serializer();
    }
}
