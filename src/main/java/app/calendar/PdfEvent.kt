package app.calendar

import java.io.File

/** A built roster PDF, to be shared when [share] is set and opened otherwise. */
data class PdfEvent(val file: File, val share: Boolean)
