package app.content2

/** A single group, identified by its group id. */
data class Group(val groupId: String) : Destination
