package app.alriren

import app.data.SyncItem
import ir.quatalix.app.feature.hifz.HifzCardValue
import ir.quatalix.app.feature.hifz.VerseProgress
import kotlinx.serialization.json.Json

/**
 * Decodes synced Hifz card values into a map from verse id to [VerseProgress].
 *
 * Entries whose key is not a number, whose value is missing or cannot be decoded,
 * or whose box lies outside 1..6 are skipped.
 */
internal object CardProgressParser {
    val NUMBER_PATTERN = Regex("[0-9]{1,6}")

    /**
     * The verse id comes from each item's own key, not from the map key. A key such as "007"
     * parses as 7, and a key too large for Int is dropped. When two items give the same id, the
     * later one in iteration order wins.
     */
    fun toProgressMap(
        cardItems: Map<*, SyncItem>,
        json: Json,
    ): Map<Int, VerseProgress> =
        cardItems.values
            .mapNotNull { item ->
                val verseId = item.key.toIntOrNull()
                    ?: return@mapNotNull null
                val value =
                    item.value
                        ?: return@mapNotNull null
                // A decode failure drops that entry instead of throwing, as does a box outside
                // 1..6.
                runCatching {
                    json.decodeFromJsonElement(HifzCardValue.serializer(), value)
                }.getOrNull()?.takeIf { it.box in 1..6 }?.let {
                    verseId to VerseProgress(
                        box = it.box,
                        unlockAt = it.dueAt,
                    )
                }
            }.toMap()
}
