/*
 * Immutable tile data; badge may be null, and equality compares all three fields.
 */
package app.library.ui

data class PinTile(val id: String, val badge: String?, val title: String)
