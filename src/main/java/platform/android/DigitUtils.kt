package platform.android

import app.social.Language

/** Converts between Latin digits and the Persian and Arabic-Indic digits the editions show. */
object DigitUtils {
    private const val PERSIAN = "۰۱۲۳۴۵۶۷۸۹"
    private const val ARABIC = "٠١٢٣٤٥٦٧٨٩"

    /** Persian and Arabic-Indic digits in [text] become Latin ones; everything else stays. */
    fun normalizeDigits(text: String): String = buildString(text.length) {
        for (c in text) {
            val i = PERSIAN.indexOf(c).takeIf { it >= 0 } ?: ARABIC.indexOf(c)
            append(if (i >= 0) '0' + i else c)
        }
    }

    /** Latin digits in [text] become the digits of [style]. */
    fun localizeDigits(text: String, style: Language): String {
        val digits = if (style == Language.AR) ARABIC else PERSIAN
        return buildString(text.length) { for (c in text) append(if (c in '0'..'9') digits[c - '0'] else c) }
    }
}
