/*
 * Sets the process up when the application is created. It initialises Kotpref, starts Koin with
 * the app, data and view-model modules, applies the stored locale to the base context's resources,
 * runs AppSetup.init and starts AdTrace with a production config. The steps run in that order, so
 * preferences are initialised before AppPref supplies the locale.
 */
package ir.quatalix;

import android.app.Application;

import android.content.Context;
import android.content.res.Configuration;

import com.chibatching.kotpref.Kotpref;

import ga.DependencyModules;

import org.koin.core.module.Module;

import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.AdTraceConfig;

import ir.quatalix.data.local.AppPref;

import java.util.Locale;

import kotlin.collections.CollectionsKt;

import xc.AppSetup;

import org.koin.android.java.KoinAndroidApplication;
import org.koin.core.context.DefaultContextExtKt;

public final class QuatalixApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        Context applicationContext = getApplicationContext();
        Kotpref.INSTANCE.init(applicationContext);

        // Start dependency injection with the app modules
        Module[] koinModules = new Module[]{
                DependencyModules.appModule(),
                DependencyModules.dataModule(),
                DependencyModules.viewModelModule()
        };
        DefaultContextExtKt.startKoin(KoinAndroidApplication.create(this).modules(CollectionsKt.listOf(koinModules)));

        // Set language
        Locale locale = new Locale(AppPref.INSTANCE.getCurrentLocale());
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        // Locale.setDefault alone leaves resources unchanged. Writing the configuration back
        // through updateConfiguration is what makes the base context's resources use the stored
        // locale.
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        AppSetup.init(this, true);

        // Ad Trace Analytics
        AdTraceConfig adTraceConfig = new AdTraceConfig(this, "YOUR_ADTRACE_APP_TOKEN", "production");
        AdTrace.onCreate(adTraceConfig);

    }
}
