/*
 * Returns CharityStateValue's kotlinx.serialization serializer by delegating to
 * CharityStateValue.Companion.
 */
package ir.quatalix.app.feature.charity;

import kotlinx.serialization.KSerializer;

public final class CharityStateValueCompanion {
    public final KSerializer serializer() {
        return CharityStateValue.Companion.serializer();
    }
}
