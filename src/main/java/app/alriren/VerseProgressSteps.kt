package app.alriren

import hifz.REVIEW_INTERVAL_DAYS
import ir.quatalix.app.feature.hifz.VerseProgress

/** Remembered at [now]: one box up, due after that box's interval; from box 5 on, into the vault (6) at once. */
fun VerseProgress.remembered(now: Long): VerseProgress {
    if (box >= 5) return VerseProgress(6, now)
    return VerseProgress(box + 1, now + REVIEW_INTERVAL_DAYS[box] * 86400000L)
}

/** Forgotten at [now]: back to box 1, due a day later. */
fun VerseProgress.forgot(now: Long): VerseProgress = VerseProgress(1, now + 86400000L)
