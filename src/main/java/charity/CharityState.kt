package charity

/** Persisted charity state: running total, history entries and the chosen currency. */
internal data class CharityState(
    val total: Long,
    val history: List<Long>,
    val currency: Currency
)
