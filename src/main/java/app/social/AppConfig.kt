package app.social

import app.content2.Calendar

/** The edition the app is built as: its language, calendar, digits, locale and default links. */
data class AppConfig(
    val language: Language = Language.FA,
    val calendar: Calendar = Calendar.PERSIAN,
    val digitStyle: Language = language,
    val localeCode: String = language.name.lowercase(),
    val defaultLinks: SocialLinks = SocialLinks(null, null, null, null),
    /** How the sign-up form reads phone numbers, and the country code it starts with. */
    val phonePolicy: PhonePolicy = PhonePolicy.IRANIAN_MOBILE,
    val defaultCountryCode: String = "98",
) {
    companion object {
        /** The Persian edition. */
        val DEFAULT = AppConfig()

        val localeManager: LocaleManager get() = LocaleManager
    }
}
