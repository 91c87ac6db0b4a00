package app.alriren

/** Where a verse stands in the Leitner boxes: not started, queued ([QueuedBox]), due ([InBox]) or mastered. */
interface BoxState

/** No progress is recorded for the verse. */
object NotStartedStatus : BoxState

/** The verse has passed box 5 and rests in the vault. */
object MasteredStatus : BoxState
