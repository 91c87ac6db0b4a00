/*
 * Runs a foreground media service that plays FarajPlayer audio while it holds transient audio
 * focus, an active media session and an ongoing notification. onStartCommand builds all of these
 * only when no session exists, so later start commands only return START_NOT_STICKY. An
 * ACTION_STOP intent, a focus request that is not granted, or a failed start leads to
 * stopPlayback. Once playback starts, a coroutine checks player.isPlaying every second and stops
 * the service when it turns false. stopPlayback undoes each piece in turn: volume observer,
 * player, focus, session, foreground state, then the service itself.
 */
package ir.quatalix.app.feature.faraj

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

import androidx.core.app.ServiceCompat
import androidx.media.AudioAttributesCompat
import androidx.media.AudioFocusRequestCompat
import androidx.media.AudioManagerCompat

import ir.quatalix.R

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import app.notifications.NotificationHelper.createLaunchIntent
import app.notifications.NotificationHelper.createNotificationBuilder

import playback.AudioFocusListener
import playback.BasePlaybackService
import playback.FarajPlayer
import playback.PlaybackSessionCallback
import playback.VolumeObserver

class FarajPlaybackService : BasePlaybackService() {
    private var mediaSession: MediaSessionCompat? = null
    /** Made with the service, so that any intent, ACTION_STOP included, finds it. */
    var player = FarajPlayer(this)
    /**
     * Runs on the main thread and is cancelled in onDestroy, which also ends the polling loop if
     * it is still running.
     */
    private val serviceScope = MainScope()
    /**
     * Looked up on first use; the cast allows null, so every use goes through requireNotNull or
     * !!.
     */
    private val audioManager by lazy {
        getSystemService(Context.AUDIO_SERVICE) as AudioManager?
    }
    /**
     * Non-null only from the focus request until stopPlayback, which uses it to decide whether
     * focus must be abandoned.
     */
    private var audioFocusRequest: AudioFocusRequestCompat? = null
    private var volumeObserver: VolumeObserver? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        // The session check keeps onDestroy from running stopPlayback again after stopPlayback's
        // own stopSelf has already cleared the session.
        if (mediaSession != null) stopPlayback()
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A stop intent is handled before the session check, so it also arrives when nothing was
        // set up, and stopPlayback then finds its fields null.
        if (intent?.action == ACTION_STOP) {
            stopPlayback()
            return START_NOT_STICKY
        }
        // Setup runs only for the first start; while a session exists, later start commands fall
        // through to the return.
        if (mediaSession == null) {
            mediaSession = MediaSessionCompat(this, "FarajPlayback").apply {
                setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setState(PlaybackStateCompat.STATE_PLAYING, 0L, 1f)
                        .setActions(
                            PlaybackStateCompat.ACTION_STOP or
                                PlaybackStateCompat.ACTION_PAUSE or
                                PlaybackStateCompat.ACTION_PLAY_PAUSE
                        )
                        .build()
                )
                setMetadata(
                    MediaMetadataCompat.Builder().putString(
                        MediaMetadataCompat.METADATA_KEY_TITLE,
                        getString(R.string.faraj_notif_title),
                    ).build()
                )
                setSessionActivity(createLaunchIntent(NOTIFICATION_ID, this@FarajPlaybackService, "/faraj"))
            }
            mediaSession?.setCallback(PlaybackSessionCallback(this))
            mediaSession?.isActive = true

            // Show notification
            val stopIntent = PendingIntent.getService(
                this,
                1,
                Intent(this, FarajPlaybackService::class.java)
                    .setAction(ACTION_STOP),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val nm = getSystemService(NotificationManager::class.java)
                // Remove the previous playback channel
                nm.deleteNotificationChannel("faraj_playback")
                val chan = NotificationChannel(
                    "faraj_player",
                    getString(R.string.faraj_channel_playback),
                    NotificationManager.IMPORTANCE_DEFAULT,
                )
                // The channel itself is made silent, to match setSilent on the notification.
                chan.setSound(null, null)
                nm.createNotificationChannel(chan)
            }

