package app.data

/** Why the session ended without the user signing out; published on SettingsStore's flow. */
sealed interface AuthEvent

/** The refresh token was refused: the user must sign in again. */
object SessionExpired : AuthEvent

/** The server blocked the user. */
object AccountBlocked : AuthEvent
