// Host stand-in: the device's media player. Robolectric's MediaPlayer plays only the sources it has
// been told of; here every source is a one-minute recording, ready at once, so the app's players
// prepare, play, pause and seek. Nothing is fetched, decoded or heard.
package ir.quatalix.host;

import org.robolectric.shadows.ShadowMediaPlayer;

public final class MediaPlayerStandIn {
    private MediaPlayerStandIn() {
    }

    /** Inside the host, before a player is made; Robolectric forgets it after each run. */
    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }
}
