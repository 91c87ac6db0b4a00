/*
 * Serializable charity state holding a total and a list of recent Long values.
 */
package ir.quatalix.app.feature.charity

import kotlinx.serialization.Serializable

@Serializable
data class CharityStateValue(val total: Long, val recent: List<Long>)
