package app.challenge

/** Where the user stands in the current challenge; the view model derives it from the server's answer. */
enum class ChallengeStage {
    /** No challenge, or the challenge's window is not open now. */
    NO_ACTIVE,
    /** Registration is open and the user hasn't registered. */
    INTRO,
    /** Registered and still within the grace period: the registration can be edited or cancelled. */
    EDIT_OR_CANCEL,
    /** Registered, waiting for the admin's review. */
    WAIT_ADMIN,
    /** Approved; the challenge is running. */
    STARTED,
    /** The challenge started before the user registered. */
    REGISTER_PERIOD_END,
}
