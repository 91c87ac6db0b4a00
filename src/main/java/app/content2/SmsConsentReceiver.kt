package app.content2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import app.consent.ConsentListener
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

/**
 * Receives the broadcast fired by Play Services' SMS User Consent API and
 * forwards the user-consent [Intent] to [listener].
 */
internal class SmsConsentReceiver(
    private val listener: ConsentListener,
) : BroadcastReceiver() {

    override fun onReceive(ctx: Context, intent: Intent) {
        // Broadcasts with any other action are ignored.
        if (intent.action != SmsRetriever.SMS_RETRIEVED_ACTION) return
        val extras: Bundle = intent.extras ?: return
        // A missing extra, or one that is not a Status, is dropped silently.
        val status = extras.get(SmsRetriever.EXTRA_STATUS) as? Status ?: return
        if (status.statusCode != CommonStatusCodes.SUCCESS) {
            // Non-success statuses (e.g. timeout) are ignored.
            return
        }
        // API 34+ uses the typed getter; older releases use the deprecated one.
        val consentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // Returns null when the extra is absent; the ?: below then ends handling.
            intent.getParcelableExtra(
                SmsRetriever.EXTRA_CONSENT_INTENT,
                Intent::class.java,
            )
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>(SmsRetriever.EXTRA_CONSENT_INTENT) as? Intent
        } ?: return
        // Listener failures are logged rather than thrown out of onReceive.
        runCatching { listener.onConsentIntent(consentIntent) }
            .onFailure { Log.w("SmsUserConsent", "Consent prompt failed", it) }
    }
}
