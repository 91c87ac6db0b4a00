/*
 * Serves two shapes, picked by kind. The string constructor supplies kinds 0 and 1, which render
 * QuranUiKt.TopBar from three strings and a click action. The HifzVerse constructor always sets
 * kind 2, which renders HifzComponents.renderVerseCard with leading and trailing lambdas. The
 * fields are typed Object so both shapes fit, and invoke casts them back per kind.
 */
package app.library.ui;

import app.alriren.HifzComponents;
import ir.quatalix.app.feature.hifz.HifzVerse;
import kotlin.Unit;

public final class VerseComposable implements ed.e_2 {
    /**
     * Second string for the TopBar kinds, leading lambda for the verse card.
     */
    public final Object arg2;
    public final ed.a_2 onClick;
    /**
     * Third string for the TopBar kinds, trailing lambda for the verse card.
     */
    public final Object arg3;
    public final int arg4;
    public final int arg5;
    public final Object verse;
    public final int kind;

    public VerseComposable(HifzVerse verse, ed.a_2 onClick, ed.e_2 leading, ed.e_2 trailing, int flags, int defaults) {
        kind = 2;
        this.verse = verse;
        this.onClick = onClick;
        this.arg2 = leading;
        this.arg3 = trailing;
        this.arg4 = flags;
        this.arg5 = defaults;
    }

    /**
     * The caller chooses kind. Any value other than 0 or 1 reaches the verse-card branch, where
     * casting the String to HifzVerse throws ClassCastException.
     */
    public VerseComposable(String verse, String arg2, ed.a_2 onClick, String text, int flags, int defaults, int kind) {
        this.kind = kind;
        this.verse = verse;
        this.arg2 = arg2;
        this.onClick = onClick;
        this.arg3 = text;
        this.arg4 = flags;
        this.arg5 = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        c1.s_2 composer = (c1.s_2)composerArg;
        switch (kind) {
            case 0: {
                String firstText = (String)verse;
                String secondText = (String)arg2;
                String thirdText = (String)arg3;
                // Bit 0 is ORed into the stored flags before they pass through c1.b_2.C, so the
                // callee always sees it set. arg5 goes through unchanged as the last argument.
                int changed = c1.b_2.C(arg4 | 1);
                QuranUiKt.TopBar(firstText, secondText, onClick, thirdText, composer, changed, arg5);
                break;
            }
            case 1: {
                String firstText = (String)verse;
                String secondText = (String)arg2;
                String thirdText = (String)arg3;
                int changed = c1.b_2.C(arg4 | 1);
                QuranUiKt.TopBar(firstText, secondText, onClick, thirdText, composer, changed, arg5);
                break;
            }
            default: {
                HifzVerse hifzVerse = (HifzVerse)verse;
                ed.e_2 leading = (ed.e_2)arg2;
                ed.e_2 trailing = (ed.e_2)arg3;
                int changed = c1.b_2.C(arg4 | 1);
                HifzComponents.renderVerseCard(hifzVerse, onClick, leading, trailing, composer, changed, arg5);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
