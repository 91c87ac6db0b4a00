package hifz

import app.alriren.BoxState
import app.alriren.InBox
import app.alriren.MasteredStatus
import app.alriren.NotStartedStatus
import app.alriren.QueuedBox
import ir.quatalix.app.feature.hifz.VerseProgress

/** Ids of the verses due for review, limited to one [box] unless it is 0. */
fun dueVerseIds(progress: Map<Int, VerseProgress>, now: Long, box: Int): List<Int> =
    progress.entries
        .filter { entry ->
            val status = verseStatus(entry.value, now)
            // A box of 0 means every due verse, whatever its box. Results are sorted by lowest
            // stage first, then earliest due time, then verse id, so the order stays stable when
            // the first two are equal.
            status is InBox && (box == 0 || status.box == box)
        }
        .sortedWith(
            compareBy<Map.Entry<Int, VerseProgress>>({ it.value.box }, { it.value.unlockAt }, { it.key }),
        )
        .map { it.key }

/** Number of due verses in each of the five boxes. */
fun dueCountsPerBox(progress: Map<Int, VerseProgress>, now: Long): IntArray {
    // There is one slot per box 1 to 5.
    val counts = IntArray(5)
    for (verseProgress in progress.values) {
        val due = verseStatus(verseProgress, now) as? InBox
        if (due != null) {
            // Boxes are numbered from 1, so box 1 counts into slot 0. Only stages 1 to 5 reach
            // here as due, since stage 6 and up returns mastered first.
            counts[due.box - 1]++
        }
    }
    return counts
}

/** Review status of a single verse at [now]. */
fun verseStatus(progress: VerseProgress?, now: Long): BoxState {
    // A verse with no progress record has not been started, whatever the time.
    if (progress == null) {
        return NotStartedStatus
    }
    val stage = progress.box
    // Mastery is checked before the due time, so a stage of 6 or more is never reported as due or
    // queued.
    if (stage >= 6) {
        return MasteredStatus
    }
    val dueAt = progress.unlockAt
    // A verse counts as due from the exact moment now equals dueAt; it is queued only while now is
    // strictly earlier.
    if (now < dueAt) {
        return QueuedBox(stage, dueAt)
    }
    return InBox(stage)
}

/** Ids of the verses in the mastered vault. */
fun masteredVerseIds(progress: Map<Int, VerseProgress>): List<Int> =
    progress.entries
        .filter { it.value.box >= 6 }
        .sortedWith(compareBy<Map.Entry<Int, VerseProgress>>({ it.value.unlockAt }, { it.key }))
        .map { it.key }

/** Days until the next review, indexed by the current level. Level 6 and up is the mastered vault. */
val REVIEW_INTERVAL_DAYS = intArrayOf(1, 2, 4, 8, 16)
