/*
 * Handles MediaPlayer preparation for two targets, chosen by mode. Mode 0 marks a SpeedController
 * as playing and stores the duration in milliseconds into its speedIndex. Any other mode stores
 * the video's width-to-height ratio in a c1.h1_2.
 */
package app.library.ui;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int mode;
    public final Object target;

    public PlayerPreparedListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((SpeedController) obj).playingState.setValue(Boolean.TRUE);
                int duration = mediaPlayer.getDuration();
                SpeedController speedController = (SpeedController) obj;
                speedController.speedIndex.g(duration);
                break;
            default:
                c1.h1_2 aspectRatioState = (c1.h1_2) obj;
                // Both sizes must be positive, which rules out dividing by zero. A 1920 by 1080
                // video stores about 1.778, and a zero size leaves the old value in place.
                if (mediaPlayer.getVideoWidth() > 0 && mediaPlayer.getVideoHeight() > 0) {
                    float aspectRatio = (float) mediaPlayer.getVideoWidth() / mediaPlayer.getVideoHeight();
                    aspectRatioState.g(aspectRatio);
                    break;
                }
                break;
        }
    }
}
