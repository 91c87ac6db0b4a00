package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

/** Route to a single prayer, identified by [id]. */
@Serializable
data class SahifehPrayerRoute(val id: Int)
