package app.content

import ir.quatalix.app.core.network.FaqItemDto

/** Maps API DTOs to the FAQ UI model */
fun List<FaqItemDto>.toFaqItems(): List<FaqItem> = map { item ->
    FaqItem(
        category = item.category,
        question = item.question,
        answer = item.answer,
        note = item.note?.takeIf { note -> note.isNotBlank() },
        categoryTitle = item.categoryTitle?.takeIf(String::isNotBlank),
    )
}
