/*
 * Wraps one of sixteen composable calls in a two-argument function object so it can run later with
 * a composer and an Integer. A constructor records which call to make (kind), the two objects it
 * needs (target and arguments) and an int (changedFlags). invoke switches on kind, casts target
 * and arguments to the types that call expects, and forwards them with the composer. Because each
 * case casts without checking, objects of the wrong type for a kind fail with ClassCastException
 * when invoke runs, not at construction. Every case returns pc.a0_2.a.
 */
package app.ui.lazy;

import app.calendar.PlansScreenKt;
import app.challenge.ChallengeScreensKt;
import app.challenge.ChallengeUiState;
import app.jobs.UiComponents;
import app.library.ui.QuranUiKt;
import app.navigation.actions.CalendarKt;
import app.plans.SettingsScreen;
import app.prayer.PrayerDay;

import c1.w1_2;

import ir.quatalix.app.core.network.ChallengeDto;

import java.util.List;

import app.dispatch3.t1_2;

import t0.u1_2;

public final class ComposeHostContent implements ed.e_2 {
    /**
     * Values 0 to 14 have their own case; any other value, such as 15, reaches ChallengeDetails.
     */
    public final int kind;
    public final int changedFlags;
    public final Object arguments;
    public final Object target;

    /**
     * Argument order is changedFlags, kind, target, arguments. The other constructors take kind
     * last, so swapping the ints still compiles but selects a different case.
     */
    public ComposeHostContent(int changedFlags, int i, Object target, Object arguments) {
        this.kind = i;
        this.target = target;
        this.arguments = arguments;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixes kind 4, the history-item case; the last int is not stored.
     */
    public ComposeHostContent(int changedFlags, String target, ed.a_2 arguments, int i) {
        this.kind = 4;
        this.changedFlags = changedFlags;
        this.target = target;
        this.arguments = arguments;
    }

    /**
     * kind comes from the last int, and the fourth parameter is ignored.
     */
    public ComposeHostContent(Object target, int changedFlags, Object arguments, int i, int i2) {
        this.kind = i2;
        this.target = target;
        this.changedFlags = changedFlags;
        this.arguments = arguments;
    }

    /**
     * The fourth int becomes changedFlags and the last becomes kind, while the third is ignored.
     * For example (t, a, 0, 6, 2) builds kind 2 with changedFlags 6.
     */
    public ComposeHostContent(Object target, Object arguments, int i, int i2, int i3) {
        this.kind = i3;
        this.target = target;
        this.arguments = arguments;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // In every case the Integer is only cast and touched: a null or non-Integer value throws,
        // but its value never reaches the call.
        switch (kind) {
            case 0:
                c0.k_2 itemSlot = (c0.k_2) target;
                c1.s_2 composer = (c1.s_2) obj;
                ((Integer) obj2).getClass();
                // Cases 0, 3 and 4 pass changedFlags as a plain argument and give c1.b_2.C(1) as
                // the flags argument.
                itemSlot.e(changedFlags, arguments, composer, c1.b_2.C(1));
                return pc.a0_2.a;
            case 1:
                w1_2 composableRef = (w1_2) target;
                ed.e_2 callback2 = (ed.e_2) arguments;
                c1.s_2 composer2 = (c1.s_2) obj;
                ((Integer) obj2).intValue();
                // With changedFlags 6 this passes c1.b_2.C(7), because setting bit 0 turns 6 into
                // 7.
                c1.b_2.a(composableRef, callback2, composer2, c1.b_2.C(changedFlags | 1));
                return pc.a0_2.a;
            case 2:
                w1_2[] composableRefArr = (w1_2[]) target;
                ed.e_2 callback22 = (ed.e_2) arguments;
                c1.s_2 composer3 = (c1.s_2) obj;
                ((Integer) obj2).intValue();
                c1.b_2.b(composableRefArr, callback22, composer3, c1.b_2.C(changedFlags | 1));
                return pc.a0_2.a;
            case 3:
                e0.q_2 slotRenderer = (e0.q_2) target;
                c1.s_2 composer4 = (c1.s_2) obj;
                ((Integer) obj2).getClass();
                slotRenderer.e(changedFlags, arguments, composer4, c1.b_2.C(1));
                return pc.a0_2.a;
            case 4:
                String str = (String) target;
                ed.a_2 callback0 = (ed.a_2) arguments;
                c1.s_2 composer5 = (c1.s_2) obj;
                ((Integer) obj2).getClass();
                QuranUiKt.HistoryItem(changedFlags, str, callback0, composer5, c1.b_2.C(1));
                return pc.a0_2.a;
            case 5:
                v1.s_2 alphaColorFactory = (v1.s_2) target;
                k1.d_2 composableLambda = (k1.d_2) arguments;
                c1.s_2 composer6 = (c1.s_2) obj;
                ((Integer) obj2).getClass();
                // Uses the fixed c1.b_2.C(49) and passes changedFlags last, unlike its neighbours.
                PlansScreenKt.colorBox(alphaColorFactory, composableLambda, composer6, c1.b_2.C(49), changedFlags);
                return pc.a0_2.a;
            case 6:
                y2.g_2 itemGroup = (y2.g_2) target;
                List list = (List) arguments;
                c1.s_2 composer7 = (c1.s_2) obj;
                ((Integer) obj2).intValue();
                i0.g_2.a(itemGroup, list, composer7, c1.b_2.C(changedFlags | 1));
                return pc.a0_2.a;
            case 7:
                u1_2 textStyleSource = (u1_2) target;
                k1.d_2 composableLambda2 = (k1.d_2) arguments;
                c1.s_2 composer8 = (c1.s_2) obj;
                ((Integer) obj2).getClass();
                i0.x0_2.f(textStyleSource, composableLambda2, composer8, c1.b_2.C(changedFlags | 1));
                return pc.a0_2.a;
            case 8:
                o1.r_2 modifier2 = (o1.r_2) target;
                b2.g_2 imageVectorBuilder = (b2.g_2) arguments;
                c1.s_2 composer9 = (c1.s_2) obj;
                ((Integer) obj2).getClass();
                oe.l_2.G(modifier2, imageVectorBuilder, composer9, c1.b_2.C(1), changedFlags);
                return pc.a0_2.a;
            case 9:
                ed.a_2 callback02 = (ed.a_2) target;
                o1.r_2 modifier22 = (o1.r_2) arguments;
                c1.s_2 composer10 = (c1.s_2) obj;
                ((Integer) obj2).getClass();
                UiComponents.ActionIconButton(callback02, modifier22, composer10, c1.b_2.C(changedFlags | 1));
                return pc.a0_2.a;
            case 10:
                k1.d_2 composableLambda3 = (k1.d_2) target;
                c1.s_2 composer11 = (c1.s_2) obj;
                ((Integer) obj2).intValue();
                // Here the OR with 1 is applied to the result of c1.b_2.C, not to its argument.
                composableLambda3.c(arguments, composer11, c1.b_2.C(changedFlags) | 1);
                return pc.a0_2.a;
            case 11:
                b2.g_2 imageVectorBuilder2 = (b2.g_2) target;
                k1.d_2 composableLambda4 = (k1.d_2) arguments;
                c1.s_2 composer12 = (c1.s_2) obj;
                ((Integer) obj2).getClass();
                // changedFlags goes in second, and the flags argument is the constant
                // c1.b_2.C(385).
                SettingsScreen.settingsSection(imageVectorBuilder2, changedFlags, composableLambda4, composer12, c1.b_2.C(385));
                return pc.a0_2.a;
            case 12:
                t1_2 itemDispatcher = (t1_2) target;
                c1.s_2 composer13 = (c1.s_2) obj;
                ((Integer) obj2).intValue();
                itemDispatcher.a(arguments, composer13, c1.b_2.C(changedFlags | 1));
                return pc.a0_2.a;
            case 13:
                PrayerDay prayerDay = (PrayerDay) target;
                ed.a_2 callback03 = (ed.a_2) arguments;
                c1.s_2 composer14 = (c1.s_2) obj;
                ((Integer) obj2).intValue();
                CalendarKt.CalendarSettingsCard(prayerDay, callback03, composer14, c1.b_2.C(changedFlags | 1));
                return pc.a0_2.a;
            case 14:
                o1.r_2 modifier23 = (o1.r_2) target;
                ed.c_2 callback1 = (ed.c_2) arguments;
                c1.s_2 composer15 = (c1.s_2) obj;
                ((Integer) obj2).getClass();
                y5.a_2.c(modifier23, callback1, composer15, c1.b_2.C(changedFlags | 1));
                return pc.a0_2.a;
            // Any kind outside 0 to 14 ends up here and casts target to ChallengeDto.
            default:
                ChallengeDto challengeDto = (ChallengeDto) target;
                ChallengeUiState challengeUiState = (ChallengeUiState) arguments;
                c1.s_2 composer16 = (c1.s_2) obj;
                ((Integer) obj2).intValue();
                ChallengeScreensKt.ChallengeDetails(challengeDto, challengeUiState, composer16, c1.b_2.C(changedFlags | 1));
                return pc.a0_2.a;
        }
    }
}
