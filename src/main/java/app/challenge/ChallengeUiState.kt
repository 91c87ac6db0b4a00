/*
 * Holds the challenge screen's whole UI state as one immutable data class, so each change is made
 * by copying it. `progress` is worked out on every read from the registration and grace-expiry
 * timestamps in `me` together with `secondsLeft`.
 */
package app.challenge

import ir.quatalix.app.core.network.ChallengeDto
import ir.quatalix.app.core.network.ChallengeParticipantsDto
import ir.quatalix.app.core.network.ChallengeStatusDto
import app.content2.StringResource
import java.time.OffsetDateTime

data class ChallengeUiState(
    val loading: Boolean,
    val failed: Boolean,
    val challenge: ChallengeDto?,
    val me: ChallengeStatusDto?,
    val stage: ChallengeStage,
    val showForm: Boolean,
    val form: ChallengeForm,
    val busy: Boolean,
    val secondsLeft: Long,
    val participants: ChallengeParticipantsDto?,
    val pdfBusy: Boolean,
    val message: StringResource?,
) {
    /** The share of the grace period still left, from 1 at registration to 0 at its end; 0 when either end is unknown. */
    val progress: Float
        get() {
            // `runCatching` turns an unparseable timestamp into null, so a malformed value gives a
            // progress of 0 instead of throwing.
            val from = me?.registeredAt?.let { runCatching { OffsetDateTime.parse(it).toEpochSecond() }.getOrNull() }
            val to = me?.gracePeriodExpiresAt?.let { runCatching { OffsetDateTime.parse(it).toEpochSecond() }.getOrNull() }
            if (from == null || to == null || to <= from) return 0f
            // For example, registration at 0 s and expiry at 3600 s with `secondsLeft` 900 gives
            // 900 / 3600 = 0.25. Values outside that range are clamped to 0 or 1.
            return (secondsLeft.toFloat() / (to - from)).coerceIn(0f, 1f)
        }
}
