/*
 * Returns HifzCardValue's kotlinx.serialization serializer by delegating to
 * HifzCardValue.Companion.
 */
package ir.quatalix.app.feature.hifz;

import kotlinx.serialization.KSerializer;

public final class HifzCardValueCompanion {
    public final KSerializer serializer() {
        return HifzCardValue.Companion.serializer();
    }
}
