package charity

import app.data.SyncItem
import ir.quatalix.app.feature.charity.CharityStateValue
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** Persisted charity state: running total, history entries and the chosen currency. */
data class CharityState(
    val total: Long,
    val history: List<Long>,
    val currency: Currency
)

/** Merges restored sync entries into [state]; missing or unreadable entries keep the current values. */
fun restoreState(state: CharityState, restored: Map<String, SyncItem>, json: Json): CharityState {
    // A missing or undecodable "state" entry gives null, so total and history both keep their
    // current values together.
    val stateValue = restored["state"]?.value?.let {
        runCatching { json.decodeFromJsonElement(CharityStateValue.serializer(), it) }.getOrNull()
    }
    // Matched by enum name ignoring case, so "toman" selects TOMAN; an unknown or non-string value
    // keeps the current currency.
    val currency = (restored["currency"]?.value as? JsonPrimitive)?.contentOrNull?.let { raw ->
        Currency.entries.find { it.name.equals(raw, ignoreCase = true) }
    }
    // A "state" entry that decodes supplies both total and history, so the two are never mixed
    // between restored and current values.
    return CharityState(
        total = stateValue?.total ?: state.total,
        history = stateValue?.recent ?: state.history,
        currency = currency ?: state.currency,
    )
}
