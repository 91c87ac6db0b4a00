/*
 * Plain paragraph content block holding a single string of text.
 */
package app.content2

data class Paragraph(val text: String) : ContentBlock
