package app.plans.reminder

import android.graphics.pdf.PdfDocument
import ir.quatalix.R
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.core.network.MemberDto
import java.io.File
import kotlinx.serialization.json.Json

/** The group's members are raw JSON; keys MemberDto lacks are skipped. */
private val memberJson = Json { ignoreUnknownKeys = true }

/**
 * Writes [group]'s roster, one row per member (row, name, wish) in row order, to
 * cacheDir/rosters/roster_<groupId>.pdf and returns that file. A member that doesn't decode as
 * MemberDto is left out.
 */
fun RosterPdfBuilder.buildRosterPdf(group: GroupDetailDto): File {
    val members = group.members
        .mapNotNull { runCatching { memberJson.decodeFromJsonElement(MemberDto.serializer(), it) }.getOrNull() }
        .sortedBy { it.row }
    val table = TablePdf(
        title = listOf(group.plan.title, context.getString(R.string.roster_group, group.groupNumber)),
        pairs = listOf(
            context.getString(R.string.roster_start, group.startDate.take(10)) to
                context.getString(R.string.roster_end, group.endDate.take(10)),
        ),
        headers = listOf(
            context.getString(R.string.roster_row),
            context.getString(R.string.roster_name),
            context.getString(R.string.roster_wish),
        ),
        // 523 points, the width between the margins; the wish column takes what is left.
        widths = floatArrayOf(40f, 150f, 333f),
        textColumn = 2,
    )
    val document = PdfDocument()
    try {
        val writer = PlanPdfWriter(this, document, table)
        writer.newPage(first = true)
        for (member in members) {
            writer.drawRow(listOf(member.row.toString(), member.name, member.wish), header = false, highlight = false)
        }
        writer.currentPage?.let(document::finishPage)
        val file = File(File(context.cacheDir, "rosters").apply { mkdirs() }, "roster_${group.groupId}.pdf")
        file.outputStream().use(document::writeTo)
        return file
    } finally {
        document.close()
    }
}
