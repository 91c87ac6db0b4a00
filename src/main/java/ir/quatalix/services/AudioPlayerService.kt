/*
 * Plays the bundled savior_pray.mp3 asset as a foreground service whose notification carries a
 * mute action that calls back into the service. onStartCommand takes the "START" and "MUTE"
 * actions. START goes foreground and plays, unless the notification permission or ringer mode
 * rules stop it, and the forcePlay extra bypasses both checks. Each command also registers a
 * call-state watcher: a TelephonyCallback on API 31+ when READ_PHONE_STATE is granted, otherwise a
 * PhoneStateListener that stops the service on a ringing or off-hook call. onDestroy undoes that
 * registration and releases the single player instance, which startPlayback, the MUTE branch and
 * onDestroy all share.
 */
package ir.quatalix.services

import alarms.PrayerAlarmScheduler
import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.telephony.PhoneStateListener
import android.telephony.TelephonyCallback
import android.telephony.TelephonyManager
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import callstate.CallStateCallback
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import ir.quatalix.R
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.models.ActionModel

/**
 * Covers the deprecated PhoneStateListener, TelephonyManager.listen, SimpleExoPlayer and
 * DefaultDataSourceFactory APIs used below.
 */
@Suppress("DEPRECATION")
class AudioPlayerService : Service() {

    /**
     * The binder carries no methods, so a bound client gets only the connection.
     */
    class AudioPlayerBinder : Binder()

    private val binder: IBinder = AudioPlayerBinder()

    /**
     * Null until the first playback; each startPlayback replaces it after releasing the old
     * instance.
     */
    private var player: SimpleExoPlayer? = null

