/*
 * Wraps a caller's composable content in MaterialTheme, choosing the dark or light palette from
 * isDark and using the app's shapes and typography in both cases; Compose calls it as a
 * two-argument composable lambda.
 */
package app.ui;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;

import app.theme.AppTheme;
import app.theme.AppTypography;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * AppTheme's content: the Material theme in the dark or light colours, with the app's shapes and
 * type, around the caller's content.
 */
public final class BackFunctionReference implements Function2<Composer, Integer, Unit> {
    public final boolean isDark;
    public final ComposableLambda content;

    public BackFunctionReference(boolean isDark, ComposableLambda content) {
        this.isDark = isDark;
        this.content = content;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The theme is drawn again unless the low two bits of changed equal 2 and the composer
        // allows skipping; in that case skipToGroupEnd keeps the previous output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            MaterialThemeKt.MaterialTheme(isDark ? AppTheme.darkColors : AppTheme.lightColors, AppTheme.shapes,
                    AppTypography.typography, (Function2) content, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
