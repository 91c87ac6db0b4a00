/*
 * Packs the arguments for one of four composables into a single two-argument callback, with mode
 * choosing the target: a box button, a box card, an audio card or a section header. Two fields are
 * typed Object so the same slots can hold a Callback0, a SpeedController or a String, and a d_2,
 * an ImageVectorBuilder or a Modifier2; invoke casts them back per mode. The first two
 * constructors fix the mode at 0 and 1, and the third takes it as an argument.
 */
package app.alriren;

import app.headers.HeaderKt;

import app.library.ui.QuranUiKt;
import app.library.ui.SpeedController;

import app.support.ImageVectorBuilder;

import c1.ComposerHelpers;
import c1.s_2;

import callbacks.Callback0;
import callbacks.Callback2;

import k1.d_2;

import modifiers.Modifier2;

import pc.a0_2;

public final class ComposeRestartAction implements Callback2 {
    public final Object onInstructionsDismiss;
    public final int index;
    public final int onComplete;
    public final Object payload;
    public final int mode;


    /**
     * Fixes mode 0, the renderBoxButton path; n is not stored.
     */
    public ComposeRestartAction(final int onComplete, final int index, final Callback0 onInstructionsDismiss, final d_2 payload, final int n) {
        this.mode = 0;
        this.onComplete = onComplete;
        this.index = index;
        this.onInstructionsDismiss = onInstructionsDismiss;
        this.payload = payload;
    }

    /**
     * Fixes mode 1, the renderBoxCard path; n is not stored.
     */
    public ComposeRestartAction(final ImageVectorBuilder payload, final int onComplete, final int index, final Callback0 onInstructionsDismiss, final int n) {
        this.mode = 1;
        this.payload = payload;
        this.onComplete = onComplete;
        this.index = index;
        this.onInstructionsDismiss = onInstructionsDismiss;
    }

    /**
     * For mode 2 invoke casts the first argument to SpeedController, and for 3 and up to String.
     */
    public ComposeRestartAction(final Object onInstructionsDismiss, final Modifier2 payload, final int onComplete, final int index, final int mode) {
        this.mode = mode;
        this.onInstructionsDismiss = onInstructionsDismiss;
        this.payload = payload;
        this.onComplete = onComplete;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        // A mismatch between the mode and the stored object types shows up only here, as a
        // ClassCastException from the casts.
        switch (this.mode) {
            case 0:
                final s_2 composer = (s_2) o;
                ((Integer) o2).getClass();
                HifzComponents.renderBoxButton(this.onComplete, this.index, (Callback0) this.onInstructionsDismiss, (d_2) this.payload, composer, ComposerHelpers.updateChangedFlags(3073));
                break;
            case 1:
                final s_2 composer2 = (s_2) o;
                ((Integer) o2).getClass();
                HifzBoxCards.renderBoxCard((ImageVectorBuilder) this.payload, this.onComplete, this.index, (Callback0) this.onInstructionsDismiss, composer2, ComposerHelpers.updateChangedFlags(7));
                break;
            case 2:
                final s_2 composer3 = (s_2) o;
                ((Integer) o2).getClass();
                // In modes 2 and up onComplete is OR'd into the changed flags rather than passed
                // as a value, e.g. 6 | 1 gives 7, and index goes last.
                QuranUiKt.AudioCard((SpeedController) this.onInstructionsDismiss, (Modifier2) this.payload, composer3, ComposerHelpers.updateChangedFlags(this.onComplete | 1), this.index);
                break;
            default:
                final s_2 composer4 = (s_2) o;
                ((Integer) o2).getClass();
                HeaderKt.SectionHeader((String) this.onInstructionsDismiss, (Modifier2) this.payload, composer4, ComposerHelpers.updateChangedFlags(this.onComplete | 1), this.index);
                break;
        }
        return a0_2.a;
    }
}
