/*
 * Returns HifzCategory's kotlinx.serialization serializer by delegating to HifzCategory.Companion.
 */
package ir.quatalix.app.feature.hifz;

import kotlinx.serialization.KSerializer;

public final class HifzCategoryCompanion {
    public final KSerializer serializer() {
        return HifzCategory.Companion.serializer();
    }
}
