/*
 * Captures a string, a time value, an image builder and an int, and when invoked with a composer
 * draws either HifzComponents.renderIconText in mode 0 or ChallengeScreensKt.IconMessage in mode
 * 1. The constructor used decides the mode, and the two targets take the same data in different
 * argument orders.
 */
package app.alriren;

import app.challenge.ChallengeScreensKt;
import app.support.ImageVectorBuilder;

import c1.ComposerHelpers;
import c1.s_2;

import callbacks.Callback2;

import pc.a0_2;

public final class ConfigurableInvoker implements Callback2 {
    public final int flags;
    public final long offsetMs;
    public final ImageVectorBuilder targetDate;
    public final String username;
    public final int mode;


    /**
     * Sets mode 0; n is not stored.
     */
    public ConfigurableInvoker(final int n, final int flags, final long offsetMs, final ImageVectorBuilder targetDate, final String username) {
        this.mode = 0;
        this.username = username;
        this.offsetMs = offsetMs;
        this.targetDate = targetDate;
        this.flags = flags;
    }


    public ConfigurableInvoker(final ImageVectorBuilder targetDate, final String username, final long offsetMs, final int flags) {
        this.mode = 1;
        this.targetDate = targetDate;
        this.username = username;
        this.offsetMs = offsetMs;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.mode) {
            case 0:
                final s_2 composer = (s_2) o;
                ((Integer) o2).getClass();
                // In mode 0 flags is passed as its own trailing argument, next to fixed flags from
                // updateChangedFlags(1).
                HifzComponents.renderIconText(this.username, this.offsetMs, this.targetDate, composer, ComposerHelpers.updateChangedFlags(1), this.flags);
                break;
            default:
                final s_2 composer2 = (s_2) o;
                ((Integer) o2).getClass();
                // In the other mode flags is folded into the changed flags with its low bit forced
                // on, e.g. flags 4 becomes 5.
                ChallengeScreensKt.IconMessage(this.targetDate, this.username, this.offsetMs, composer2, ComposerHelpers.updateChangedFlags(this.flags | 1));
                break;
        }
        return a0_2.a;
    }
}
