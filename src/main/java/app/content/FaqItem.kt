package app.content

/** Rendered FAQ item used by the FAQ UI */
data class FaqItem(
    val category: String,
    val question: String,
    val answer: String,
    val note: String? = null,
    val categoryTitle: String? = null,
)
