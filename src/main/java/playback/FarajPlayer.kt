package playback

import android.content.Context
import android.media.MediaPlayer
import ir.quatalix.R

/** Plays the bundled faraj recitation (R.raw.faraj_audio) through a MediaPlayer made on [prepare]. */
class FarajPlayer(private val context: Context) {
    private var player: MediaPlayer? = null

    /** Set by the owner once playback has started; cleared when it ends or is stopped. */
    var isPlaying = false

    /** Called once the recitation has played to its end. */
    var onCompletion: (() -> Unit)? = null

    val position: Int get() = player?.currentPosition ?: 0
    val duration: Int get() = player?.duration ?: 0

    /** Loads the recitation (once) and moves to [positionMs]. */
    fun prepare(positionMs: Int) {
        val p = player ?: MediaPlayer.create(context, R.raw.faraj_audio)?.also {
            it.setOnCompletionListener { isPlaying = false; onCompletion?.invoke() }
            player = it
        }
        p?.seekTo(positionMs)
    }

    /** Starts or resumes; false when the recitation could not be loaded or started. */
    fun start(): Boolean {
        val p = player ?: return false
        return runCatching { p.start() }.isSuccess
    }

    fun pause() {
        runCatching { player?.pause() }
        isPlaying = false
    }

    fun seekTo(positionMs: Int) {
        player?.seekTo(positionMs)
    }

    /** Playback speed; 1 is normal. */
    fun setSpeed(speed: Float) {
        val p = player ?: return
        runCatching { p.playbackParams = p.playbackParams.setSpeed(speed) }
    }

    /** Ends playback and frees the player; [prepare] loads it again. */
    fun stop() {
        player?.let { runCatching { it.stop() }; it.release() }
        player = null
        isPlaying = false
    }
}
