package app.theme;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.data.FontSize;
import app.data.ThemeMode;
import app.dispatch.DispatchLambda;
import app.alriren.ActionDispatcher2;
import app.plandetail.StateFactory;
import app.social.AppConfig;
import app.social.LocaleManager;
import app.ui.BackFunctionReference;

import c1.b3_2;
import c1.c1_2;
import c1.d0_2;
import c1.n_2;
import c1.s_2;
import c1.w1_2;
import c1.y1_2;

import j9.v_2;

import o2.n1_2;

import v1.o_2;

import app.ui.n6;
import app.ui.v0;
import app.ui.x0_2;

/**
 * Composable theme entry points, plus the static colors, shapes and palettes they use.
 */
public abstract class AppTheme {
    /**
     * Arguments are positional, so their order must match the parameter order of x0_2.e. Several
     * slots reuse the same color.
     */
    public static final v0 lightColors = x0_2.e(
        GroupDetailUiState.primary, GroupDetailUiState.onPrimary, GroupDetailUiState.primaryContainer,
        GroupDetailUiState.onPrimaryContainer, GroupDetailUiState.inversePrimary, GroupDetailUiState.onPrimary,
        GroupDetailUiState.onSecondary, GroupDetailUiState.secondaryContainer,
        GroupDetailUiState.onSecondaryContainer, GroupDetailUiState.tertiary, GroupDetailUiState.onTertiary,
        GroupDetailUiState.tertiaryContainer, GroupDetailUiState.onTertiary, GroupDetailUiState.background,
        GroupDetailUiState.onBackground, GroupDetailUiState.surface, GroupDetailUiState.onSurface,
        GroupDetailUiState.surfaceVariant, GroupDetailUiState.onSurfaceVariant, GroupDetailUiState.background,
        GroupDetailUiState.onSurfaceVariant, GroupDetailUiState.tertiary, 850924816, 13);
    /**
     * Arguments map to the v0 constructor by position, so reordering them silently swaps colors.
     */
    public static final v0 darkColors = new v0(
        AppPalette.primary, AppPalette.secondary, GroupDetailUiState.onPrimaryContainer,
        GroupDetailUiState.primaryContainer, b1.c_2.b, GroupDetailUiState.onSecondary, b1.c_2.f, b1.c_2.k,
        b1.c_2.g, GroupDetailUiState.secondaryContainer, b1.c_2.h, b1.c_2.p,
        b1.c_2.i, AppPalette.tertiary, AppPalette.error, AppPalette.surface,
        AppPalette.error, AppPalette.background, AppPalette.outline, AppPalette.primary,
        b1.c_2.c, b1.c_2.a, GroupDetailUiState.onSurface, b1.c_2.d,
        GroupDetailUiState.surface, b1.c_2.e, GroupDetailUiState.surfaceVariant, AppPalette.divider,
        b1.c_2.j, b1.c_2.l, b1.c_2.o, AppPalette.background,
        AppPalette.divider, b1.c_2.m, AppPalette.tertiary, b1.c_2.n);
    /**
     * Five corner sizes, passed from extra small to extra large.
     */
    public static final n6 shapes = new n6(
        h0.e_2.a(CornerSizes.extraSmall), h0.e_2.a(CornerSizes.small),
        h0.e_2.a(CornerSizes.medium), h0.e_2.a(CornerSizes.large),
        h0.e_2.a(CornerSizes.extraLarge));
    public static final b3_2 localLayoutStyle = new b3_2(new StateFactory(6));
    public static final BoolUtils lightPalette = new BoolUtils(o_2.d(4279046672L), o_2.d(4278201630L),
        o_2.d(4279771677L), o_2.d(4280298534L), o_2.d(4280694060L), o_2.d(4293721589L), o_2.d(4291548641L),
        o_2.d(4287931320L), o_2.d(4281652121L));
    public static final BoolUtils darkPalette = new BoolUtils(o_2.d(4278588688L), o_2.d(4278984473L),
        o_2.d(4278984473L), o_2.d(4279447590L), o_2.d(4279646254L), o_2.d(4294507260L), o_2.d(4291548641L),
        o_2.d(4287931320L), GroupDetailUiState.primaryContainer);
    public static final d0_2 localContentSpec = new d0_2(new StateFactory(7));

