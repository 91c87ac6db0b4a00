package ir.quatalix.app.feature.challenge

import kotlinx.serialization.Serializable

/**
 * A challenge event shown as a reminder notification:
 *
 *  - [reminderAt] — an ISO date-time with offset; a value that can't be parsed leaves the heads-up
 *    time empty;
 *  - [text] — the notification body; a blank text falls back to the default body;
 *  - [title] — the notification title;
 *  - [link] — the link the notification opens; when null or blank, `/challenge/<id>` is used.
 */
@Serializable
data class ChallengeEvent(
    val id: String,
    val title: String,
    val reminderAt: String,
    val text: String,
    val link: String?,
)
