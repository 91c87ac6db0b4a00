package app.calendar

import ir.quatalix.app.core.network.GroupDetailDto

data class GroupState(
    val isLoading: Boolean,
    val failed: Boolean,
    val group: GroupDetailDto?,
    val currentDay: Int,
    val selectedDay: Int,
    val doneDays: Set<Int>,
    val pdfBusy: Boolean,
) {
    /**
     * Zero until the group has loaded, so callers need not handle a null group.
     */
    val memberCount: Int get() = group?.members?.size ?: 0

    /** The plan's length in days; zero until the group has loaded. */
    val total: Int get() = group?.durationDays ?: 0
}
