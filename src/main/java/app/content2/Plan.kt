package app.content2

/** Plan destination, identified by the plan id. */
data class Plan(val id: String) : Destination
