// Host stand-in: Google Play services on the device. The phone has them; Robolectric (the Android host)
// has no Google-signed com.google.android.gms package, so the Play services library finds them missing.
// Here they are present, enabled and up to date. Nothing else of Play services is stood in for.
package ir.quatalix.host;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Registered as a shadow in robolectric.properties, for the tests and the start command alike. */
@Implements(value = GooglePlayServicesUtilLight.class, isInAndroidSdk = false)
public class PlayServicesStandIn {
    /** The library's question to the device: are Play services there, at this version or later. */
    @Implementation
    protected static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return ConnectionResult.SUCCESS;
    }
}
