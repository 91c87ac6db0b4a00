package app.data

import app.auth.ApiService
import app.auth.AuthResult
import app.auth.AuthSuccess
import app.auth.safeApiCall
import ir.quatalix.app.core.network.MarkReadRequest
import ir.quatalix.app.core.network.MessagePageDto
import ir.quatalix.app.core.network.UnreadCountDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json

/**
 * Holds totalPages as a read-only StateFlow and unreadCount as one the contact page also sets.
 * Here they change only when a call returns AuthSuccess.
 */
class MessagingRepository(
    val api: ApiService,
    val json: Json
) : NarrationSource {
    private val _totalPages = MutableStateFlow(0)
    /** Unread personal messages, as the server last counted them. */
    val totalPages = _totalPages.asStateFlow()

    private val _unreadCount = MutableStateFlow(0)
    /** Unread support replies, as the server last counted them. */
    val unreadCount = _unreadCount

    /**
     * On failure the result is still returned, but totalPages keeps its previous value.
     */
    suspend fun loadPage(conversationId: String?, cursor: String?, pageSize: Int): AuthResult<MessagePageDto> =
        safeApiCall(json) { api.getMessages(conversationId, cursor, pageSize) }.also { result ->
            if (result is AuthSuccess) {
                _totalPages.value = result.data.unreadCount
            }
        }

    /** Marks the messages up to [upTo] read; the server answers with both counts left unread. */
    suspend fun registerToken(upTo: String): AuthResult<UnreadCountDto> =
        safeApiCall(json) { api.markMessagesRead(MarkReadRequest(upTo)) }.also { result ->
            if (result is AuthSuccess) {
                _totalPages.value = result.data.personalUnread
                _unreadCount.value = result.data.contactUnread
            }
        }

    /**
     * Failures are swallowed here, so both counters keep their last values.
     */
    suspend fun refreshUnreadCounts() {
        safeApiCall(json) { api.getUnreadCount() }.let { result ->
            if (result is AuthSuccess) {
                _totalPages.value = result.data.personalUnread
                _unreadCount.value = result.data.contactUnread
            }
        }
    }
}
