/*
 * Returns FarajPhrase's kotlinx.serialization serializer by delegating to FarajPhrase.Companion.
 */
package ir.quatalix.app.feature.faraj;

import kotlinx.serialization.KSerializer;

public final class FarajPhraseCompanion {
    public final KSerializer serializer() {
        return FarajPhrase.Companion.serializer();
    }
}
