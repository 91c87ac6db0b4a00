package app.auth.signup

/** Where a Google sign-in leads: the profile form ([CompleteProfile]) or straight into the app ([SignedIn]). */
sealed interface ProfileData

/** Sign-in event for a user who needs no profile step. */
object SignedIn : ProfileData
