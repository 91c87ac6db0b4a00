package playback

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.support.v4.media.session.MediaSessionCompat
import ir.quatalix.app.feature.faraj.FarajPlaybackService

/** Stops the recitation when another app takes the audio focus for good or for a while. */
class AudioFocusListener(private val service: FarajPlaybackService) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            service.stopPlayback()
        }
    }
}

/** The media session's stop and pause (from a headset, the lock screen or a watch) stop the recitation. */
class PlaybackSessionCallback(private val service: FarajPlaybackService) : MediaSessionCompat.Callback() {
    override fun onStop() = service.stopPlayback()

    override fun onPause() = service.stopPlayback()
}

/** Stops the recitation once the user turns the media volume down from [startVolume]. */
class VolumeObserver(
    private val service: FarajPlaybackService,
    private val startVolume: Int,
    handler: Handler,
) : ContentObserver(handler) {
    override fun onChange(selfChange: Boolean) {
        val audio = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audio.getStreamVolume(AudioManager.STREAM_MUSIC) < startVolume) service.stopPlayback()
    }
}