            // Swiping the notification away and pressing its action button both send the same
            // ACTION_STOP intent back to this service.
            val notification = createNotificationBuilder(this, "faraj_player")
                .setContentTitle(getString(R.string.faraj_notif_title))
                .setContentText(getString(R.string.faraj_notif_playing))
                .setContentIntent(createLaunchIntent(NOTIFICATION_ID, this, "/faraj"))
                .setDeleteIntent(stopIntent)
                .setSilent(true)
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_TRANSPORT)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .addAction(
                    0,
                    getString(R.string.faraj_stop_playback),
                    stopIntent,
                )
                .build()
            // The media-playback type exists only from API 29; on older versions 0 is passed.
            val foregroundServiceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
            } else {
                0
            }
            // This runs before audio focus is requested, so a refused request still finds the
            // service in the foreground, and stopPlayback removes it.
            ServiceCompat.startForeground(this, NOTIFICATION_ID, notification, foregroundServiceType)

            // Claim audio focus
            val audioAttributes = AudioAttributesCompat.Builder()
                .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
                .build()

            // Transient gain asks other apps for focus only for a while; focus changes reach
            // AudioFocusListener on the main thread.
            audioFocusRequest = AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN_TRANSIENT)
                .setAudioAttributes(audioAttributes)
                .setOnAudioFocusChangeListener(
                    AudioFocusListener(this),
                    Handler(Looper.getMainLooper()),
                )
                .build()

            // Any result other than GRANTED makes playbackStarted false, which ends in
            // stopPlayback below.
            val focusRequestResult = AudioManagerCompat.requestAudioFocus(
                requireNotNull(audioManager) { "AudioManager must not be null" },
                audioFocusRequest!!,
            )

            // Start media playback
            val playbackStarted = when (focusRequestResult) {
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    player.prepare(0)
                    if (!player.start()) {
                        false
                    } else {
                        // The service sets isPlaying only after start succeeds; the loop below and
                        // stopPlayback both read it, and clearing it elsewhere ends the service
                        // within about a second.
                        player.isPlaying = true
                        serviceScope.launch {
                            // Stop the service once the player has stopped.
                            while (player.isPlaying) {
                                // Because the check runs once per second, the service can outlive
                                // the audio by up to one second.
                                delay(1_000)
                            }
                            // The null check skips this when stopPlayback has already run, for
                            // example through ACTION_STOP, which also cleared isPlaying.
                            if (mediaSession != null) stopPlayback()
                        }
                        // Watch system settings for volume changes
                        contentResolver.registerContentObserver(
                            Settings.System.CONTENT_URI,
                            true,
                            VolumeObserver(
                                this@FarajPlaybackService,
                                audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC),
                                Handler(Looper.getMainLooper()),
                            ).also {
                                // The observer is kept so stopPlayback can unregister it; it is
                                // given the current music-stream volume as its starting value.
                                volumeObserver = it
                            },
                        )
                        true
                    }
                }

                else -> false
            }
            // A refused focus request or failed start removes the session, notification and
            // foreground state created above.
            if (!playbackStarted) stopPlayback()
        }

        return START_NOT_STICKY
    }

    /**
     * Each step checks and clears its own field, so later calls from the stop intent, the polling
     * loop or onDestroy skip work already done.
     */
    fun stopPlayback() {
        volumeObserver?.let { contentResolver.unregisterContentObserver(it) }
        volumeObserver = null
        // Clearing isPlaying also ends the polling loop at its next check.
        if (player.isPlaying) {
            player.isPlaying = false
            player.stop()
        }
        if (audioFocusRequest != null) {
            requireNotNull(audioManager) { "AudioManager must not be null" }.apply {
                AudioManagerCompat.abandonAudioFocusRequest(this, audioFocusRequest!!)
            }
            audioFocusRequest = null
        }
        mediaSession?.run {
            isActive = false
            release()
            this@FarajPlaybackService.mediaSession = null
        }
        // The notification is removed as the foreground state ends; stopSelf then leads to
        // onDestroy, where the null session skips another stopPlayback.
        stopForeground(STOP_FOREGROUND_REMOVE)
        stopSelf()
    }

    companion object {
        const val ACTION_STOP = "ir.quatalix.app.FARAJ_STOP"
        /**
         * Used as the foreground notification id and also passed to createLaunchIntent.
         */
        const val NOTIFICATION_ID = 4202
    }

}
