/*
 * Serves four lazily requested values from one context, chosen by id. Id 0 returns the
 * "app_config" preferences, id 1 returns the application context, and id 2 returns a Boolean
 * saying whether the active network offers internet. Any other id finishes the context when it is
 * an Activity and returns Unit.
 */
package app.data;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Lazy initializers selected by id: app config preferences, the application context,
 * an internet-availability check, and finishing the hosting activity.
 */
public final class SettingsFactory implements Function0<Object> {
    public final int id;
    public final Context context;

    public SettingsFactory(Context context, int id) {
        this.id = id;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (this.id) {
            case 0:
                // Mode 0 is Context.MODE_PRIVATE.
                result = this.context.getSharedPreferences("app_config", 0);
                return result;
            case 1:
                result = this.context.getApplicationContext();
                return result;
            case 2:
                ConnectivityManager connectivity = this.context.getSystemService(ConnectivityManager.class);
                // Without a connectivity service the device is assumed online.
                boolean online = true;
                if ( connectivity != null ) {
                    Network network = connectivity.getActiveNetwork();
                    // No active network, or no capabilities for it, counts as offline; only the
                    // INTERNET capability is checked.
                    NetworkCapabilities capabilities = network != null ? connectivity.getNetworkCapabilities(network) : null;
                    online = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
                }
                result = Boolean.valueOf(online);
                return result;
            // Ids 3 and above, and negative ids, all land here.
            default:
                Context ctx = this.context;
                Activity activity = null;
                // For a context that is not an Activity, such as the application context, nothing
                // happens beyond returning Unit.
                if ( ctx instanceof Activity ) {
                    activity = (Activity) ctx;
                }
                if ( activity != null ) {
                    activity.finish();
                }
                result = Unit.INSTANCE;
                return result;
        }
    }

}
