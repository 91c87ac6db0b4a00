/*
 * Serializable progress record holding a box number and an unlockAt value that defaults to zero.
 */
package ir.quatalix.app.feature.hifz

import kotlinx.serialization.Serializable

@Serializable
data class VerseProgress(
    val box: Int,
    val unlockAt: Long = 0L
)
