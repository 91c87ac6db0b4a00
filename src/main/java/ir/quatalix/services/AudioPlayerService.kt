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
import b5.g_2
import callstate.CallStateCallback
import d0.p_2
import d0.q
import e0.a_2
import e5.o_2
import e5.r_2
import f5.x_2
import ir.quatalix.R
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.models.ActionModel
import p4.m_2
import p4.t_2
import t3.b0_2
import t3.d0_2
import t3.i0_2
import t3.j0_2
import t3.k_2
import x3.f_2
import y3.e_2

@Suppress("DEPRECATION")
class AudioPlayerService : Service() {

    class AudioPlayerBinder : Binder()

    private val binder: IBinder = AudioPlayerBinder()

    private var player: i0_2? = null

    /**
     * Below API 31, a ringing or off-hook call stops the service, and onDestroy then releases the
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
     * This uses the same "Pray" channel and content intent as the broadcast receiver's
     * notification. Its only action sends MUTE back to this service instead of opening the play
     * URI.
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
            ActionModel(uriString).getActionIntent(applicationContext)
        } ?: ActionModel("").getDefaultActionIntent(applicationContext),
            actionFlags)

        val mBuilder = q(applicationContext, channelID)

        mBuilder.k = 4
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            mBuilder.k = 1
        }

        val muteIntent = PendingIntent.getService(this, 0, Intent(this, AudioPlayerService::class.java).apply { action = "MUTE" }, actionFlags)

        mBuilder.d(true)
        // Notification timestamp and status bar icon
        mBuilder.u.`when` = System.currentTimeMillis()
        mBuilder.u.icon = R.drawable.ic_notification_status_bar
        mBuilder.g(title)
        mBuilder.k(p_2().apply { d(description) })
        mBuilder.f(description)
        mBuilder.h(4)
        mBuilder.o = "Quatalix"
        mBuilder.e("Notification")
        mBuilder.a(R.drawable.ic_mute, applicationContext.getString(R.string.mute_sound), muteIntent)

        if (contentIntent != null) {
            mBuilder.g = contentIntent
        }

        mBuilder.j(null)
        mBuilder.v = true
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                NotificationChannel(channelID, channelName, importance)
            notificationManager.createNotificationChannel(notificationChannel)
        }
        return mBuilder.b()
    }

    private fun startPlayback() {
        if (player?.m() == true) {
            return
        }
        // The old player gets the same H, T, M sequence that onDestroy uses before the reference
        // is replaced by a new instance.
        player?.apply {
            H(0L)
            T(false)
            M()
        }
        player = i0_2.b_2(this).a()

        val dataSourceFactory = o_2(this, x_2.q(this, "Quatalix"))
        val extractorsFactory = e_2()
        val drmSessionManager = f_2.a
        val loadErrorHandlingPolicy = r_2()
        val dataSpec = m_2(
            Uri.parse("asset:///savior_pray.mp3"),
            dataSourceFactory, extractorsFactory,
            drmSessionManager, loadErrorHandlingPolicy, null,
            1048576, null
        )
        player?.L(dataSpec)

        if (!player!!.i()) {
            player?.a(true)
        }
        else {
            player?.a(false)
        }

        player?.apply {
            val listener = object : d0_2.a_2 {

                override fun E(tracks: k_2) {}

                @SuppressLint("SetTextI18n")
                override fun d(playWhenReady: Boolean, playbackState: Int) {
                    // 4: playback ended
                    if (playbackState == 4) {
                        // Stopping here runs onDestroy, so the call listener is removed and the
                        // player released once the clip finishes.
                        stopSelf()
                    }
                }

                override fun e(playbackError: b0_2) {}
                override fun f(value: Boolean) {}
                override fun g(value: Int) {}
                override fun j(value: Int) {}
                override fun m() {}
                override fun w(value: Boolean) {}

                override fun c(value: Int) {}
                override fun H(timeline: j0_2, manifest: Any?, reason: Int) {}
                override fun I(value: Boolean) {}
                override fun p(trackGroups: t_2, trackSelections: g_2) {}

            }
            // Registers the listener with the player
            V()
            c.h.addIfAbsent(t3.d.a_2(listener))
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Unregistration follows the same version and permission split as registration in
        // onStartCommand. telephonyCallback stays null if it was never registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (a_2.a(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                (getSystemService(TELEPHONY_SERVICE) as TelephonyManager?)?.apply {
                    telephonyCallback?.let {
                        unregisterTelephonyCallback(it as TelephonyCallback)
                    }
                }
            }
        }
        else {
            (getSystemService(TELEPHONY_SERVICE) as TelephonyManager?)?.apply {
                listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            }
        }
        player?.apply {
            H(0L)
            T(false)
            M()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // When the setting is off, the service stops before any foreground notification or call
        // monitoring is set up.
        if (!AppPref.isSaviorPrayNotificationEnabled) {
            stopSelf()
            return START_NOT_STICKY
        }

        // Every path returns START_NOT_STICKY, so the system does not restart this service with a
        // null intent.
        if (intent!!.action.equals("START")) {
            // On API 33+ without POST_NOTIFICATIONS the service stops here unless forcePlay is
            // set. forcePlay also skips the ringer-mode check below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && a_2.a(applicationContext, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
                && !intent.getBooleanExtra("forcePlay", false)) {
                stopSelf()
            } else {
                // The service goes to the foreground with id 101 before any playback. MUTE reuses
                // the same id, so both paths share one notification.
                startForeground(101, buildNotification())
                if (!intent.getBooleanExtra("forcePlay", false)) {
                    val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // Without forcePlay, sound plays only in normal ringer mode. In silent or
                    // vibrate mode the notification still shows, but nothing plays.
                    if (audioManager.ringerMode == AudioManager.RINGER_MODE_NORMAL) {
                        startPlayback()
                    }
                } else {
                    startPlayback()
                }
            }
        }

        // The current player gets H(0L) and a(false), then stopSelf runs onDestroy, which releases
        // it.
        if (intent.action.equals("MUTE")) {
            startForeground(101, buildNotification())
            player?.apply {
                H(0L)
                a(false)
            }
            stopSelf()
        }

        // API 31+ uses TelephonyCallback, and only when READ_PHONE_STATE is granted. Older
        // versions use the deprecated listener, which is why the class suppresses deprecation.
        val telephonyManager = getSystemService(TELEPHONY_SERVICE) as TelephonyManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (a_2.a(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                telephonyCallback = CallStateCallback(this)
                telephonyManager?.registerTelephonyCallback(applicationContext.mainExecutor, telephonyCallback as TelephonyCallback)
            }
        }
        else {
            telephonyManager?.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE)
        }

        PrayerAlarmScheduler.rescheduleAll(applicationContext)
        return START_NOT_STICKY
    }

    /**
     * AudioPlayerBinder declares no members, so a bound client gets no handle to the player.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }
}
