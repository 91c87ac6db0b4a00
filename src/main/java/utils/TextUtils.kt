@file:JvmName("TextUtilsKt")

package utils

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.social.Language
import ir.quatalix.data.local.AppPref
import platform.android.DigitUtils

/** The older app's text helpers: digits in the chosen language's style, phone numbers and codes. */

/** Latin digits shown in the digits of the app's language (Persian for fa and ur, Arabic-Indic for ar). */
fun localizeDigits(text: String): String = when (AppPref.currentLocale) {
    "fa", "ur" -> DigitUtils.localizeDigits(text, Language.FA)
    "ar" -> DigitUtils.localizeDigits(text, Language.AR)
    else -> text
}

/** Persian and Arabic-Indic digits become Latin ones. */
fun normalizeDigits(text: String?): String = DigitUtils.normalizeDigits(text ?: "")

/** A typed number with the country code in front ("+98912…"), with Latin digits and no separators. */
fun normalizeNumber(number: String): String = normalizeDigits(number).replace(Regex("[\\s\\-()]"), "")

/** A national number without its leading zero: ten digits starting with 9 (an Iranian mobile). */
fun isValidNumber(number: String): Boolean = Regex("9[0-9]{9}").matches(normalizeDigits(number))

/** A whole phone number: 0 and ten digits, or + and 7 to 15 digits. */
fun String.isValidPhoneNumber(): Boolean = Regex("0[0-9]{10}|\\+[0-9]{7,15}").matches(normalizeDigits(this))

/** The four-digit code of the sign-in SMS. */
fun isValidCode(code: String): Boolean = Regex("[0-9]{4}").matches(normalizeDigits(code))

/** Whether the device has a network that offers internet. */
fun Fragment.isConnected(): Boolean {
    val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

fun Fragment.hideKeyboard() {
    val view = activity?.currentFocus ?: view ?: return
    context?.hideKeyboard(view)
}

fun Context.hideKeyboard(view: View) {
    (getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

fun View.showKeyboard() {
    requestFocus()
    (context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** The text of a refusal code of the older API (its BaseResponse errors), or the general one. */
fun Context.serverErrorText(code: String?): String = getString(
    when (code) {
        "invalid_phone" -> ir.quatalix.R.string.server_error_invalid_phone
        "resend_too_soon" -> ir.quatalix.R.string.server_error_resend_too_soon
        "rate_limited" -> ir.quatalix.R.string.server_error_rate_limited
        "otp_not_found" -> ir.quatalix.R.string.server_error_otp_not_found
        "invalid_code" -> ir.quatalix.R.string.server_error_invalid_code
        "too_many_attempts" -> ir.quatalix.R.string.server_error_too_many_attempts
        "user_blocked" -> ir.quatalix.R.string.server_error_user_blocked
        "invalid_full_name" -> ir.quatalix.R.string.server_error_invalid_full_name
        "presenter_already_set" -> ir.quatalix.R.string.server_error_presenter_already_set
        else -> ir.quatalix.R.string.server_error_unknown
    }
)

/** The first refusal code of an answer, or null when it has none. */
fun firstError(errors: List<String>?): String? = errors?.firstOrNull()
