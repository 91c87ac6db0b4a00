/*
 * Returns ChallengeEvent's kotlinx.serialization serializer by delegating to
 * ChallengeEvent.Companion.
 */
package ir.quatalix.app.feature.challenge;

import kotlinx.serialization.KSerializer;

public final class ChallengeEventCompanion {
    public final KSerializer serializer() {
        return ChallengeEvent.Companion.serializer();
    }
}
