/*
 * Serializable navigation route carrying a single integer topicId and no other data.
 */
package ir.quatalix.app.navigation

import kotlinx.serialization.Serializable

@Serializable
data class HifzTopicRoute(val topicId: Int)