    /**
     * Used only below API 31; stopping the service here leads to onDestroy, which releases the
     * player.
     */
    private var phoneStateListener: PhoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, incomingNumber: String) {
            when (state) {
                TelephonyManager.CALL_STATE_OFFHOOK, TelephonyManager.CALL_STATE_RINGING -> stopSelf()
            }
            super.onCallStateChanged(state, incomingNumber)
        }
    }

    // Held as Any because TelephonyCallback only exists from API 31
    private var telephonyCallback: Any? = null

    /**
     * Builds the same title, text and tap target as the receiver's notification, but its action is
     * a mute button that targets this service instead of a play action.
     */
    private fun buildNotification(): Notification {
        val title = applicationContext.getString(R.string.savior_pray_notification_title)
        val description = applicationContext.getString(R.string.savior_pray_notification_description)
        val channelID = "Pray"
        val channelName = "Pray"

        val importance = NotificationManager.IMPORTANCE_DEFAULT

        val updateCurrentRequestCode = 235
        val notificationUri = "quatalix://savior_pray".takeIf { it.isNotEmpty() }

        val actionFlags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }

        val contentIntent = PendingIntent.getActivity(applicationContext, updateCurrentRequestCode, notificationUri?.let { uriString ->
            ActionModel(uriString, null).getActionIntent(applicationContext)
        } ?: ActionModel("", null).getDefaultActionIntent(applicationContext),
            actionFlags)

        val mBuilder = NotificationCompat.Builder(applicationContext, channelID)

        mBuilder.setPriority(4)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mBuilder.setPriority(1)
        }

        // The intent's action is "MUTE", so tapping the button delivers an onStartCommand that
        // takes the MUTE branch below.
        val muteIntent = PendingIntent.getService(this, 0, Intent(this, AudioPlayerService::class.java).apply { action = "MUTE" }, actionFlags)

        mBuilder.setAutoCancel(true)
        // Notification timestamp and status bar icon
        mBuilder.setWhen(System.currentTimeMillis())
        mBuilder.setSmallIcon(R.drawable.ic_notification_status_bar)
        mBuilder.setContentTitle(title)
        mBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(description))
        mBuilder.setContentText(description)
        mBuilder.setDefaults(4)
        mBuilder.setGroup("Quatalix")
        mBuilder.setCategory("Notification")
        mBuilder.addAction(R.drawable.ic_mute, applicationContext.getString(R.string.mute_sound), muteIntent)

        if (contentIntent != null) {
            mBuilder.setContentIntent(contentIntent)
        }

        mBuilder.setSound(null)
        mBuilder.setSilent(true)
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channelID, channelName, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        return mBuilder.build()
    }

    private fun startPlayback() {
        // A repeated START while audio is playing keeps the current playback instead of restarting
        // it.
        if (player?.isPlaying == true) {
            return
        }
        // The old player gets the same seek, stop, release sequence that onDestroy uses before the reference
        // is replaced by a new instance.
        player?.apply {
            seekTo(0L)
            stop()
            release()
        }
        player = SimpleExoPlayer.Builder(this).build()

        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "Quatalix"))
        val extractorsFactory = DefaultExtractorsFactory()
        val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
        // The source reads the asset through a progressive extractor; 1048576 is 1024 × 1024
        // bytes, that is 1 MiB between continue-loading checks.
        val dataSpec = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(MediaItem.fromUri(Uri.parse("asset:///savior_pray.mp3")))
        player?.prepare(dataSpec)

        // A freshly built player starts with playWhenReady false, so on this path it is set true
        // and playback begins once prepared.
        if (!player!!.playWhenReady) {
            player?.playWhenReady = true
        }
        else {
            player?.playWhenReady = false
        }

        player?.apply {
            // A new listener is attached to each new player, and reaching the ended state stops
            // the service, which then releases the player in onDestroy.
            val listener = object : Player.Listener {
                @SuppressLint("SetTextI18n")
                override fun onPlaybackStateChanged(playbackState: Int) {
                    // 4: playback ended
                    if (playbackState == 4) {
                        stopSelf()
                    }
                }
            }
            // Registers the listener with the player
            addListener(listener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // The permission check matches the one used at registration, since a TelephonyCallback is
        // only registered when READ_PHONE_STATE is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                (getSystemService(TELEPHONY_SERVICE) as TelephonyManager?)?.apply {
                    telephonyCallback?.let {
                        unregisterTelephonyCallback(it as TelephonyCallback)
                    }
                }
            }
        }
        else {
            (getSystemService(TELEPHONY_SERVICE) as TelephonyManager?)?.apply {
                // LISTEN_NONE removes the listener registered with LISTEN_CALL_STATE in
                // onStartCommand.
                listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            }
        }
        player?.apply {
            seekTo(0L)
            stop()
            release()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With the preference off, every command stops the service before the intent is read.
        if (!AppPref.isSaviorPrayNotificationEnabled) {
            stopSelf()
            return START_NOT_STICKY
        }

        if (intent!!.action.equals("START")) {
            // On API 33+ without POST_NOTIFICATIONS the service stops before going foreground,
            // unless forcePlay is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                && !intent.getBooleanExtra("forcePlay", false)) {
                stopSelf()
            } else {
                // The service goes foreground with id 101 before the ringer check, so playback
                // starts with the notification already shown.
                startForeground(101, buildNotification())
                if (!intent.getBooleanExtra("forcePlay", false)) {
                    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                        startPlayback()
                    } else {
                        // In silent or vibrate ringer mode the service leaves foreground but keeps
                        // the notification visible, then stops without playing.
                        ServiceCompat.stopForeground(this, ServiceCompat.STOP_FOREGROUND_DETACH)
                        stopSelf()
                    }
                } else {
                    // forcePlay skips the ringer-mode check entirely.
                    startPlayback()
                }
            }
        }

        // The current player goes back to the start and pauses, then stopSelf runs onDestroy, which releases
        // it.
        if (intent.action.equals("MUTE")) {
            // Reusing id 101 rebuilds the same foreground notification in place rather than adding
            // a second one.
            startForeground(101, buildNotification())
            player?.apply {
                seekTo(0L)
                playWhenReady = false
            }
            stopSelf()
        }

        // This runs for every command, including MUTE and a START that has already called
        // stopSelf.
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                // Any earlier callback is unregistered first, so repeated commands leave only one
                // callback registered.
                telephonyCallback?.let { telephonyManager?.unregisterTelephonyCallback(it as TelephonyCallback) }
                telephonyCallback = CallStateCallback(this)
                telephonyManager?.registerTelephonyCallback(applicationContext.mainExecutor, telephonyCallback as TelephonyCallback)
            }
        }
        else {
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }

        // Alarms are rescheduled on every command, and START_NOT_STICKY keeps the system from
        // recreating the service after killing it.
        PrayerAlarmScheduler.rescheduleAll(applicationContext)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }
}
