package app.auth.signup

import app.social.PhonePolicy
import app.content2.StringResource
import app.content2.PhoneNumbers

/**
 * Snapshot of the entire phone-entry form, including the [PhonePolicy] so the view
 * can render the right chrome (country picker vs. E.164-style number field).
 *
 * [toE164] yields the normalised number, or null while the input is not valid.
 */
data class PhoneUiState(
    val policy: PhonePolicy,
    val phone: String,
    val countryCode: String,
    val nationalNumber: String,
    val loading: Boolean,
    val error: StringResource?,
) {
    /** True exactly when the form is in Iran-mobile mode. */
    val isIranianMobile: Boolean
        get() = policy == PhonePolicy.IRANIAN_MOBILE && countryCode == "98"

    /**
     * Normalised E.164 string, or null if the inputs do not produce a valid number.
     * Strict rules: ≤ 3-digit country code, non-zero first digit, ASCII digits only.
     */
    fun toE164(): String? = if (isIranianMobile) {
        // Iran mode accepts 11 digits starting "09" or 10 digits starting "9".
        val normalized = PhoneNumbers.normalizePhone(phone)
        val valid =
            (normalized.length == 11 && normalized.startsWith("09")) ||
                (normalized.length == 10 && normalized.startsWith("9"))
        if (!valid || !normalized.all { it in '0'..'9' }) {
            null
        } else {
            val digits = PhoneNumbers.normalizePhone(phone)
                .let { text ->
                    when {
                        text.startsWith("+98") -> text.removePrefix("+98")
                        text.startsWith("0098") -> text.removePrefix("0098")
                        text.startsWith("98") && text.length == 12 -> text.removePrefix("98")
                        // Dropping the leading 0 gives, e.g., "09123456789" → "9123456789" →
                        // "+989123456789".
                        text.startsWith("0") -> text.removePrefix("0")
                        else -> text
                    }
                }
            if (digits.length == 10 && digits.startsWith("9") && digits.all { it in '0'..'9' }) {
                "+98$digits"
            } else {
                null
            }
        }
    } else {
        // Both "+44" and "0044" reduce to "44".
        val cc = PhoneNumbers.normalizePhone(countryCode).removePrefix("+").removePrefix("00")
        // Leading zeros of the national number are dropped before the two parts are joined.
        val nn = PhoneNumbers.normalizePhone(nationalNumber).trimStart('0')
        when {
            cc.isEmpty() || cc.length > 3 || cc.first() == '0' -> null
            !cc.all { it in '0'..'9' } -> null
            nn.isEmpty() -> null
            !nn.all { it in '0'..'9' } -> null
            else -> {
                val e164 = cc + nn
                // The joined digits must number 8 to 15. For example, "44" + "7911123456" gives 12
                // digits, "+447911123456".
                if (e164.length !in 8..15) null else "+$e164"
            }
        }
    }
}
