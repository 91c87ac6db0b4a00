package app.auth.signup

/** Sign-in event carrying the user's names for the profile form. */
data class CompleteProfile(val firstName: String?, val lastName: String?) : ProfileData
