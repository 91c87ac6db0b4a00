package app.auth.signup

/** Where the code and name steps of sign-up lead once they succeed. */
sealed interface AuthEvent {
    /** The user has no name yet: the name step comes next. */
    object NavigateToName : AuthEvent

    /** Signed in and done: the app's main screen comes next. */
    object NavigateHome : AuthEvent
}
