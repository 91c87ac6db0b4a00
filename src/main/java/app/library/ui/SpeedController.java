/*
 * Keeps a MediaPlayer with two boolean holders, a float holder and two int holders. applySpeed
 * sets the player's speed from the QuranUiKt.playbackSpeeds entry at the position held by
 * speedIndexMirror, and isPlaying reads playingStateMirror rather than playingState.
 */
package app.library.ui;

import android.media.MediaPlayer;

public final class SpeedController {
    public final MediaPlayer player;
    public final c1.l1_2 playingState;
    public final c1.l1_2 playingStateMirror;
    public final c1.h1_2 speedState;
    public final c1.i1_2 speedIndex;
    public final c1.i1_2 speedIndexMirror;

    public SpeedController(MediaPlayer mediaPlayer) {
        this.player = mediaPlayer;
        Boolean bool = Boolean.FALSE;
        this.playingState = c1.b_2.u(bool);
        this.playingStateMirror = c1.b_2.u(bool);
        this.speedState = new c1.h1_2(0.0f);
        this.speedIndex = new c1.i1_2(0);
        this.speedIndexMirror = new c1.i1_2(0);
    }

    public final void applySpeed() {
        try {
            // Any Throwable here, for example from an index outside playbackSpeeds, is caught and
            // passed to pc.a_2.b.
            this.player.setPlaybackParams(this.player.getPlaybackParams().setSpeed(((Number) QuranUiKt.playbackSpeeds.get(this.speedIndexMirror.f())).floatValue()));
        } catch (Throwable error) {
            pc.a_2.b(error);
        }
    }

    public final boolean isPlaying() {
        return ((Boolean) this.playingStateMirror.getValue()).booleanValue();
    }
}
