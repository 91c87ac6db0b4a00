package ir.quatalix.app.core.network

import kotlinx.serialization.Serializable

/**
 * The member's current plan: its group, the embedded plan card, the date window and state,
 * plus the optional current day and that day's dedication.
 */
@Serializable
data class MyPlanDto(
    val groupId: String,
    val groupNumber: Int,
    val plan: PlanCardDto,
    val startDate: String,
    val endDate: String,
    val durationDays: Int,
    val state: String,
    val day: Int? = null,
    val today: DedicationDto? = null,
)
