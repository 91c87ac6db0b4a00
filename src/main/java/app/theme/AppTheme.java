/*
 * Builds the app's Material color schemes, shapes and palettes, and wraps content in a theme that
 * picks dark or light, forces right-to-left layout and scales fonts. AppTheme resolves its
 * defaults, decides darkness, then gives the content colors, a layout config, a direction and a
 * density through composition locals. PreviewTheme drives AppTheme from a palette argument.
 * ProvideLayoutDirection writes a palette into the state holder found in localContentSpec for as
 * long as it stays composed. adjustForDarkMode reads the dark flag of the colors AppTheme provides
 * and lightens dark colors with it.
 */
package app.theme;

import android.content.res.Configuration;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.Shapes;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.colorspace.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.util.MathHelpersKt;

import app.data.FontSize;
import app.data.ThemeMode;
import app.social.AppConfig;
import app.social.LocaleManager;
import app.ui.BackFunctionReference;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class AppTheme {
    /**
     * Arguments are positional, so their order must match the parameter order of
     * ComposeInterop.lightColorScheme. Several
     * slots reuse the same color.
     */
    public static final ColorScheme lightColors = ComposeInterop.lightColorScheme(
        GroupDetailUiState.primary, GroupDetailUiState.onPrimary, GroupDetailUiState.primaryContainer,
        GroupDetailUiState.onPrimaryContainer, GroupDetailUiState.inversePrimary, GroupDetailUiState.onPrimary,
        GroupDetailUiState.onSecondary, GroupDetailUiState.secondaryContainer,
        GroupDetailUiState.onSecondaryContainer, GroupDetailUiState.tertiary, GroupDetailUiState.onTertiary,
        GroupDetailUiState.tertiaryContainer, GroupDetailUiState.onTertiary, GroupDetailUiState.background,
        GroupDetailUiState.onBackground, GroupDetailUiState.surface, GroupDetailUiState.onSurface,
        GroupDetailUiState.surfaceVariant, GroupDetailUiState.onSurfaceVariant, GroupDetailUiState.background,
        GroupDetailUiState.onSurfaceVariant, GroupDetailUiState.tertiary);
    /**
     * Arguments map to the ColorScheme constructor by position, so reordering them silently swaps colors.
     */
    public static final ColorScheme darkColors = ComposeInterop.colorScheme(
        AppPalette.primary, AppPalette.secondary, GroupDetailUiState.onPrimaryContainer,
        GroupDetailUiState.primaryContainer, DarkColorTokens.InversePrimary, GroupDetailUiState.onSecondary, DarkColorTokens.OnSecondary, DarkColorTokens.SecondaryContainer,
        DarkColorTokens.OnSecondaryContainer, GroupDetailUiState.secondaryContainer, DarkColorTokens.OnTertiary, DarkColorTokens.TertiaryContainer,
        DarkColorTokens.OnTertiaryContainer, AppPalette.tertiary, AppPalette.error, AppPalette.surface,
        AppPalette.error, AppPalette.background, AppPalette.outline, AppPalette.primary,
        DarkColorTokens.InverseSurface, DarkColorTokens.InverseOnSurface, GroupDetailUiState.onSurface, DarkColorTokens.OnError,
        GroupDetailUiState.surface, DarkColorTokens.OnErrorContainer, GroupDetailUiState.surfaceVariant, AppPalette.divider,
        DarkColorTokens.Scrim, DarkColorTokens.SurfaceBright, DarkColorTokens.SurfaceDim, AppPalette.background,
        AppPalette.divider, DarkColorTokens.SurfaceContainerHighest, AppPalette.tertiary, DarkColorTokens.SurfaceContainerLowest);
    /**
     * Material Shapes takes extraSmall, small, medium, large and extraLarge in that order, which
     * matches the CornerSizes fields passed here.
     */
    public static final Shapes shapes = new Shapes(
        ComposeInterop.roundedCornerShape(CornerSizes.extraSmall), ComposeInterop.roundedCornerShape(CornerSizes.small),
        ComposeInterop.roundedCornerShape(CornerSizes.medium), ComposeInterop.roundedCornerShape(CornerSizes.large),
        ComposeInterop.roundedCornerShape(CornerSizes.extraLarge));
    /**
     * This is a static local. Its default comes from LocaleManager.defaultConfig() until AppTheme
     * provides a config, and a new value recomposes the whole provided subtree, not only the
     * readers.
     */
    public static final ProvidableCompositionLocal<AppConfig> localLayoutStyle =
            CompositionLocalKt.staticCompositionLocalOf(() -> LocaleManager.defaultConfig());
    /**
     * Nine colors are passed to BoolUtils by position; the dark counterpart below fills the same
     * nine slots.
     */
    public static final BoolUtils lightPalette = new BoolUtils(ColorKt.Color(4279046672L), ColorKt.Color(4278201630L),
        ColorKt.Color(4279771677L), ColorKt.Color(4280298534L), ColorKt.Color(4280694060L), ColorKt.Color(4293721589L), ColorKt.Color(4291548641L),
        ColorKt.Color(4287931320L), ColorKt.Color(4281652121L));
    /**
     * The last slot reuses a GroupDetailUiState color instead of a literal.
     */
    public static final BoolUtils darkPalette = new BoolUtils(ColorKt.Color(4278588688L), ColorKt.Color(4278984473L),
        ColorKt.Color(4278984473L), ColorKt.Color(4279447590L), ColorKt.Color(4279646254L), ColorKt.Color(4294507260L), ColorKt.Color(4291548641L),
        ColorKt.Color(4287931320L), GroupDetailUiState.primaryContainer);
    /**
     * The default is null, so ProvideLayoutDirection does nothing unless an ancestor provides a
     * holder. Structural equality means providing an equal holder does not notify readers.
     */
    public static final ProvidableCompositionLocal<MutableState<ThemeState>> localContentSpec =
            CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> null);

    /**
     * Takes compiler-style parameters: changed carries per-parameter change bits from the caller,
     * and defaults & 2 marks fontSize as taking its default. The content runs through a remembered
     * lambda that also receives the dark flag.
     */
    public static final void AppTheme(ThemeMode themeMode, FontSize fontSize, AppConfig appConfig,
            ComposableLambda composableLambda, Composer composer, int changed, int defaults) {
        composer.startRestartGroup(-1858873794);
        // The themeMode bits are 4 if its ordinal differs from the last composition and 2
        // otherwise; a null mode is compared as ordinal -1.
        int dirty = changed | (composer.changed(themeMode == null ? -1 : themeMode.ordinal()) ? 4 : 2);
        int fontSizeDefault = defaults & 2;
        // fontSize gets 0x30 when defaulted, or else 32 or 16 by change. 0x80 is always added for
        // appConfig, which is never compared.
        int dirty2 = (fontSizeDefault != 0 ? dirty | 0x30
                : (composer.changed(fontSize != null ? fontSize.ordinal() : -1) ? 32 : 16) | dirty) | 0x80;
        boolean isDark = false;
        FontSize fontSize1;
        AppConfig appConfig1;
        // The body is skipped only when every tracked parameter reads unchanged (dirty2 & 0x493
        // equals 0x492) and the composer allows skipping.
        if ((dirty2 & 0x493) != 1170 || !composer.getSkipping()) {
            composer.startDefaults();
            // When bit 1 of changed is set and defaults are still valid, the defaults group is
            // skipped and the passed fontSize and appConfig are used.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                fontSize1 = fontSize;
                appConfig1 = appConfig;
            } else {
                // Example: PreviewTheme passes defaults 6, so fontSizeDefault is 2 and its null
                // fontSize becomes MEDIUM.
                if (fontSizeDefault != 0) {
                    fontSize1 = FontSize.MEDIUM;
                } else {
                    fontSize1 = fontSize;
                }
                appConfig1 = LocaleManager.defaultConfig();
            }
            composer.endDefaults();
            // Ordinal 0 follows the system setting, 1 keeps isDark false and 2 forces dark. Any
            // other value closes its group and throws NoWhenBranchMatchedException.
            int ordinal = themeMode.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    composer.startReplaceGroup(1599438386);
                    composer.endReplaceGroup();
                } else {
                    if (ordinal != 2) {
                        composer.startReplaceGroup(328686472);
                        composer.endReplaceGroup();
                        throw new NoWhenBranchMatchedException();
                    }
                    composer.startReplaceGroup(1599470093);
                    composer.endReplaceGroup();
                    isDark = true;
                }
            } else {
                // Follow the system night mode.
                boolean systemDark = true;
                composer.startReplaceGroup(328687859);
                // UI_MODE_NIGHT_MASK is 0x30 and UI_MODE_NIGHT_YES is 0x20, so systemDark stays
                // true only for a configuration in night mode.
                if ((((Configuration) composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).uiMode & 0x30) != 32) {
                    systemDark = false;
                }
                composer.endReplaceGroup();
                isDark = systemDark;
            }
            ProvidableCompositionLocal<Density> localDensity = CompositionLocalsKt.getLocalDensity();
            // The surrounding density is read before it is overridden, so the new Density starts
            // from the screen's own values.
            Density density = composer.consume(localDensity);
            ProvidableCompositionLocal<AppColors> localState = ThemeCompanion.LocalAppColors;
            // This state reaches children through ThemeCompanion.LocalAppColors.
            AppColors hifzState = isDark ? ThemeCompanion.DarkAppColors : ThemeCompanion.LightAppColors;
            ProvidedValue<?>[] arr = new ProvidedValue<?>[4];
            arr[0] = localState.provides(hifzState);
            arr[1] = localLayoutStyle.provides(appConfig1);
            // Layout is always right-to-left and the font scale follows the chosen font size.
            arr[2] = CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl);
            float densityValue = density.getDensity();
            // Example: a system font scale of 1.2 and a fontSize scale of 1.1 give 1.32, while the
            // pixel density is kept as it is.
            float fontScale = density.getFontScale() * fontSize1.scale;
            arr[3] = localDensity.provides(DensityKt.Density(densityValue, fontScale));
            // The four provided values hold for everything composed inside. The content lambda is
            // remembered and wrapped together with the dark flag.
            CompositionLocalKt.CompositionLocalProvider(arr, (Function2) ComposableLambdaKt.rememberComposableLambda(719039230, true,
                    new BackFunctionReference(isDark, composableLambda), composer, 54), composer, 56);
        } else {
            // When the body is skipped, the inputs pass through unchanged so the restart below
            // still records them.
            composer.skipToGroupEnd();
            fontSize1 = fontSize;
            appConfig1 = appConfig;
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        // A null updater means nothing will restart this group. Otherwise AppThemeRestart replays
        // the call with the resolved fontSize and appConfig and the original flags.
        if (scopeUpdater != null) {
            scopeUpdater.updateScope(new AppThemeRestart(themeMode, fontSize1, appConfig1, composableLambda, changed,
                    defaults));
        }
    }

    /**
     * Chooses LIGHT for a null palette and DARK otherwise. It leaves fontSize and appConfig to
     * their defaults (defaults 6) and hands the palette and content to the inner lambda.
     */
    public static final void PreviewTheme(BoolUtils boolUtils, ComposableLambda composableLambda, Composer composer, int changed) {
        composer.startRestartGroup(1745294374);
        int dirty = (composer.changed(boolUtils) ? 4 : 2) | changed;
        // Skips only when the palette reads unchanged (dirty & 0x13 equals 0x12) and the composer
        // allows skipping.
        if ((dirty & 0x13) != 18 || !composer.getSkipping()) {
            AppTheme(boolUtils == null ? ThemeMode.LIGHT : ThemeMode.DARK, null, null,
                    ComposableLambdaKt.rememberComposableLambda(-863610738, true,
                            new PreviewThemeLambda(boolUtils, composableLambda, 1, (byte) 0), composer, 54),
                    composer, 3072, 6);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater != null) {
            // The restart rebuilds the preview with the caller's own changed bits.
            scopeUpdater.updateScope(new PreviewThemeLambda(boolUtils, composableLambda, changed));
        }
    }

    /**
     * Publishes a palette into the ThemeState holder found in localContentSpec while this call
     * stays in composition.
     */
    public static final void ProvideLayoutDirection(BoolUtils boolUtils, Composer composer, int changed) {
        composer.startRestartGroup(1474855785);
        int dirty = (composer.changed(boolUtils) ? 4 : 2) | changed;
        ScopeUpdateScope scopeUpdater;
        ProvideLayoutDirectionLambda updater;
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            MutableState<ThemeState> contentSpec = composer.consume(localContentSpec);
            // With no holder provided, the group is closed at once and a restart updater with a
            // last argument of 0 is registered, so nothing is written.
            if (contentSpec == null) {
                scopeUpdater = composer.endRestartGroup();
                if (scopeUpdater != null) {
                    updater = new ProvideLayoutDirectionLambda(boolUtils, changed, 0);
                    scopeUpdater.updateScope(updater);
                    return;
                }
                return;
            }
            // The effect is rebuilt when contentSpec changed, when the boolUtils slot reads
            // changed (4), or when the slot is empty. Otherwise the cached effect is reused.
            boolean invalid = composer.changed(contentSpec) | ((dirty & 0xe) == 4);
            Object effect = composer.rememberedValue();
            if (invalid || effect == Composer.Companion.getEmpty()) {
                // While shown, the holder carries this palette; on leaving it is cleared again.
                effect = (Function1<Object, Object>) scope -> {
                    contentSpec.setValue(new ThemeState(boolUtils));
                    return new StateDisposableResult(contentSpec, 0);
                };
                composer.updateRememberedValue(effect);
            }
            // DisposableEffect is keyed on the holder and the palette, so a change to either
            // disposes the old result and runs the effect again with the new value.
            EffectsKt.DisposableEffect(contentSpec, boolUtils, (Function1) effect, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        scopeUpdater = composer.endRestartGroup();
        if (scopeUpdater == null) {
            return;
        }
        // Unlike the early return, this restart updater is built with 1 as its last argument.
        updater = new ProvideLayoutDirectionLambda(boolUtils, changed, 1);
        scopeUpdater.updateScope(updater);
    }

    // While the dark state is active, dark colors are blended halfway toward a fixed color.
    public static final long adjustForDarkMode(long color, Composer composer) {
        // Only colors whose luminance is below 0.3 are blended, and only in the dark state. All
        // other colors are returned as they are.
        if (((AppColors) composer.consume(ThemeCompanion.LocalAppColors)).isDark && ComposeInterop.luminance(color) < 0.3F) {
            // Both colors are converted to Oklab so the midpoint is taken in that space rather
            // than in each color's own space.
            long target = ColorKt.Color(4294967295L);
            ColorSpace colorSpace = ColorSpaces.INSTANCE.getOklab();
            long from = ComposeInterop.convert(color, colorSpace);
            long to = ComposeInterop.convert(target, colorSpace);
            float fromAlpha = ComposeInterop.alpha(from);
            float fromRed = ComposeInterop.red(from);
            float fromGreen = ComposeInterop.green(from);
            float fromBlue = ComposeInterop.blue(from);
            float toAlpha = ComposeInterop.alpha(to);
            float toRed = ComposeInterop.red(to);
            float toGreen = ComposeInterop.green(to);
            float toBlue = ComposeInterop.blue(to);
            // This gives a halfway blend: for example, a channel of 0.2 moving toward a target
            // channel of 1.0 becomes 0.2 + (1.0 - 0.2) * 0.5 = 0.6.
            float fraction = 0.5F;
            // The clamp keeps the fraction within 0..1, and at 0.5 neither branch changes it.
            if (0.5F < 0.0F) {
                fraction = 0.0F;
            }
            if (fraction > 1.0F) {
                fraction = 1.0F;
            }
            // The interpolated channels form an Oklab color, which is converted back into the
            // target's color space before it is returned.
            color = ComposeInterop.convert(ColorKt.Color(MathHelpersKt.lerp(fromRed, toRed, fraction), MathHelpersKt.lerp(fromGreen, toGreen, fraction),
                    MathHelpersKt.lerp(fromBlue, toBlue, fraction), MathHelpersKt.lerp(fromAlpha, toAlpha, fraction), colorSpace),
                    ComposeInterop.colorSpace(target));
        }
        return color;
    }
}
