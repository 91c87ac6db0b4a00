package app.plandetail

import ir.quatalix.app.core.network.PlanCardDto
import ir.quatalix.app.core.network.SlideDto

/** UI state of the plans tab: the plans open for registration and the banner slides above them. */
data class PlanListState(
    val loading: Boolean,
    val failed: Boolean,
    val plans: List<PlanCardDto>,
    val slides: List<SlideDto>,
)
