/*
 * Serializable phrase holding an Arabic text and a Persian text.
 */
package ir.quatalix.app.feature.faraj

import kotlinx.serialization.Serializable

@Serializable
data class FarajPhrase(val arabic: String, val persian: String)
