package ir.quatalix;

import ac.ListUtils;

import android.content.Context;
import android.content.res.Configuration;

import g1.BaseApp;

import ga.DependencyModules;

import ic.KoinModule;

import io.adtrace.sdk.AdTrace;
import io.adtrace.sdk.AdTraceConfig;

import ir.quatalix.data.local.AppPref;

import java.util.Locale;

import w2.AppInitializer;

import xc.AppSetup;

import yd.KoinStarter;

public final class QuatalixApplication extends BaseApp {
    @Override
    public void onCreate() {
        super.onCreate();

        Context applicationContext = getApplicationContext();
        AppInitializer.init(applicationContext);

        // Start dependency injection with the app modules
        KoinModule[] koinModules = new KoinModule[]{
                DependencyModules.appModule(),
                DependencyModules.dataModule(),
                DependencyModules.viewModelModule()
        };
        KoinStarter.start(this, this, ListUtils.listOf(koinModules), null, false, null, 28);

        // Set language
        Locale locale = new Locale(AppPref.INSTANCE.getCurrentLocale());
        // Both the default locale and the base context's configuration are set, so
        // locale-sensitive formatting and resource lookups follow the saved choice.
        Locale.setDefault(locale);
        Configuration config = getBaseContext().getResources().getConfiguration();
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

        AppSetup.init(this, true);

        // Ad Trace Analytics
        AdTraceConfig adTraceConfig = new AdTraceConfig(this, "YOUR_ADTRACE_APP_TOKEN", "production");
        // Tracking starts here, after dependency injection, locale and app setup have run, with
        // the environment given as "production".
        AdTrace.onCreate(adTraceConfig);

    }
}
