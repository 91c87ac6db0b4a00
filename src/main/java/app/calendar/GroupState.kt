package app.calendar

import ir.quatalix.app.core.network.GroupDetailDto

data class GroupState(
    val loading: Boolean,
    val failed: Boolean,
    val group: GroupDetailDto?,
    val today: Int,
    val selectedDay: Int,
    val done: Set<Int>,
    val pdfBusy: Boolean,
) {
    /**
     * Zero until the group has loaded, so callers need not handle a null group.
     */
    val memberCount: Int get() = group?.memberCount ?: 0
}