    public static final void AppTheme(ThemeMode themeMode, FontSize fontSize, AppConfig appConfig,
            k1.d_2 composableLambda, s_2 composer, int changed, int defaults) {
        composer.X(-1858873794);
        // Each parameter owns a 3-bit slot in the change flags: 4 means changed and 2 means
        // unchanged. themeMode uses bits 0-2, and a null themeMode counts as ordinal -1.
        int dirty = changed | (composer.d(themeMode == null ? -1 : themeMode.ordinal()) ? 4 : 2);
        int fontSizeDefault = defaults & 2;
        // fontSize uses bits 3-5 and is forced to 0x30 when defaulted. 0x80 marks appConfig as
        // unchanged without comparing it.
        int dirty2 = (fontSizeDefault != 0 ? dirty | 0x30
                : (composer.d(fontSize != null ? fontSize.ordinal() : -1) ? 32 : 16) | dirty) | 0x80;
        boolean isDark = false;
        FontSize fontSize1;
        AppConfig appConfig1;
        // The body is skipped only when all four slots read unchanged: 1170 is 2 in each slot (2 +
        // 16 + 128 + 1024).
        if (composer.N(dirty2 & 1, (dirty2 & 0x493) != 1170)) {
            composer.S();
            // On a recomposition where defaults were already applied, the passed values are kept
            // as they are.
            if ((changed & 1) != 0 && !composer.x()) {
                composer.Q();
                fontSize1 = fontSize;
                appConfig1 = appConfig;
            } else {
                // Bit 2 of defaults means fontSize was omitted, so it falls back to MEDIUM.
                if (fontSizeDefault != 0) {
                    fontSize1 = FontSize.MEDIUM;
                } else {
                    fontSize1 = fontSize;
                }
                // In this branch appConfig is always replaced by the default config, whatever was
                // passed.
                appConfig1 = LocaleManager.defaultConfig();
            }
            composer.q();
            // themeMode must not be null here. Ordinal 0 follows the system, 1 stays light, 2
            // forces dark and any other ordinal throws.
            int ordinal = themeMode.ordinal();
            if (ordinal != 0) {
                if (ordinal == 1) {
                    composer.W(1599438386);
                    composer.p(false);
                } else {
                    if (ordinal != 2) {
                        composer.W(328686472);
                        composer.p(false);
                        throw new v_2();
                    }
                    composer.W(1599470093);
                    composer.p(false);
                    isDark = true;
                }
            } else {
                // Follow the system night mode.
                boolean systemDark = true;
                composer.W(328687859);
                // 0x30 masks the night bits of uiMode and 32 means night. Any other value,
                // including undefined, counts as light.
                if ((((Configuration) composer.j(AndroidCompositionLocals_androidKt.a)).uiMode & 0x30) != 32) {
                    systemDark = false;
                }
                composer.p(false);
                isDark = systemDark;
            }
            b3_2 localDensity = n1_2.h;
            k3.c_2 density = (k3.c_2) composer.j(localDensity);
            b3_2 localState = ThemeCompanion.localState;
            // This state reaches children through ThemeCompanion.localState.
            HifzState hifzState = isDark ? ThemeCompanion.dark : ThemeCompanion.light;
            w1_2[] arr = new w1_2[4];
            arr[0] = localState.a(hifzState);
            arr[1] = localLayoutStyle.a(appConfig1);
            // Layout is always right-to-left and the font scale follows the chosen font size.
            arr[2] = n1_2.n.a(k3.m_2.Rtl);
            float densityValue = density.getDensity();
            // The chosen size scales the system font scale, e.g. 1.2 × 1.1 gives 1.32. Density
            // itself is passed through unchanged.
            float fontScale = density.n() * fontSize1.scale;
            arr[3] = localDensity.a(new k3.d_2(densityValue, fontScale));
            c1.b_2.b(arr, k1.j.d(719039230, new BackFunctionReference(isDark, composableLambda), composer),
                    composer, 56);
        } else {
            composer.Q();
            fontSize1 = fontSize;
            appConfig1 = appConfig;
        }
        // The restart lambda gets the resolved fontSize and appConfig together with the original
        // flags.
        y1_2 scopeUpdater = composer.r();
        if (scopeUpdater != null) {
            scopeUpdater.d = new ActionDispatcher2(themeMode, fontSize1, appConfig1, composableLambda, changed,
                    defaults);
        }
    }

