package auth.googlesignin

/** What asking the credential manager for a Google ID token gave: [SignInSuccess], [SignInCancelled] or [SignInFailure]. */
sealed interface SignInResult

/** The user dismissed the prompt. */
object SignInCancelled : SignInResult

/** No Google ID token could be had; [cause] is null when another kind of credential came back. */
data class SignInFailure(val cause: Throwable?) : SignInResult
