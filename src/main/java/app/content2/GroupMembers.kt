package app.content2

/** Members screen for a single group. */
data class GroupMembers(val groupId: String) : Destination
