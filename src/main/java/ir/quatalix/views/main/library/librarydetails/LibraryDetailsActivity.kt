/*
 * Shows one library entry and streams its audio with ExoPlayer. onCreate copies id, name and
 * imageUrl from the launch extras into viewModel.data, fills the views, sets the mute and
 * savior-pray toggles, wires the buttons and calls loadDetails, which asks the repository for the
 * full item through DetailsCallback. Each viewModel.source emission runs setupPlayer, which builds
 * a fresh player for data.voiceLink when Wi-Fi or cellular is available; PlayerListener and
 * SeekListener get this activity to drive the labels and seek bar. The savior pray entry skips the
 * repository, shows fixed texts, and sends MUTE to AudioPlayerService on back. The player is
 * paused in onPause and released in onDestroy.
 */
package ir.quatalix.views.main.library.librarydetails

import alarms.PrayerAlarmScheduler
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy
import com.google.android.exoplayer2.util.Util
import ir.quatalix.databinding.ActivityLibraryDetailsBinding2
import ir.quatalix.R
import ir.quatalix.data.local.AppPref
import ir.quatalix.data.models.LibraryDetailsModel
import ir.quatalix.services.AudioPlayerService
import ui.loadImage
import org.koin.androidx.viewmodel.ext.android.viewModel
import base.BaseActivity
import za.DetailsCallback
import za.DetailsViewModel
import za.PlayerListener
import za.SeekListener

class LibraryDetailsActivity : BaseActivity() {

    var handler = Handler()

    val viewModel by viewModel<DetailsViewModel>()

    lateinit var binding: ActivityLibraryDetailsBinding2

    var player: SimpleExoPlayer? = null

    /**
     * Read from the launch extras; when true the screen starts muted and may start
     * AudioPlayerService.
     */
    var forceSaviorPlay: Boolean = false

    var autoPlay = true


