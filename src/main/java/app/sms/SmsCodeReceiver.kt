package app.sms

import android.app.Activity
import android.content.IntentFilter
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import app.content2.SmsConsentReceiver
import com.google.android.gms.auth.api.phone.SmsRetriever
import platform.android.DigitUtils

/**
 * Reads the sign-up code from an SMS through SMS User Consent while on screen (the registration is
 * DispatchLambda's last body): the user's consent prompt opens when the message arrives, and the
 * first four digits of the message it returns go to [onCode].
 */
@Composable
fun SmsCodeReceiver(onCode: (String) -> Unit) {
    val context = LocalContext.current
    val currentOnCode by rememberUpdatedState(onCode)
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // A refused prompt reads nothing.
        if (result.resultCode == Activity.RESULT_OK) {
            val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            val code = message?.let { Regex("\\d{4}").find(DigitUtils.normalizeDigits(it)) }
            if (code != null) currentOnCode(code.value)
        }
    }
    DisposableEffect(context) {
        val receiver = SmsConsentReceiver { launcher.launch(it) }
        var registered = false
        try {
            SmsRetriever.getClient(context).startSmsUserConsent(null)
                .addOnFailureListener { Log.w("SmsUserConsent", "SMS User Consent not started", it) }
            // Only senders holding the permission (Play services) can deliver the broadcast.
            ContextCompat.registerReceiver(
                context,
                receiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),
                SmsRetriever.SEND_PERMISSION,
                null,
                ContextCompat.RECEIVER_EXPORTED,
            )
            // True only once registration succeeded, so dispose unregisters only what was registered.
            registered = true
        } catch (error: Exception) {
            Log.w("SmsUserConsent", "SMS User Consent not started", error)
        }
        onDispose {
            if (registered) context.unregisterReceiver(receiver)
        }
    }
}
