package app.data;

import app.social.AppConfig;
import app.social.AppConfigFactory;

/**
 * Provider for the AppConfig binding; rejects a null result as Dagger requires.
 */
public abstract class ServiceModule implements eb.d_2 {
    public static AppConfig provideAppConfig() {
        AppConfig config = AppConfigFactory.create();
        // Failing here surfaces a missing config at injection rather than later as a null.
        if (config == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return config;
    }

}