    // region lifecycles

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_library_details)

        val extras = intent?.extras

        if (extras != null) {
            // Missing keys give 0 for id and null for the strings; without any extras, data keeps
            // whatever the view model already holds.
            viewModel.data = LibraryDetailsModel().also { m ->

                with(extras) {
                    m.id = getLong("id");
                    m.name = getString("name");
                    m.imageUrl = getString("imageUrl");
                }
            }

            forceSaviorPlay = extras.getBoolean("forceSaviorPlay")
        }

        // Must follow the data assignment, since updateViews branches on isSaviorPray, which reads
        // data.id.
        updateViews()

        if (forceSaviorPlay) {
            viewModel.isMuted = true

            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            // AudioPlayerService is started with START and forcePlay only while the ringer is on
            // vibrate; in normal or silent mode nothing is started here.
            if (audioManager.ringerMode == AudioManager.RINGER_MODE_VIBRATE) {
                val serviceIntent = Intent(applicationContext, AudioPlayerService::class.java)
                serviceIntent.putExtra("forcePlay", true)
                serviceIntent.action = "START"
                startService(serviceIntent)
            }
        } else {
            viewModel.isMuted = false
        }

        updatePlayButton()

        binding.apply {

            // Only sets playWhenReady, so it does nothing until setupPlayer has created a player.
            ibPlayPause.setOnClickListener { player?.playWhenReady = true }
            btDislike.setOnClickListener { pausePlayer() }
            btInspire.setOnClickListener { loadDetails() }
            topToolbar.toolbar.setOnClickListener { onBackPressed() }


            btDare.setOnClickListener { player?.seekTo(0L) }
            // Rebuilds the player from scratch, which also retries after a failed connectivity
            // check.
            btWillPray.setOnClickListener { setupPlayer() }
            btIsMuted.setOnClickListener {
                viewModel.isMuted = !viewModel.isMuted
                updatePlayButton()
            }
            // The preference is flipped before rescheduling, so the alarms follow the new value;
            // then the button label is refreshed.
            btSaviorPray.setOnClickListener {
                AppPref.isSaviorPrayNotificationEnabled = !AppPref.isSaviorPrayNotificationEnabled
                PrayerAlarmScheduler.rescheduleAll(applicationContext)
                updatePlayButton()
            }
        }

        // Set before loadDetails, which passes viewModel.callback to the repository.
        viewModel.callback = DetailsCallback(this)

        viewModel.source.observe(this, Observer { handleSource(it) })

        loadDetails()

    }

    fun pausePlayer() {
        // No player means no change at all, including the icon.
        player?.let { p ->
            p.playWhenReady = false
            binding.ibPlayPause.setImageResource(R.drawable.ic_play_arrow)
        }
    }

    override fun onBackPressed() {
        // MUTE goes to the service only for the savior pray entry, and before super finishes the
        // activity.
        if (isSaviorPray()) {
            val serviceIntent = Intent(applicationContext, AudioPlayerService::class.java)
            serviceIntent.action = "MUTE"
            startService(serviceIntent)
        }

        super.onBackPressed()

    }

    override fun onDestroy() {

        super.onDestroy()

        player?.let { p ->
            with(p){
                // Rewinds, stops and releases the player, then resets the icon.
                seekTo(0)
                stop()
                release();
            }
            binding.ibPlayPause.setImageResource(R.drawable.ic_play_arrow)
        }
    }

    override fun onPause() {
        super.onPause()
        pausePlayer()
    }

    // endregion
    // region functions

    fun updateViews() {
        // The savior pray entry gets fixed strings and image and hides btWillPray; any other entry
        // shows its name in two labels and its own image.
        if (isSaviorPray()) {
            binding.btSavior.visibility = View.VISIBLE
            binding.tvCountLabel.text = getString(R.string.savior_pray_notification_description)
            binding.tvDesc.text = getString(R.string.savior_pray)
            binding.saviorPrayImageView.loadImage("https://media.example/images/savior_pray.png")
            binding.btShare.visibility = View.VISIBLE

            binding.tvQuotes.text = getString(R.string.savior_pray_content)
            binding.saviorPrayLayout.visibility = View.VISIBLE
            binding.btWillPray.visibility = View.GONE
        } else {
            binding.tvCountLabel.text = viewModel.data?.name
            binding.tvName.text = viewModel.data?.name
            binding.detailsImageView.loadImage(
                viewModel.data?.imageUrl
            )
        }


    }

    @SuppressLint("SetTextI18n")
    fun updateTimeLabel(millis: Long) {
        // For 125000 ms: 125000 / 60000 = 2 minutes, (125000 % 60000) / 1000 = 5 seconds, giving
        // "02:05", and the seek bar progress becomes 125.
        binding.tvProgressLabel.text = String.format("%02d", millis / 60000) + ":" + String.format("%02d", (millis % 60000) / 1000)
        binding.sbMain.progress = (millis / 1000).toInt()
    }

    fun setupPlayer() {

        // On API 23+ only Wi-Fi or cellular transport counts as connected; older versions rely on
        // activeNetworkInfo.isConnected.
        val connected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            val networkCapabilities = connectivityManager?.getNetworkCapabilities(connectivityManager.activeNetwork)
            networkCapabilities != null &&
                (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
        } else {
            val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            connectivityManager?.activeNetworkInfo?.isConnected ?: false
        }

        if (connected) {

            // Releasing the previous player keeps repeated calls, from each source emission or
            // btWillPray, from leaving several players alive.
            player?.release()
            player = SimpleExoPlayer.Builder(this).build()

            binding.sbMain.isEnabled = true
            // The seek bar turns indeterminate while the new media prepares.
            binding.sbMain.isIndeterminate = true

            val audioSource = DefaultDataSourceFactory(this, Util.getUserAgent(this, "ExampleApp"))
            val extractorsFactory = DefaultExtractorsFactory()
            val loadErrorHandlingPolicy = DefaultLoadErrorHandlingPolicy()
            // The loader checks whether to keep loading every 1048576 bytes; a missing voiceLink
            // is parsed as an empty Uri.
            val mediaSource = ProgressiveMediaSource.Factory(audioSource, extractorsFactory)
                .setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(MediaItem.fromUri(Uri.parse(viewModel.data?.voiceLink ?: "")))

            // Preparing only loads the media; playback starts once playWhenReady is set, for
            // example by ibPlayPause.
            player?.prepare(mediaSource);
            player?.let { p ->
                val listener = PlayerListener(this)
                p.addListener(listener)
            }
            binding.sbMain.setOnSeekBarChangeListener(SeekListener(this));

        } else {

            // Without a connection no player is built and the seek bar is disabled.
            binding.sbMain.isIndeterminate = false
            binding.sbMain.isEnabled = false

        }
    }

    fun updatePlayButton() {

        if (viewModel.isMuted)
            binding.btIsMuted.setImageResource(R.drawable.ic_chant_mute)
        else
            binding.btIsMuted.setImageResource(R.drawable.ic_play_arrow)

        if (AppPref.isSaviorPrayNotificationEnabled) {
            binding.btSaviorPray.text = getString(R.string.disable_savior_pray)
        } else {
            binding.btSaviorPray.text = getString(R.string.enable_savior_pray)
        }

    }

    fun loadDetails() {
        // Zeroing max and progress first keeps the previous item's position from showing while the
        // request runs.
        binding.sbMain.progress = 0
        binding.sbMain.max = 0
        val data = viewModel.data
        // The savior pray entry never reaches the repository, so its source is not refreshed from
        // here.
        if (data != null && data.id != -313L) {
            viewModel.repository.getLibraryItem(data.id, viewModel.callback)
        }
    }

    // Id -313 marks the savior pray entry
    fun isSaviorPray() = viewModel.data?.id == -313L;
    // endregion

    // region observers

    private fun handleSource(source: Any?) {
        // Every emission rebuilds the player, so playback position is lost each time.
        setupPlayer()
    }

    // endregion

    companion object {
        /**
         * Nothing happens when id is null, and startActivity is skipped when context is null;
         * forceSaviorPlay is not passed, so the activity reads it as false.
         */
        fun launch(context: Context?, id: Long?, name: String = "", imageUrl: String = "") {
            id?.let {
                Intent(context, LibraryDetailsActivity::class.java)
                    .apply {
                        putExtra("id", id)
                        putExtra("name", name)
                        putExtra("imageUrl", imageUrl)
                        context?.startActivity(this)
                    }
            }
        }
    }
}
