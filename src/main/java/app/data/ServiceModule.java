package app.data;

import app.social.AppConfig;
import app.auth.ServerDateInterceptor;

import okhttp3.Interceptor;

/**
 * Provider for the AppConfig binding; rejects a null result as Dagger requires.
 */
public abstract class ServiceModule {
    /** Network interceptor of both HTTP clients: keeps the server's clock offset. */
    public static final Interceptor networkInterceptor = new ServerDateInterceptor();

    public static AppConfig provideAppConfig() {
        AppConfig config = new AppConfig();
        // Failing here surfaces a missing config at injection rather than later as a null.
        if (config == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return config;
    }

}
