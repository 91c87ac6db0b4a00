/*
 * Serializable holder for a list of phrase strings.
 */
package ir.quatalix.app.feature.faraj

import kotlinx.serialization.Serializable

@Serializable
data class FarajText(val phrases: List<String>)
