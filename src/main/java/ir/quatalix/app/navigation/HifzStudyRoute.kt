/*
 * Serializable navigation route identifying one verse by its integer verseId.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class HifzStudyRoute(val verseId: Int)
