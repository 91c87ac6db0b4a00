/*
 * Packages the arguments of one composable call into a two-argument function that receives the
 * Composer and an Integer, with kind choosing which screen or widget function runs. Each
 * constructor puts its parameters into the generic first to fourth fields in its own order, and
 * the matching case casts them back from those same fields, so a constructor and its case must be
 * changed together. The flags field carries either a changed mask or a plain data value depending
 * on the case.
 */
package app.alriren;

import app.calendar.GroupDetailScreenKt;
import app.calendar.GroupState;
import app.challenge.ChallengeScreensKt;
import app.challenge.ChallengeUiState;
import app.core.tasks.NamazScreen;
import app.data.FontSize;
import app.data.ThemeMode;
import app.home.MainShellNavHandler;
import app.jobs.UiComponents;
import app.library.ui.DownloadProgressInfo;
import app.library.ui.DownloadState;
import app.library.ui.QuranUiKt;
import app.social.AppConfig;
import app.theme.AppTheme;
import c1.Composer;
import callbacks.Function0;
import callbacks.Function1;
import callbacks.Function2;
import ir.quatalix.app.core.network.ChallengeDto;
import ir.quatalix.app.core.network.GroupDetailDto;
import pc.Unit;

import java.util.ArrayList;

/** Composable-function dispatcher; see [kind] for the shape. */
public final class ActionDispatcher2 implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final int flags;

    /**
     * Stores value in flags; cases 0 and 2 read flags back as a leading data argument rather than
     * as a change mask.
     */
    public ActionDispatcher2(int value, Object first, Object second, Function1 third, Object fourth, int changed, int __kind) {
        this.kind = __kind;
        
        this.flags = value;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind 1 and fills the fields in the order case 1 reads them: onRetry goes to first and
     * progress to second.
     */
    public ActionDispatcher2(DownloadProgressInfo progress, DownloadState theme, Function0 onRetry, k1.d_2 content, int $$changed) {
        this.kind = 1;
        
        this.second = progress;
        this.third = theme;
        this.first = onRetry;
        this.fourth = content;
        this.flags = $$changed;
    }

    /**
     * Fixes kind 4: title goes to second and isChecked to first, matching the casts in case 4.
     */
    public ActionDispatcher2(String title, int $$changed, Function0 isChecked, Function0 subtitle, Function0 $this$AppCard, int __kind) {
        this.kind = 4;
        
        this.second = title;
        this.flags = $$changed;
        this.first = isChecked;
        this.third = subtitle;
        this.fourth = $this$AppCard;
    }

    public ActionDispatcher2(String title, int value, Function1 onValueChange, jd.d_2 onConfirm, Function1 $$changed, int __kind) {
        this.kind = 5;
        
        this.first = title;
        this.flags = value;
        this.third = onValueChange;
        this.second = onConfirm;
        this.fourth = $$changed;
    }

    public ActionDispatcher2(Object first, Object second, Object third, Object fourth, int $$changed, int __kind) {
        this.kind = __kind;
        
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.flags = $$changed;
    }

    public ActionDispatcher2(ThemeMode themeOverride, FontSize fontSizeOverride, AppConfig config, k1.d_2 content, int changed, int $$changed) {
        this.kind = 7;
        
        this.first = themeOverride;
        this.second = fontSizeOverride;
        this.third = config;
        this.fourth = content;
        this.flags = $$changed;
    }

    /**
     * Fixes kind 9, which has no case of its own and is handled by the default branch.
     */
    public ActionDispatcher2(ChallengeDto challenge, ChallengeUiState state, MainShellNavHandler nav, Function0 onAdminClick, int $$changed) {
        this.kind = 9;
        
        this.second = challenge;
        this.third = state;
        this.fourth = nav;
        this.first = onAdminClick;
        this.flags = $$changed;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                // Every case casts p1 to the Composer and unboxes p2 only as a type check; the
                // unboxed value is discarded.
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Because flags is data here, the mask passed on is just updateChangedFlags(1).
                HifzScreens3.hifzScreen(flags, (Function0) first, (Function2) second, (Function1) third, (HifzTutorialViewModel) fourth, $composer, c1.b_2.updateChangedFlags(1));
                break;
            }
            case 1: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                // The stored mask has its low bit set before conversion: flags 6 becomes 7, and 7
                // stays 7.
                QuranUiKt.DownloadStateContent((DownloadProgressInfo) second, (DownloadState) third, (Function0) first, (k1.d_2) fourth, $composer, c1.b_2.updateChangedFlags(flags | 1));
                break;
            }
            case 2: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                QuranUiKt.PinnedList(flags, (String) first, (ArrayList) second, (Function1) third, (Function1) fourth, $composer, c1.b_2.updateChangedFlags(1));
                break;
            }
            case 3: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                GroupDetailScreenKt.GroupInfoCard((GroupState) first, (GroupDetailDto) second, (Function1) third, (Function1) fourth, $composer, c1.b_2.updateChangedFlags(flags | 1));
                break;
            }
            case 4: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                NamazScreen.prayerCard((String) second, flags, (Function0) first, (Function0) third, (Function0) fourth, $composer, c1.b_2.updateChangedFlags(1));
                break;
            }
            case 5: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Passes a fixed mask and hands flags to TimePickerField as its second data
                // argument.
                UiComponents.TimePickerField((String) first, flags, (Function1) third, (jd.d_2) second, (Function1) fourth, $composer, c1.b_2.updateChangedFlags(24961));
                break;
            }
            case 6: {
                // Unlike the other cases, flags is converted first and the low bit is set on the
                // result, and third and fourth are passed without casts.
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                ((k1.d_2) first).f((p0.b_2) second, third, fourth, $composer, c1.b_2.updateChangedFlags(flags) | 1);
                break;
            }
            case 7: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Passes a fixed mask as the changed argument and flags as the final argument
                // after it.
                AppTheme.AppTheme((ThemeMode) first, (FontSize) second, (AppConfig) third, (k1.d_2) fourth, $composer, c1.b_2.updateChangedFlags(3073), flags);
                break;
            }
            case 8: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                t0.a1_2.c((o1.r_2) first, (t0.c0_2) second, (Function1) third, (k1.d_2) fourth, $composer, c1.b_2.updateChangedFlags(flags | 1));
                break;
            }
            // Any kind above 8, including the kind 9 constructor's, lands here.
            default: {
                Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                ChallengeScreensKt.ChallengeBody((ChallengeDto) second, (ChallengeUiState) third, (MainShellNavHandler) fourth, (Function0) first, $composer, c1.b_2.updateChangedFlags(flags | 1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
