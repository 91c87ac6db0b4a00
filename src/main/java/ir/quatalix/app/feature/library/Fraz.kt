package ir.quatalix.app.feature.library

import kotlinx.serialization.Serializable

/**
 * A single phrase of a prayer text.
 *
 * @property number phrase number within its text.
 */
@Serializable
data class Fraz(
    val number: Int = 0,
    val type: String = "fraz",
    val arabic: String = "",
    val persian: String = "",
)
