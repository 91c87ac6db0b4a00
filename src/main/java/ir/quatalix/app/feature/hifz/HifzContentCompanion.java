/*
 * Returns HifzContent's kotlinx.serialization serializer by delegating to HifzContent.Companion.
 */
package ir.quatalix.app.feature.hifz;

import kotlinx.serialization.KSerializer;

public final class HifzContentCompanion {
    public final KSerializer serializer() {
        return HifzContent.Companion.serializer();
    }
}
