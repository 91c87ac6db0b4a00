/*
 * Draws one list row per call, for one of two lists chosen by the index fixed at construction:
 * index 0 reads Surah items and draws a QuranUiKt.ActionCard, and any other index reads
 * PlanCardDto items and draws a PlansScreenKt.PlanCard. invokeContent receives a scope object, the
 * row position, a composer and a flags int. It adds bits to the flags from two composer checks,
 * then either draws the row or calls Q on the composer. Each drawn row wraps the shared callback
 * and its own item in an ActionDispatcher0 and gives that to the card as its Callback0.
 */
package app.library.ui;

import app.dispatch.SurahLambda;
import app.alriren.ActionDispatcher0;
import app.plandetail.PlansScreenKt;
import callbacks.Callback0;
import callbacks.Callback1;
import callbacks.Callback4;
import ir.quatalix.R;
import ir.quatalix.app.core.network.PlanCardDto;
import ir.quatalix.app.feature.library.Surah;
import ir.quatalix.app.feature.library.SurahCompanion;

import java.util.ArrayList;
import java.util.List;

public final class SourceRequest implements Callback4 {
    public final Callback1 callback;
    /**
     * Only 0 selects the Surah branch; every other value, negatives included, falls to the
     * PlanCardDto branch.
     */
    public final int index;
    /**
     * The element type must match index because each branch casts what it reads, the Surah branch
     * also casts the list itself to ArrayList, and the row position must be within the list.
     */
    public final List items;

    public SourceRequest(List list, Callback1 callback, int index) {
        this.index = index;
        this.items = list;
        this.callback = callback;
    }

    @Override
    public final Object invokeContent(Object scopeArg, Object indexArg, Object composerArg, Object flagsArg) {
        switch (this.index) {
            default:
                c0.c_2 measureRange = (c0.c_2) scopeArg;
                int intValue = ((Number) indexArg).intValue();
                c1.s_2 composer = (c1.s_2) composerArg;
                int intValue2 = ((Number) flagsArg).intValue();
                int i2 = intValue2;
                // When flags has neither bit 2 nor bit 4 set, one of them is added: 4 if
                // composer.f returns true, 2 if not. The 48 check below does the same with 32 or
                // 16, so flags 0 with true then false gives 4 | 16 = 20.
                if ((intValue2 & 6) == 0) {
                    i2 |= composer.f(measureRange) ? 4 : 2;
                }
                if ((intValue2 & 48) == 0) {
                    i2 |= composer.d(intValue) ? 32 : 16;
                }
                // The second argument is false only when the masked value equals 146, that is bits
                // 2, 16 and 128 set and bit 1 clear; for 20 it is 20 & 147 = 16, so the argument
                // is true.
                if (composer.N(i2 & 1, (i2 & 147) != 146)) {
                    PlanCardDto planCardDto = (PlanCardDto) this.items.get(intValue);
                    composer.W(-1761040210);
                    boolean changed = composer.f(this.callback) | composer.f(planCardDto);
                    Object remembered = composer.K();
                    c1.x0_2 emptyMarker = c1.n_2.a;
                    // A new ActionDispatcher0 is built and passed to g0 only when either boolean
                    // is true or the value read equals the c1.n_2.a marker; otherwise the value
                    // read earlier is reused as the card's Callback0.
                    if (changed || remembered == emptyMarker) {
                        remembered = new ActionDispatcher0(8, this.callback, planCardDto);
                        composer.g0(remembered);
                    }
                    PlansScreenKt.PlanCard(planCardDto, (Callback0) remembered, composer, 0);
                    composer.p(false);
                } else {
                    composer.Q();
                }
                return pc.a0_2.a;
            case 0:
                c0.c_2 measureRange2 = (c0.c_2) scopeArg;
                int intValue3 = ((Number) indexArg).intValue();
                c1.s_2 composer2 = (c1.s_2) composerArg;
                int intValue4 = ((Number) flagsArg).intValue();
                int i3 = intValue4;
                if ((intValue4 & 6) == 0) {
                    i3 |= composer2.f(measureRange2) ? 4 : 2;
                }
                if ((intValue4 & 48) == 0) {
                    i3 |= composer2.d(intValue3) ? 32 : 16;
                }
                if (composer2.N(i3 & 1, (i3 & 147) != 146)) {
                    Surah surah = (Surah) ((ArrayList) this.items).get(intValue3);
                    composer2.W(-1413372504);
                    SurahCompanion surahCompanion = Surah.Companion;
                    String surahTitle = LibraryScreensKt.surahTitle(surah, composer2);
                    // The lib_surah_meta resource goes to oe.l_2.A0 with two arguments: the verse
                    // count as a string, and the result of qc.m_2.f1 over surah.juz with the
                    // separator "، ".
                    String meta = oe.l_2.A0(R.string.lib_surah_meta, new Object[]{String.valueOf(surah.verseCount), qc.m_2.f1(surah.juz, "، ", null, null, null, 62)}, composer2);
                    String str = surah.nameAr;
                    boolean changed2 = composer2.f(this.callback) | composer2.h(surah);
                    Object remembered2 = composer2.K();
                    c1.x0_2 emptyMarker2 = c1.n_2.a;
                    if (changed2 || remembered2 == emptyMarker2) {
                        remembered2 = new ActionDispatcher0(4, this.callback, surah);
                        composer2.g0(remembered2);
                    }
                    // The third argument wraps a SurahLambda for this surah through k1.j.d, and
                    // the Arabic name is passed as the fifth argument.
                    QuranUiKt.ActionCard(surahTitle, (Callback0) remembered2, k1.j.d(2139927946, new SurahLambda(3, surah), composer2), meta, str, null, null, composer2, 384, 96);
                    composer2.p(false);
                } else {
                    composer2.Q();
                }
                return pc.a0_2.a;
        }
    }
}
