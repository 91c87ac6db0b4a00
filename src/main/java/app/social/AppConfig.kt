package app.social

import app.content2.Calendar

/** The edition the app is built as: its language, calendar and digits. */
data class AppConfig(
    val language: Language,
    val calendar: Calendar,
    val digitStyle: Language = language,
) {
    companion object {
        /** The Persian edition. */
        val DEFAULT = AppConfig(Language.FA, Calendar.PERSIAN)
    }
}
