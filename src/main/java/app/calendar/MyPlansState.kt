/*
 * Holds plan list state: loading and failure flags, items, and nullable pdfBusy.
 */
package app.calendar

data class MyPlansState(
    @JvmField val loading: Boolean,
    @JvmField val failed: Boolean,
    @JvmField val items: List<MyPlanItem>,
    @JvmField val pdfBusy: String?
)
