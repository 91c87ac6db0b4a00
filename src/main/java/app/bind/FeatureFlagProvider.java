package app.bind;

import app.auth.signup.SignupScreensKt;
import app.channel.ChannelScreenKt;
import app.alriren.HifzScreens;
import app.home.HomeScreensKt;
import app.library.ui.LibraryScreensKt;
import app.navigation.actions.PrayerSettingsKt;
import app.profile.ProfileScreensKt;
import charity.CharitySettings;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the fixed feature-flag map. Every key is set to true, and nothing here ever writes false.
 */
public final class FeatureFlagProvider implements ab.a_2, ab.g_2, db.a_2, ActivityEntryPoint {
    public final AppComponent component;
    public final ScopeHolder scope;

    public FeatureFlagProvider(AppComponent component, ScopeHolder scope) {
        this.component = component;
        this.scope = scope;
    }

    /**
     * Each call builds a new map. The LinkedHashMap keeps keys in the order they are put, so
     * anything that iterates the flags sees them in this order.
     */
    public final eb.c_2 provideFeatureFlags() {
        oa.c_2 builder = new oa.c_2(7);
        Boolean trueValue = Boolean.TRUE;
        // The cast assumes the builder's backing field is a LinkedHashMap. Any other map type
        // there throws ClassCastException.
        Map flags = (LinkedHashMap) builder.b;
        flags.put("cc.c", trueValue);
        int signupMarkerFirst = SignupScreensKt.keyMarker;
        flags.put("tb.t", trueValue);
        int signupMarkerSecond = SignupScreensKt.keyMarker;
        flags.put("tb.v", trueValue);
        flags.put("ub.b0", trueValue);
        int channelMarker = ChannelScreenKt.keyMarker;
        flags.put("vb.n", trueValue);
        int charityMarker = CharitySettings.keyMarker;
        flags.put("wb.s", trueValue);
        flags.put("xb.f", trueValue);
        flags.put("yb.c", trueValue);
        flags.put("cc.k", trueValue);
        flags.put("zb.t", trueValue);
        int prayerMarkerFirst = PrayerSettingsKt.keyMarker;
        flags.put("sb.g", trueValue);
        int libraryMarkerFirst = LibraryScreensKt.keyMarker;
        flags.put("gc.n", trueValue);
        int hifzMarkerFirst = HifzScreens.keyMarker;
        flags.put("ac.p0", trueValue);
        int hifzMarkerSecond = HifzScreens.keyMarker;
        flags.put("ac.f2", trueValue);
        flags.put("bc.o", trueValue);
        int homeMarker = HomeScreensKt.keyMarker;
        flags.put("ec.x0", trueValue);
        flags.put("bc.o0", trueValue);
        flags.put("fb.w", trueValue);
        flags.put("fc.g", trueValue);
        int libraryMarkerSecond = LibraryScreensKt.keyMarker;
        flags.put("gc.e0", trueValue);
        flags.put("hc.m", trueValue);
        int prayerMarkerSecond = PrayerSettingsKt.keyMarker;
        flags.put("sb.s", trueValue);
        int prayerMarkerThird = PrayerSettingsKt.keyMarker;
        flags.put("sb.y", trueValue);
        int profileMarkerFirst = ProfileScreensKt.keyMarker;
        flags.put("jc.t", trueValue);
        int profileMarkerSecond = ProfileScreensKt.keyMarker;
        flags.put("jc.w", trueValue);
        int prayerMarkerFourth = PrayerSettingsKt.keyMarker;
        flags.put("sb.z", trueValue);
        flags.put("kc.f", trueValue);
        flags.put("lc.f", trueValue);
        flags.put("mc.j", trueValue);
        flags.put("cc.q", trueValue);
        // Thirty distinct keys are put above, so the map is never empty here. unmodifiableMap is a
        // read-only view, so later writes to builder.b would still show through it.
        Map map = flags.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(flags);
        return new eb.c_2(map);
    }
}
