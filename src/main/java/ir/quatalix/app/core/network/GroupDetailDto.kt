package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Members, days and doneDays stay raw JSON of any shape; absent lists decode as empty and absent
 * action fields as null.
 */
@Serializable
data class GroupDetailDto(
    val groupId: String,
    val groupNumber: Int,
    val plan: PlanCardDto,
    val startDate: String,
    val endDate: String,
    val durationDays: Int,
    val actionTitle: String? = null,
    val actionLink: String? = null,
    val members: List<JsonElement> = emptyList(),
    val days: List<JsonElement> = emptyList(),
    val doneDays: List<JsonElement> = emptyList(),
)
