/*
 * Serializable route holding a box number; verseId falls back to 0 when omitted.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class HifzReviewRoute(val box: Int, val verseId: Int = 0)