    /**
     * A null boolUtils gives the light theme and any other value gives the dark one.
     */
    public static final void PreviewTheme(BoolUtils boolUtils, k1.d_2 composableLambda, s_2 composer, int changed) {
        composer.X(1745294374);
        int dirty = (composer.f(boolUtils) ? 4 : 2) | changed;
        // Runs unless both boolUtils and the content lambda are known unchanged (2 + 16 = 18).
        if (composer.N(dirty & 1, (dirty & 0x13) != 18)) {
            // defaults 6 marks fontSize (2) and appConfig (4) as omitted, so AppTheme falls back
            // to MEDIUM and the default config.
            AppTheme(boolUtils == null ? ThemeMode.LIGHT : ThemeMode.DARK, null, null,
                    k1.j.d(-863610738, new PreviewThemeLambda(boolUtils, composableLambda, 1, (byte) 0), composer),
                    composer, 3072, 6);
        } else {
            composer.Q();
        }
        y1_2 scopeUpdater = composer.r();
        if (scopeUpdater != null) {
            scopeUpdater.d = new PreviewThemeLambda(boolUtils, composableLambda, changed);
        }
    }

    public static final void ProvideLayoutDirection(BoolUtils boolUtils, s_2 composer, int changed) {
        composer.X(1474855785);
        int dirty = (composer.f(boolUtils) ? 4 : 2) | changed;
        y1_2 scopeUpdater;
        ProvideLayoutDirectionLambda updater;
        if (composer.N(dirty & 1, (dirty & 3) != 2)) {
            c1_2 contentSpec = (c1_2) composer.j(localContentSpec);
            // Without a content spec nothing is applied, but a restart lambda is still registered
            // before returning.
            if (contentSpec == null) {
                scopeUpdater = composer.r();
                if (scopeUpdater != null) {
                    updater = new ProvideLayoutDirectionLambda(boolUtils, changed, 0);
                    scopeUpdater.d = updater;
                    return;
                }
                return;
            }
            // The effect is rebuilt when contentSpec changed, when the boolUtils slot reads
            // changed (4), or when the slot holds n_2.a. Otherwise the cached effect is reused.
            boolean invalid = composer.f(contentSpec) | ((dirty & 0xe) == 4);
            Object effect = composer.K();
            if (invalid || effect == n_2.a) {
                effect = new DispatchLambda(23, contentSpec, boolUtils);
                composer.g0(effect);
            }
            c1.b_2.d(contentSpec, boolUtils, (ed.c_2) effect, composer);
        } else {
            composer.Q();
        }
        scopeUpdater = composer.r();
        if (scopeUpdater == null) {
            return;
        }
        updater = new ProvideLayoutDirectionLambda(boolUtils, changed, 1);
        scopeUpdater.d = updater;
    }

    // While the dark state is active, dark colors are blended halfway toward a fixed color.
    public static final long adjustForDarkMode(long color, s_2 composer) {
        // Only colors whose o_2.p value is below 0.3 are blended, and only in the dark state. All
        // other colors are returned as they are.
        if (((HifzState) composer.j(ThemeCompanion.localState)).isDark && o_2.p(color) < 0.3F) {
            long target = v1.s_2.c;
            w1.l_2 colorSpace = w1.d_2.x;
            // Both colors are converted into one color space so their channels can be mixed
            // directly.
            long from = v1.s_2.a(color, colorSpace);
            long to = v1.s_2.a(target, colorSpace);
            float fromAlpha = v1.s_2.d(from);
            float fromRed = v1.s_2.h(from);
            float fromGreen = v1.s_2.g(from);
            float fromBlue = v1.s_2.e(from);
            float toAlpha = v1.s_2.d(to);
            float toRed = v1.s_2.h(to);
            float toGreen = v1.s_2.g(to);
            float toBlue = v1.s_2.e(to);
            // The fraction is fixed at 0.5, so the clamps below never change it.
            float fraction = 0.5F;
            if (0.5F < 0.0F) {
                fraction = 0.0F;
            }
            if (fraction > 1.0F) {
                fraction = 1.0F;
            }
            // Every channel, alpha included, moves halfway, e.g. red 0.1 toward 0.9 gives 0.5. The
            // result is converted to the color space of target.
            color = v1.s_2.a(o_2.i(r9.b_2.B(fromRed, toRed, fraction), r9.b_2.B(fromGreen, toGreen, fraction),
                    r9.b_2.B(fromBlue, toBlue, fraction), r9.b_2.B(fromAlpha, toAlpha, fraction), colorSpace),
                    v1.s_2.f(target));
        }
        return color;
    }
}
