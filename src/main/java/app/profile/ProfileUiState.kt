/*
 * Holds the profile screen's state as one immutable snapshot. The view model replaces it through
 * copy inside MutableStateFlow.update.
 */
package app.profile

import app.content2.StringResource
import ir.quatalix.app.core.network.HistoryDto

data class ProfileUiState(
    val phone: String? = null,
    val email: String? = null,
    val firstName: String = "",
    val lastName: String = "",
    val saving: Boolean = false,
    val error: StringResource? = null,
    val history: HistoryDto? = null,
    val pdfGroup: String? = null,
)
