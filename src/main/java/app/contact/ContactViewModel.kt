/*
 * Keeps the contact screen in one state flow: the message thread loaded from the API, the text
 * being typed, and the send and error outcomes. showLoading fetches the page, removes duplicate
 * items and sorts them, then syncs the shared unread-reply count. It asks the server to mark
 * replies read only when some are unread. send posts the trimmed text and merges the returned
 * message into the same deduplicated, sorted list. Both run in viewModelScope and change state
 * only through update, which copies the current value, so each completion changes only its own
 * fields.
 */
package app.contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.auth.ApiService
import app.auth.ApiSupport
import app.auth.AuthFailure
import app.auth.AuthSuccess

import app.calendar.MessageOrderComparator
import app.auth.signup.mapErrorToMessage

import app.data.MessagingRepository
import app.data.NarrationSource

import app.social.AppConfig

import ir.quatalix.app.core.network.ContactSendRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

class ContactViewModel(
    private val api: ApiService,
    private val json: Json,
    private val messages: NarrationSource,
    private val config: AppConfig?,
) : ViewModel() {

    /**
     * Starts in loading with an empty thread, so the screen shows progress before the first fetch
     * ends. Text keeps ContactState's default.
     */
    val state = MutableStateFlow(
        ContactState(
            loading = true,
            failed = false,
            items = emptyList(),
            supportTelegramUrl = "",
            sent = false,
            error = null,
        ),
    )

    val uiState: StateFlow<ContactState> = state.asStateFlow()

    fun showLoading() {
        // Clearing failed lets a retry after an error show loading again instead of the old
        // failure.
        state.update { it.copy(loading = true, failed = false) }
        viewModelScope.launch {
            when (val result = ApiSupport.safeApiCall(json) { api.getContactPage() }) {
                is AuthSuccess -> {
                    val page = result.value
                    state.update { current ->
                        current.copy(
                            loading = false,
                            items = page.items.distinctBy { it.id }.sortedWith(MessageOrderComparator(10)),
                        )
                    }
                    // Only mark replies as read when the page reports unread ones
                    if (page.unreadReplies > 0) {
                        // A failed mark-read leaves the shared count as it was. On success the
                        // count becomes the number the server returns.
                        when (val mark = ApiSupport.safeApiCall(json) { api.markContactRead() }) {
                            is AuthSuccess -> {
                                (messages as MessagingRepository).unreadCount.value =
                                    mark.value.unreadReplies
                            }
                            is AuthFailure -> Unit
                        }
                    } else {
                        (messages as MessagingRepository).unreadCount.value = 0
                    }
                }
                is AuthFailure -> {
                    // Items stay as they were, so a failed refresh still shows the last loaded
                    // thread.
                    state.update { current -> current.copy(loading = false, failed = true) }
                }
            }
        }
    }

    /** The text being typed, at most 500 characters; an edit clears the last error. */
    fun onTextChange(text: String) {
        state.update { it.copy(text = text.take(500), error = null) }
    }

    /**
     * Sends the typed text (trimmed; blank sends nothing). The sent message joins the thread in
     * order and the field empties; a failure keeps the text and says why.
     */
    fun send() {
        val text = state.value.text.trim()
        if (text.isEmpty()) return
        viewModelScope.launch {
            // Sends the text captured before launching, so edits made while the request runs do
            // not change what is sent.
            when (val result = ApiSupport.safeApiCall(json) { api.sendContact(ContactSendRequest(text)) }) {
                is AuthSuccess -> state.update { current ->
                    current.copy(
                        items = (current.items + result.value).distinctBy { it.id }.sortedWith(MessageOrderComparator(10)),
                        text = "",
                        sent = true,
                        error = null,
                    )
                }
                is AuthFailure -> state.update {
                    // Uses the default config's digit style when no config was supplied.
                    it.copy(error = mapErrorToMessage(result.error, (config ?: AppConfig.DEFAULT).digitStyle))
                }
            }
        }
    }
}
