package app.plans.reminder

import android.graphics.pdf.PdfDocument
import app.content2.PersianDateFormat
import app.data.ServiceModule
import ir.quatalix.R
import ir.quatalix.app.core.network.GroupDetailDto
import java.io.File
import platform.android.DigitUtils

/**
 * The group's roster as a PDF under cacheDir/rosters: one row per day with its date, the member it is
 * dedicated to and their wish; the days marked done are highlighted.
 */
fun RosterPdfBuilder.buildRosterPdf(dto: GroupDetailDto): File {
    val edition = ServiceModule.provideAppConfig()
    fun date(iso: String) = PersianDateFormat.formatShortDate(PersianDateFormat.parseIsoDate(iso), edition)
    val table = TablePdf(
        title = listOf(dto.plan.title, context.getString(R.string.roster_group, DigitUtils.localizeDigits(dto.groupNumber.toString(), edition.digitStyle))),
        pairs = listOf(
            context.getString(R.string.roster_start, date(dto.startDate)) to context.getString(R.string.roster_end, date(dto.endDate)),
        ),
        headers = listOf(
            context.getString(R.string.roster_day),
            context.getString(R.string.roster_date),
            context.getString(R.string.roster_name),
            context.getString(R.string.roster_wish),
        ),
        // Right to left; together the full width between the margins (595 - 2 * 36).
        widths = floatArrayOf(40f, 80f, 120f, 283f),
        textColumn = 3,
    )
    val members = dto.members.associateBy { it.row }
    val document = PdfDocument()
    try {
        val writer = PlanPdfWriter(this, document, table)
        writer.newPage(first = true)
        for (day in dto.days.sortedBy { it.day }) {
            val member = members[day.memberId]
            writer.drawRow(
                listOf(DigitUtils.localizeDigits(day.day.toString(), edition.digitStyle), date(day.date), member?.name.orEmpty(), member?.wish.orEmpty()),
                header = false,
                highlight = day.day in dto.doneDays,
            )
        }
        writer.currentPage?.let(document::finishPage)
        val file = File(File(context.cacheDir, "rosters").apply { mkdirs() }, "roster_${dto.groupId}.pdf")
        file.outputStream().use(document::writeTo)
        return file
    } finally {
        document.close()
    }
}
