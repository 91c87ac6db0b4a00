/*
 * Input for PlanPdfWriter: title lines, label pairs, header cells, per-column widths in points,
 * and the index of the start-aligned column.
 */
package app.plans.reminder

class TablePdf(val title: List<String>, val pairs: List<Pair<String, String>>, val headers: List<String>, val widths: FloatArray, val textColumn: Int)
