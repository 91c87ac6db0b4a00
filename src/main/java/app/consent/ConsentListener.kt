package app.consent

import android.content.Intent

/** Gets the consent prompt's [Intent] that SMS User Consent hands SmsConsentReceiver. */
fun interface ConsentListener {
    fun onConsentIntent(intent: Intent)
}
