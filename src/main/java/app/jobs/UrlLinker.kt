/*
 * Turns plain text into an AnnotatedString where each http or https address becomes an underlined,
 * clickable link in the given colour.
 */
package app.jobs

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

/**
 * A match stops at whitespace, guillemets, double quotes or angle brackets. IGNORE_CASE also
 * accepts schemes such as HTTPS.
 */
val urlPattern = Regex("""https?://[^\s«»"<>]+""", RegexOption.IGNORE_CASE)

fun linkify(color: Color, text: String): AnnotatedString = buildAnnotatedString {
    val linkStyle = TextLinkStyles(
        SpanStyle(
            color = color,
            textDecoration = TextDecoration.Underline
        )
    )
    var lastIndex = 0
    urlPattern.findAll(text).forEach { match ->
        // Append text before the URL as-is.
        append(text, lastIndex, match.range.first)

        // Strip trailing Persian/English punctuation from the url but keep it outside.
        val urlRaw = match.value
        val url = urlRaw.trimEnd('.', ',', '،', ')', '!', '?', '؟')
        pushLink(LinkAnnotation.Url(url, linkStyle))
        append(url)
        pop()
        lastIndex = match.range.first + url.length
    }
    // Appends whatever follows the last match; when nothing matches, this is the whole text.
    append(text, lastIndex, text.length)
}
