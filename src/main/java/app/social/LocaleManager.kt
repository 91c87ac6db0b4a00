package app.social

/** The edition this build runs as, and the locale its resources and formatting use. */
object LocaleManager {
    val appLocale: String get() = currentEdition().localeCode

    fun currentEdition(): AppConfig = AppConfig.DEFAULT

    /** The current edition's config, which the theme provides when its caller gives none. */
    @JvmStatic
    fun defaultConfig(): AppConfig = currentEdition()
}
