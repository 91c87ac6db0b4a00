/*
 * Serializable card state: a numeric box plus a due timestamp.
 */
package ir.quatalix.app.feature.hifz

import kotlinx.serialization.Serializable

@Serializable
data class HifzCardValue(
    val box: Int,
    val dueAt: Long,
)
