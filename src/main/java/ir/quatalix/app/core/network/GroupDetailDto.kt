package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * Absent lists decode as empty and absent action fields as null.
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
    val members: List<MemberDto> = emptyList(),
    val days: List<DayDto> = emptyList(),
    val doneDays: List<Int> = emptyList(),
)
