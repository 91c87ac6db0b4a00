// Stand-in for the AdTrace SDK (install attribution), which no package registry serves: it keeps the
// configuration it is started with, locally, and sends nothing.
package io.adtrace.sdk;

/** Attribution tracking; started once from the Application. */
public final class AdTrace {
    private static AdTraceConfig config;

    private AdTrace() {
    }

    public static void onCreate(AdTraceConfig adTraceConfig) {
        config = adTraceConfig;
    }

    /** The configuration tracking was started with, or null before onCreate. */
    public static AdTraceConfig getConfig() {
        return config;
    }
}
