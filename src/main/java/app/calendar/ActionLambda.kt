package app.calendar

import app.content2.PersianDateFormat
import app.config.LibraryConfig
import ir.quatalix.app.core.network.DayDto

/** Formats a day's date for the member card's list of days. */
internal class ActionLambda(
    private val target: LibraryConfig,
) : (DayDto) -> CharSequence {
    /**
     * The DTO's date is parsed as an ISO string, then shortened using target's settings.
     */
    override fun invoke(p1: DayDto): CharSequence =
        PersianDateFormat.formatShortDate(PersianDateFormat.parseIsoDate(p1.date), target)
}
