package app.plans

import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.core.network.MemberDto

/** The member day [day] of the group is dedicated to (its day's memberId is the member's row); null if none. */
fun GroupDetailDto.memberForDay(day: Int): MemberDto? =
    days.firstOrNull { it.day == day }?.let { d -> members.firstOrNull { it.row == d.memberId } }
