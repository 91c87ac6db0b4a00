package app.content2

/**
 * Challenges destination with an optional challenge [id] and an [openList] flag.
 */
data class Challenge(val id: String?, val openList: Boolean) : Destination
