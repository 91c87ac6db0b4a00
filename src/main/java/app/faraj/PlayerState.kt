package app.faraj

/** The faraj player as the card shows it: positions in milliseconds, speed 1 for normal. */
data class PlayerState(
    val playing: Boolean,
    val position: Int,
    val duration: Int,
    val speed: Float,
) {
    /** How far playback has got, from 0 to 1. */
    val progress: Float get() = if (duration > 0) position.toFloat() / duration else 0f
}
