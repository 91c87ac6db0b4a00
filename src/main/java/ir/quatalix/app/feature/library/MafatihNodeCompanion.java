/*
 * Returns MafatihNode's kotlinx.serialization serializer by delegating to MafatihNode.Companion.
 */
package ir.quatalix.app.feature.library;

import kotlinx.serialization.KSerializer;

public final class MafatihNodeCompanion {
    public final KSerializer serializer() {
        return MafatihNode.Companion.serializer();
    }
}
