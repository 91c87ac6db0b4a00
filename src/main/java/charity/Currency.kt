package charity

import ir.quatalix.R

/** The currencies a charity amount is counted in; the edition's language picks the default. */
enum class Currency(val labelRes: Int) { TOMAN(R.string.charity_currency_toman), IQD(R.string.charity_currency_iqd) }
