package callstate

import android.app.Service
import android.os.Build
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.annotation.RequiresApi

/** From API 31: a ringing or answered call stops the playing service (its onDestroy releases the player). */
@RequiresApi(Build.VERSION_CODES.S)
class CallStateCallback(private val service: Service) : TelephonyCallback(), TelephonyCallback.CallStateListener {
    override fun onCallStateChanged(state: Int) {
        when (state) {
            TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_RINGING -> service.stopSelf()
        }
    }
}
