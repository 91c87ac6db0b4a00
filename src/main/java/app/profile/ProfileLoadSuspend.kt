/*
 * Fills the profile view model's state from the server and the user store. The view model's init
 * launches variant 0 and variant 1 in separate coroutines, so they can finish in either order.
 * Variant 0 stores the history from a wrapped API call. Any other variant first seeds the contact
 * fields from the cached profile, then overwrites them with the server's copy.
 */
package app.profile

import app.auth.ApiSupport
import app.auth.AuthResult
import app.content2.PhoneNumbers
import platform.android.DigitUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update

class ProfileLoadSuspend(private val viewModel: ProfileViewModel, private val variant: Int) {

    suspend fun invoke() = when (variant) {
        // A result other than Success leaves history as it was, which is null by default.
        0 -> when (val a = ApiSupport.safeApiCall( viewModel.json, { viewModel.api.getHistory() })) {
            is AuthResult.Success -> viewModel.mutableState.update { it.copy(history = a.value) }
            else -> Unit
        }
        else -> {
            val config = viewModel.config
            val mutableState =viewModel.mutableState
            val users = viewModel.users
            // The phone is shown in national form, with its digits in the configured style. A null
            // cached profile skips this seeding step.
            users.profileFlow.first()?.let { u ->
                mutableState.update {
                    it.copy(
                        phone = u.phone?.let { DigitUtils.localizeDigits(PhoneNumbers.toNationalNumber(it), config.digitStyle) },
                        email = u.email,
                        firstName = u.firstName.orEmpty(),
                        lastName = u.lastName.orEmpty()
                    )
                }
            }
            // Phone and email are always replaced by the server's values, even when the server
            // gives null.
            when (val a =         users.fetchCurrentUser()) {
                is AuthResult.Success ->
                    mutableState.update {
                        // Names already in the state are kept; only empty ones are filled from the server.
                        it.copy(
                            phone = a.value.phone?.let { DigitUtils.localizeDigits(PhoneNumbers.toNationalNumber(it), config.digitStyle) },
                            email = a.value.email,
                            firstName = it.firstName.ifEmpty { a.value.firstName.orEmpty() },
                            lastName = it.lastName.ifEmpty { a.value.lastName.orEmpty() }
                        )
                    }
                else -> Unit
            }
        }
    }
}
