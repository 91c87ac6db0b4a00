package app.alriren

import ir.quatalix.app.feature.hifz.VerseProgress
import callbacks.Callback1
import core.Unit
import draw.DrawCacheScope
import graphics.TintFilter
import handles.HandleDrawing
import handles.HandleKind
import selection.HandleAnchor
import selection.HandleInfo
import selection.SelectionHandles
import selection.SelectionKeys
import semantics.SemanticsReceiver

class VerseProgressLambda(
    private val tag : Int,
    private val timestamp : Long
) : Callback1<Any?, Any?> {
    /**
     * The tag chooses the branch, and the argument must have the type that branch casts to, or the
     * cast throws.
     */
    override fun invoke(argument: Any?): Any? {
        when (tag) {
            0 -> {
                // Moves the verse one box up; the next review is due after that box's interval in days
                val progress: VerseProgress = (argument as VerseProgress?)!!
                val level: Int = progress.level
                val now: Long = timestamp
                // Level 5 or above always jumps to 6 and is due immediately. This also means the
                // interval table is never indexed past 4.
                if (level >= 5)
                    return VerseProgress(6, now)
                // The interval table is indexed by the current level, so a negative level throws.
                // For example, if entry 2 were 3 days, the review is due at now + 3 × 86400000 =
                // now + 259200000 ms.
                val intervalMillis: Long = HifzTopicsContent.reviewIntervalDays[level] * 86400000L
                val dueAt: Long = intervalMillis + now
                return VerseProgress(level + 1, dueAt)
            }
            1 -> {
                // Back to the first box, due one day later
                val oneDay: Long = 86400000L
                // The new level is 1 whatever the old level was. For example, a timestamp of 1000
                // gives a due time of 86401000.
                val dueAt: Long = timestamp + oneDay
                return VerseProgress(1, dueAt)
            }
            2 -> {
                val drawScope: DrawCacheScope = argument as DrawCacheScope
                // The width is stored as float bits in the upper 32 bits of the packed size
                val radius: Float = Float.fromBits((drawScope.drawParams.size() shr 32).toInt()) / 2.0f
                val handleImage = SelectionHandles.handleImage(drawScope, radius)
                val tint = TintFilter(5, timestamp)
                return drawScope.drawBehind(HandleDrawing(radius, handleImage, tint))
            }
            else -> {
                val receiver: SemanticsReceiver = argument as SemanticsReceiver
                // The same timestamp value passed to TintFilter in the draw branch is reported
                // here in the cursor handle's semantics.
                receiver.set(SelectionKeys.handleInfo, HandleInfo(HandleKind.Cursor, timestamp, HandleAnchor.Middle, true))
                return Unit.INSTANCE
            }
        }
    }
}
