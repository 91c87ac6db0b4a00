/*
 * Renders one verse row of a lazy list. invokeContent turns the item index into a verse id through
 * verseIds, looks that verse up in the content's verse map and, when found, draws it with
 * HifzComponents.renderVerseCard. The card's click action is a ConditionalIntAction kept through
 * the composer and rebuilt only when one of its five inputs changes; highlighted rows also get
 * HifzScreens.lambdaSlotM.
 */
package app.alriren;

import app.ui.lazy.MeasureRange;

import c1.ComposerConstants;
import c1.s_2;

import callbacks.Callback0;
import callbacks.Callback1;
import callbacks.Callback2;
import callbacks.Callback4;

import ir.quatalix.app.feature.hifz.HifzContent;
import ir.quatalix.app.feature.hifz.HifzVerse;

import java.util.ArrayList;
import java.util.Map;

import pc.a0_2;

public final class HifzVerseListItem implements Callback4 {
    public final ArrayList verseIds;
    public final HifzContent content;
    public final boolean highlighted;
    public final Callback1 onClick;
    public final Callback2 onVerseLongPress;
    public final int index;


    public HifzVerseListItem(final int index, final Callback1 onClick, final Callback2 onVerseLongPress, final HifzContent content, final ArrayList verseIds, final boolean highlighted) {
        this.verseIds = verseIds;
        this.content = content;
        this.highlighted = highlighted;
        this.onClick = onClick;
        this.onVerseLongPress = onVerseLongPress;
        this.index = index;
    }

    @Override
    public final Object invokeContent(final Object o, final Object o2, final Object o3, final Object o4) {
        final MeasureRange scope = (MeasureRange)o;
        final int itemIndex = ((Number)o2).intValue();
        final s_2 composer = (s_2)o3;
        final int changedFlags = ((Number)o4).intValue();
        int flags;
        // Bits 0x6 and 0x30 of the incoming flags are filled in only when clear, e.g. changedFlags
        // 0 with f(scope) true and d(itemIndex) false gives 4 | 16 = 20.
        if ((changedFlags & 0x6) == 0) {
            flags = (composer.f(scope) ? 4 : 2) | changedFlags;
        }
        else {
            flags = changedFlags;
        }
        if ((changedFlags & 0x30) == 0x0) {
            flags |= composer.d(itemIndex) ? 32 : 16;
        }
        // The second argument is false only when the bits under 0x93 equal exactly 0x92; for 20
        // the masked value is 16, so it is true and the body runs.
        if (composer.N(flags & 0x1, (flags & 0x93) != 0x92)) {
            // An itemIndex outside verseIds throws IndexOutOfBoundsException here.
            final int verseId = ((Number)this.verseIds.get(itemIndex)).intValue();
            composer.W(-2065682712);
            // The int key is boxed as Integer, so the map matches it only against Integer keys; a
            // missing id skips the card.
            final HifzVerse verse = (HifzVerse)((Map)this.content.verseIndex.getValue()).get(verseId);
            if (verse == null) {
                // Both branches end with p(false), so each W call is matched whether or not a
                // verse is found.
                composer.p(false);
            }
            else {
                final boolean b = this.highlighted;
                final boolean changed = composer.g(b) | composer.f(this.onClick) | composer.d(verseId) | composer.f(this.onVerseLongPress) | composer.d(this.index);
                Object rememberedValue = composer.K();
                if (changed || rememberedValue == ComposerConstants.EMPTY) {
                    final ConditionalIntAction action = new ConditionalIntAction(this.highlighted, this.onClick, verseId, this.onVerseLongPress, this.index);
                    composer.g0(action);
                    rememberedValue = action;
                }
                HifzComponents.renderVerseCard(verse, (Callback0)rememberedValue, null, b ? HifzScreens.lambdaSlotM : null, composer, 0, 4);
                composer.p(false);
            }
        }
        else {
            composer.Q();
        }
        return a0_2.a;
    }
}
