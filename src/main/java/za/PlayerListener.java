/*
 * Keeps the details screen's play button, seek bar and time label in step with the activity's
 * player. When playback is ready, the seek bar stops being indeterminate and spans the duration in
 * whole seconds. Each change of playing state swaps the play/pause icon and restarts a
 * once-a-second progress loop on the activity's handler.
 */
package za;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import ir.quatalix.R;
import ir.quatalix.views.main.library.librarydetails.LibraryDetailsActivity;

/**
 * The item's player: the seek bar spans the audio once it is ready, and while it plays the time
 * label and bar follow it every second.
 */
public final class PlayerListener implements Player.Listener {
    private final LibraryDetailsActivity activity;
    /**
     * Reposts itself only while the player is still playing, so after a pause the loop ends on its
     * own.
     */
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            SimpleExoPlayer player = activity.getPlayer();
            if (player == null) return;
            activity.updateTimeLabel(player.getCurrentPosition());
            if (player.isPlaying()) activity.getHandler().postDelayed(this, 1000L);
        }
    };

    public PlayerListener(LibraryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        SimpleExoPlayer player = activity.getPlayer();
        if (playbackState == Player.STATE_READY && player != null) {
            activity.binding.sbMain.setIndeterminate(false);
            // Duration is in milliseconds and is truncated: 185 400 ms gives a maximum of 185.
            activity.binding.sbMain.setMax((int) (player.getDuration() / 1000));
        }
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        activity.binding.ibPlayPause.setImageResource(isPlaying ? R.drawable.ic_pause : R.drawable.ic_play_arrow);
        // Removing first keeps at most one loop queued; otherwise each pause and resume would add
        // another.
        activity.getHandler().removeCallbacks(progress);
        if (isPlaying) activity.getHandler().post(progress);
    }
}
