/*
 * OTP screen state: phone, entered code, seconds left, progress flags and messages.
 */
package app.auth.signup

import app.content2.StringResource

data class OtpUiState(
    val phone: String,
    val code: String,
    val secondsLeft: Int,
    val verifying: Boolean,
    val resending: Boolean,
    val error: StringResource?,
    val info: StringResource?,
)
