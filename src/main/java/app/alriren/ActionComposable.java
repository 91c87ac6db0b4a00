/*
 * Adapts a recall-card call to the two-argument callback shape. The constructor captures an image
 * builder, two strings, a duration and a completion callback, and each invoke passes them with the
 * given composer to HifzScreens.showRecallCard.
 */
package app.alriren;

import app.support.ImageVectorBuilder;

import c1.ComposerHelpers;
import c1.s_2;

import callbacks.Callback0;
import callbacks.Callback2;

import pc.a0_2;

public final class ActionComposable implements Callback2 {
    public final ImageVectorBuilder source;
    public final String title;
    public final String subtitle;
    public final long durationMillis;
    public final Callback0 onDone;


    /**
     * The trailing int is accepted but not stored.
     */
    public ActionComposable(final ImageVectorBuilder source, final String title, final String subtitle, final long durationMillis, final Callback0 onDone, final int n) {
        this.source = source;
        this.title = title;
        this.subtitle = subtitle;
        this.durationMillis = durationMillis;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final s_2 composer = (s_2)o;
        ((Integer)o2).getClass();
        // The second argument is only cast-checked above; its value never reaches this call, which
        // always gets updateChangedFlags(1).
        HifzScreens.showRecallCard(this.source, this.title, this.subtitle, this.durationMillis, this.onDone, composer, ComposerHelpers.updateChangedFlags(1));
        return a0_2.a;
    }
}
