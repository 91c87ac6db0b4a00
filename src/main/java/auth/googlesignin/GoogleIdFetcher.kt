/*
 * Asks the platform credential manager for a Sign in with Google credential and maps the outcome
 * onto SignInResult: a token on success, SignInCancelled when dismissed, SignInFailure otherwise.
 * Credential and parsing errors are logged before being wrapped.
 */
package auth.googlesignin

import android.content.Context
import android.util.Log
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import com.google.android.libraries.identity.googleid.GetSignInWithGoogleOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException

/**
 * Requests a Google ID token from the platform credential manager.
 */
class GoogleIdFetcher {
    suspend fun requestIdToken(
        context: Context,
        serverClientId: String,
    ): SignInResult =
        try {
            val option = GetSignInWithGoogleOption
                .Builder(serverClientId = serverClientId)
                .build()
            val request = GetCredentialRequest(
                credentialOptions = listOf(option),
            )
            // Suspends until the credential request completes; errors arrive as the exceptions
            // caught below.
            val credential = CredentialManager.create(context).getCredential(context, request).credential
            // Only a custom credential of the Google ID token type is parsed; any other credential
            // yields a failure with no cause.
            if (
                credential is CustomCredential &&
                credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL
            ) {
                SignInSuccess(GoogleIdTokenCredential.createFrom(credential.data).idToken)
            } else {
                SignInFailure(null)
            }
        } catch (_: GetCredentialCancellationException) {
            // This catch must come before the GetCredentialException one, because cancellation is
            // a subtype of it and would otherwise be logged as a failure.
            SignInCancelled
        } catch (e: GetCredentialException) {
            Log.w(TAG, "Google sign-in unavailable: ${e.errorMessage}", e)
            SignInFailure(e)
        } catch (e: GoogleIdTokenParsingException) {
            Log.w(TAG, "Invalid Google credential", e)
            SignInFailure(e)
        }

    private companion object {
        const val TAG = "GoogleSignIn"
    }
}
