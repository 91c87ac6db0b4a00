package app.content2

/** A list item. */
data class Item(val text: String) : ContentBlock
