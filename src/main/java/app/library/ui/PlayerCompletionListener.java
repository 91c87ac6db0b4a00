/*
 * One completion listener serves two targets, chosen by mode. Mode 0 sets a SpeedController's
 * playingStateMirror to false. Any other mode treats target as a PlaybackHolder: it calls e(null)
 * on its progressJob when one is set, then swaps in a copy of the current PlayerState built with
 * false.
 */
package app.library.ui;

import android.media.MediaPlayer;

import player.PlaybackHolder;
import app.faraj.PlayerState;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final Object target;

    public PlayerCompletionListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((SpeedController) obj).playingStateMirror.setValue(Boolean.FALSE);
                break;
            default:
                PlaybackHolder playbackHolder = (PlaybackHolder) obj;
                pd.f1_2 progressJob = playbackHolder.progressJob;
                if (progressJob != null) {
                    progressJob.e(null);
                }
                sd.q0_2 stateFlow = playbackHolder.state;
                Object value;
                // Retry until the stopped state is swapped in atomically.
                while (!stateFlow.i(value = stateFlow.getValue(), PlayerState.copy$default((PlayerState) value, false, 0, 0, 0.0f, 12))) {
                }
                break;
        }
    }
}
