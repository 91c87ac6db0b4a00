/*
 * Parses a positive amount after normalizing digits and removing separators and whitespace.
 */
package charity

import platform.android.DigitUtils

object CharityAmountParser {
    val separators = Regex("[,\u060c\u066c\\s]")
    val digits = Regex("[0-9]{1,12}")

    fun parseAmount(input: String): Long? {
        val normalized = DigitUtils.normalizeDigits(input)
            .replace(separators, "")
        if (!normalized.matches(digits)) return null
        val parsed = normalized.toLong()
        // At most 12 digits are accepted; a zero amount yields null.
        return parsed.takeIf { it > 0 }
    }
}
