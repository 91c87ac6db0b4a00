/*
 * Google sign-in screen state: availability, progress, error message and blocked-account flag.
 */
package app.auth.signup

import app.content2.StringResource

data class GoogleSignInState(
    val available: Boolean,
    val loading: Boolean,
    val error: StringResource?,
    val blocked: Boolean,
)
