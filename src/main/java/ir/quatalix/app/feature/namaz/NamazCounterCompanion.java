/*
 * Returns NamazCounter's kotlinx.serialization serializer by delegating to NamazCounter.Companion.
 */
package ir.quatalix.app.feature.namaz;

import kotlinx.serialization.KSerializer;

public final class NamazCounterCompanion {
    public final KSerializer serializer() {
        return NamazCounter.Companion.serializer();
    }
}
