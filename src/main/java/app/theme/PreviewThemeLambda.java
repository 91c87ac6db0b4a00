/*
 * Both kinds share palette and content. Kind 0 replays PreviewTheme with its stored changed flags,
 * while kind 1 reads the flags the composer passes on each call, so its stored changed stays 0.
 */
package app.theme;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The two lambdas of AppTheme.PreviewTheme, chosen by kind: 1 is the content it hands AppTheme
 * (the palette laid over the colour scheme, or the content as it is without one), 0 its restart.
 */
public final class PreviewThemeLambda implements Function2<Composer, Integer, Unit> {
    public final int kind;
    public final BoolUtils palette;
    public final ComposableLambda content;
    public final int changed;

    /** The content lambda; kind is 1. */
    public PreviewThemeLambda(BoolUtils palette, ComposableLambda content, int kind, byte unused) {
        this.kind = kind;
        this.palette = palette;
        this.content = content;
        this.changed = 0;
    }

    /** The restart lambda. */
    public PreviewThemeLambda(BoolUtils palette, ComposableLambda content, int changed) {
        this.kind = 0;
        this.palette = palette;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer changedFlags) {
        if (kind == 0) {
            AppTheme.PreviewTheme(palette, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
        }
        // Low two flag bits equal to 2 mean nothing changed; if the composer is also skipping, the
        // previous output is kept instead of recomposing.
        if ((changedFlags & 3) != 2 || !composer.getSkipping()) {
            if (palette == null) {
                // Separate group keys for the two branches let the composer tell which branch ran
                // and replace the other's group rather than reuse it.
                composer.startReplaceGroup(-863610737);
                content.invoke(composer, 0);
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-863610736);
                // The scheme read from the surrounding MaterialTheme is the base, so only the
                // palette's surfaces, text, outline and primary change while shapes and typography
                // stay the theme's.
                MaterialThemeKt.MaterialTheme(
                        ComposeInterop.overlay(MaterialTheme.INSTANCE.getColorScheme(composer, 6), palette),
                        AppTheme.shapes, AppTypography.typography, (Function2) content, composer, 0, 0);
                composer.endReplaceGroup();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
