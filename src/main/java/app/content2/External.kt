package app.content2

/**
 * An external link to a full URL.
 */
data class External(val url: String) : Destination
