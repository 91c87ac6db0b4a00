/*
 * Serializable data class carrying a single Int, number, for kotlinx.serialization to encode.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class SurahRoute(val number: Int)
