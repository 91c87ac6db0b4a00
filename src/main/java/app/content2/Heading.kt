/*
 * Heading content block holding its level number and text.
 */
package app.content2

data class Heading(val level: Int, val text: String) : ContentBlock
