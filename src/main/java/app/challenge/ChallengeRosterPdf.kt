/*
 * Turns a challenge's participant list into a one-table PDF file. A TablePdf describes the title,
 * an optional reminder-time line and three columns; PlanPdfWriter opens the first page and then
 * draws one row per participant. The last open page is finished before the document is written to
 * the cache, and the document is closed in every case.
 */
package app.challenge

import android.graphics.pdf.PdfDocument
import app.plans.reminder.PlanPdfWriter
import app.plans.reminder.RosterPdfBuilder
import app.plans.reminder.TablePdf
import ir.quatalix.R
import java.io.File

/**
 * Writes the challenge roster of [state] (its participants, the user's own row highlighted) to
 * `cacheDir/rosters/challenge_<id>.pdf` and returns the file.
 */
fun RosterPdfBuilder.buildChallengeReminder(state: ChallengeUiState): File {
    // Throws IllegalArgumentException when no roster is loaded, before any PdfDocument exists.
    val roster = requireNotNull(state.participants)
    val table = TablePdf(
        title = listOf(roster.pdfHeader.ifEmpty { roster.title }),
        pairs = listOfNotNull(roster.reminderAt?.let { context.getString(R.string.challenge_reminder_at) to it }),
        headers = listOf(context.getString(R.string.pdf_col_row), context.getString(R.string.challenge_name), context.getString(R.string.challenge_city)),
        widths = floatArrayOf(50f, 273f, 200f),
        textColumn = 1,
    )
    val document = PdfDocument()
    // The finally block closes the document after a successful write and after any failure on the
    // way.
    try {
        val writer = PlanPdfWriter(this, document, table)
        writer.newPage(first = true)
        for (p in roster.participants) {
            // Empty parts are dropped before joining: province "A" with city "" gives "A", and
            // both empty gives an empty cell.
            val place = listOf(p.province, p.city).filter { it.isNotEmpty() }.joinToString(" - ")
            writer.drawRow(listOf(p.row.toString(), p.name, place), header = false, highlight = p.row == roster.myRow)
        }
        // The page still open must be finished before writeTo; it is null only if the writer holds
        // no page.
        writer.currentPage?.let { document.finishPage(it) }
        val dir = File(context.cacheDir, "rosters").apply { mkdirs() }
        // The name depends only on the challenge id, so building the same roster again overwrites
        // the earlier file.
        val file = File(dir, "challenge_${roster.challengeId}.pdf")
        file.outputStream().use { document.writeTo(it) }
        return file
    } finally {
        document.close()
    }
}
