// Stand-in for the AdTrace SDK's configuration; see AdTrace.
package io.adtrace.sdk;

import android.content.Context;

/** The app token and environment ("sandbox" or "production") tracking starts with. */
public final class AdTraceConfig {
    public final Context context;
    public final String appToken;
    public final String environment;

    public AdTraceConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }
}
