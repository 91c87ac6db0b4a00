/*
 * Seeks the activity's player when the user lets go of the seek bar, turning the bar's whole
 * seconds into milliseconds; moves during a drag do nothing.
 */
package za;

import android.widget.SeekBar;

import com.google.android.exoplayer2.SimpleExoPlayer;

import ir.quatalix.views.main.library.librarydetails.LibraryDetailsActivity;

/** Moving the item's seek bar (whole seconds) moves the player. */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    private final LibraryDetailsActivity activity;

    public SeekListener(LibraryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        SimpleExoPlayer player = activity.getPlayer();
        // Progress 95 seeks to 95 000 ms; before a player exists the release is ignored.
        if (player != null) player.seekTo(seekBar.getProgress() * 1000L);
    }
}
