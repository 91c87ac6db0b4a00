/*
 * Pairs a plan with a day number and today's optional dedication.
 */
package app.calendar

import ir.quatalix.app.core.network.DedicationDto
import ir.quatalix.app.core.network.MyPlanDto

data class MyPlanItem(
    val plan: MyPlanDto,
    val day: Int,
    val today: DedicationDto?,
)
