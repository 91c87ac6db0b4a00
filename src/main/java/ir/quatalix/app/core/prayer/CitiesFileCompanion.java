/*
 * Returns CitiesFile's kotlinx.serialization serializer by delegating to CitiesFile.Companion.
 */
package ir.quatalix.app.core.prayer;

import kotlinx.serialization.KSerializer;

public final class CitiesFileCompanion {
    public final KSerializer serializer() {
        return CitiesFile.Companion.serializer();
    }
}
