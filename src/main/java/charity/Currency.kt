package charity

/** The currencies a charity amount is counted in; the edition's language picks the default. */
enum class Currency { TOMAN, IQD }
