package app.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * AppTheme.ProvideLayoutDirection's restart. Kind 0 is registered when no holder was provided,
 * kind 1 after the effect; both run it again the same way.
 */
public final class ProvideLayoutDirectionLambda implements Function2<Composer, Integer, Unit> {
    public final BoolUtils palette;
    public final int changed;
    public final int kind;

    public ProvideLayoutDirectionLambda(BoolUtils palette, int changed, int kind) {
        this.palette = palette;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        AppTheme.ProvideLayoutDirection(palette, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
