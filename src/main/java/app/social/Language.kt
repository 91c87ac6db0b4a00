package app.social

/** The languages of the app's editions; each also names the digits its texts use. */
enum class Language { FA, AR }
