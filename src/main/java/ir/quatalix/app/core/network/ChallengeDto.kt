/*
 * Serializable challenge record: id, title, startAt and endAt are required, while other text
 * fields default to empty strings, optional links and timestamps to null, isStarted to false and
 * the participant count to zero.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * Times stay as raw strings, and nothing here parses them.
 */
@Serializable
data class ChallengeDto(
    val id: String,
    val title: String,
    val bannerUrl: String = "",
    val startAt: String,
    val endAt: String,
    val instructionTitle: String = "",
    val instructionLink: String? = null,
    val whyText: String = "",
    val tutorialText: String = "",
    val reminderAt: String? = null,
    val reminderText: String = "",
    val reminderLink: String? = null,
    val pdfHeader: String = "",
    val isStarted: Boolean = false,
    val startedAt: String? = null,
    val totalParticipantsCount: Int = 0,
) {
    companion object
}
