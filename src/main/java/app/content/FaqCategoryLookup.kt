package app.content

/** Resolves backend categories to static FAQ metadata */
object FaqCategoryLookup {
    /**
     * This is a linear scan. An unknown key gives null, and duplicate keys return the first entry.
     */
    fun findCategory(key: String): FaqCategory? = FaqCategory.entries.firstOrNull { it.key == key }
}
