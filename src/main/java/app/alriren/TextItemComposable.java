/*
 * Draws a string with a modifier through one of two text renderers: HifzComponents.renderText when
 * mode is 0 and TextRenderer.render otherwise, each with updateChangedFlags(1).
 */
package app.alriren;

import c1.ComposerHelpers;
import c1.s_2;

import callbacks.Callback2;

import modifiers.Modifier2;

import pc.a0_2;

import textrender.TextRenderer;

public final class TextItemComposable implements Callback2 {
    public final String text;
    public final Modifier2 item;
    public final int mode;


    /**
     * The last argument is the mode; n is dropped.
     */
    public TextItemComposable(final String text, final Modifier2 item, final int n, final int mode) {
        this.mode = mode;
        this.text = text;
        this.item = item;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.mode) {
            // Every mode other than 0, negatives included, lands here.
            default: {
                final s_2 composer = (s_2)o;
                ((Integer)o2).getClass();
                TextRenderer.render(this.text, this.item, composer, ComposerHelpers.updateChangedFlags(1));
                return a0_2.a;
            }
            case 0: {
                final s_2 composer2 = (s_2)o;
                ((Integer)o2).getClass();
                HifzComponents.renderText(this.text, this.item, composer2, ComposerHelpers.updateChangedFlags(1));
                return a0_2.a;
            }
        }
    }
}
