package app.contact

import app.content2.StringResource
import ir.quatalix.app.core.network.ContactMessageDto

/**
 * The support thread screen: its messages (oldest first), load flags and the message being typed;
 * change it with copy.
 */
data class ContactState(
    val loading: Boolean,
    val failed: Boolean,
    val items: List<ContactMessageDto>,
    val supportTelegramUrl: String,
    val sent: Boolean,
    val error: StringResource?,
    val text: String = "",
)
