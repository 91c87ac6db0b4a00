package ir.quatalix.app.feature.library

import kotlinx.serialization.Serializable

/** A grouped reading unit covering verses [from]..[to]. */
@Serializable
data class VerseBlock(
    val from: Int,
    val to: Int,
    val arabic: String,
    val persian: String = "",
)
