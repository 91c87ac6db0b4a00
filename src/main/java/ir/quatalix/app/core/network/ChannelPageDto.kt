/*
 * Wraps one page of channel posts; a missing items field decodes as an empty list.
 */
package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

@Serializable
data class ChannelPageDto(
    val items: List<ChannelPostDto> = emptyList()
)
