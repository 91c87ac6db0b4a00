package app.notifications

/** The features whose daily reminder the user can switch and time. */
enum class FeatureFlag { CHARITY, CHALLENGE, FARAJ, LEITNER }
