/*
 * Returns HifzVirtue's kotlinx.serialization serializer by delegating to HifzVirtue.Companion.
 */
package ir.quatalix.app.feature.hifz;

import kotlinx.serialization.KSerializer;

public final class HifzVirtueCompanion {
    public final KSerializer serializer() {
        return HifzVirtue.Companion.serializer();
    }
}
