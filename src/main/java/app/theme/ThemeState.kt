package app.theme

/** The palette a shown screen asks the host shell to lay over its own theme (AppTheme.ProvideLayoutDirection). */
class ThemeState(@JvmField val mode: BoolUtils)
