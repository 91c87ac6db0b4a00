/*
 * Holds the arguments of one AppTheme.AppTheme call and replays them when Compose restarts that
 * call's scope. The only new input on a replay is the composer passed to invoke.
 */
package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import app.data.FontSize;
import app.data.ThemeMode;
import app.social.AppConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * AppTheme's restart: runs it again with the arguments of its last run (fontSize and appConfig
 * as resolved there) when its scope is recomposed.
 */
public final class AppThemeRestart implements Function2<Composer, Integer, Unit> {
    public final ThemeMode themeMode;
    public final FontSize fontSize;
    public final AppConfig appConfig;
    public final ComposableLambda content;
    public final int changed;
    public final int defaults;

    public AppThemeRestart(ThemeMode themeMode, FontSize fontSize, AppConfig appConfig, ComposableLambda content,
            int changed, int defaults) {
        this.themeMode = themeMode;
        this.fontSize = fontSize;
        this.appConfig = appConfig;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Setting bit 0 of the changed flags forces the call, so it runs instead of skipping.
        // updateChangedFlags adapts the stored flags for the new pass, and defaults keeps the same
        // mask, so arguments left to AppTheme are resolved as before.
        AppTheme.AppTheme(themeMode, fontSize, appConfig, content, composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
