/*
 * Returns Country's kotlinx.serialization serializer by delegating to Country.Companion.
 */
package ir.quatalix.app.core.prayer;

import kotlinx.serialization.KSerializer;

public final class CountryCompanion {
    public final KSerializer serializer() {
        return Country.Companion.serializer();
    }
}
