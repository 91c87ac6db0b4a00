/*
 * Serializable navigation route holding only a verseId, shaped like HifzStudyRoute but distinct.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class HifzVerseRoute(val verseId: Int)
