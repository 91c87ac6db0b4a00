package app.challenge

import ir.quatalix.app.core.network.ChallengeDto
import ir.quatalix.app.core.network.ChallengeParticipantsDto
import ir.quatalix.app.core.network.ChallengeStatusDto
import app.content2.StringResource

/**
 * Immutable screen state; callers replace it through copy, as loadChallenge and refreshChallenge
 * do, so every change yields a new instance.
 */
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
)
