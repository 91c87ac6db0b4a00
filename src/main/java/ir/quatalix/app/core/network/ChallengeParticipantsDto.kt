package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

// Participant roster of a challenge: title, PDF header and reminder time,
// then the participant rows; `totalCount` and `myRow` describe the roster size
// and the caller's own row.
@Serializable
data class ChallengeParticipantsDto(
    val challengeId: String,
    val title: String,
    val pdfHeader: String = "",
    val reminderAt: String? = null,
    val totalCount: Int = 0,
    val myRow: Int? = null,
    val participants: List<ChallengeParticipantDto> = emptyList(),
)
