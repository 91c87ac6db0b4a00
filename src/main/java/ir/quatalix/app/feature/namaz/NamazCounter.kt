/*
 * Serializable record holding a keyed counter value and revision, both defaulting to zero.
 */
package ir.quatalix.app.feature.namaz

import kotlinx.serialization.Serializable

/** شمارنده‌ی یک نماز. */
@Serializable
data class NamazCounter(
    val key: String,
    val value: Int = 0,
    val revision: Int = 0,
) {
    companion object
}
