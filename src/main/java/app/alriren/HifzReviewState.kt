package app.alriren

/** The review queue: verse ids in the order asked, the current position, and whether the queue is built. */
data class HifzReviewState(
    val order: List<Int>,
    val index: Int,
    val ready: Boolean,
)
