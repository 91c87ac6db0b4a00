package app.content2

import platform.android.DigitUtils

object PhoneNumbers {

    val separatorPattern = Regex("[\\s\\-()\\u200C\\u200E\\u200F]")

    /**
     * Normalises the digits of user-entered phone numbers and strips separators
     * (whitespace, dashes, parentheses, ZWNJ and direction marks).
     */
    fun normalizePhone(input: String): String {
        val stripped = DigitUtils.normalizeDigits(input).replace(separatorPattern, "")
        return stripped
    }

    /**
     * Converts an E.164 phone number back to the 0-prefixed national form
     * (`+98…` -> `0…`).
     *
     * Only transforms numbers that match the `+98 + 10-digit-subscriber` shape.
     * Other shapes are returned unchanged.
     */
    fun toNationalNumber(e164: String): String =
        if (e164.startsWith("+98") && e164.length == 13) {
            "0" + e164.substring(3)
        } else {
            // For example, "+989121234567" (13 characters) becomes "09121234567". Any other length
            // or prefix is passed through as is.
            e164
        }
}
