package app.testing

import java.io.File

/** The text of a PDF that the host's PdfDocument wrote: its UTF-16BE strings, in order, a line each. */
object PdfText {
    fun of(file: File): String = Regex("<([0-9A-F]+)> Tj").findAll(file.readText(Charsets.ISO_8859_1))
        .joinToString("\n") { match -> String(match.groupValues[1].chunked(2).map { it.toInt(16).toByte() }.toByteArray(), Charsets.UTF_16BE) }
}
