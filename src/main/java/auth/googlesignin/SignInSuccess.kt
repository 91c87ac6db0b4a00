/*
 * Carries the ID token from a successful sign-in; toString includes it.
 */
package auth.googlesignin

data class SignInSuccess(val idToken: String) : SignInResult {
    override fun toString(): String = "Success(idToken=$idToken)"
}
