package ir.quatalix.views.main.plans

import android.app.Activity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailabilityLight

/** Whether the device has Google Play services, which the plans list is opened only with. */
object PlayGroundHelper {
    fun checkPlayServices(activity: Activity): Boolean =
        GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(activity) == ConnectionResult.SUCCESS
}
