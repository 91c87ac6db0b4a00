package app.content2

/**
 * Mafatih (مفاتیح الجنان) reader destination; [textId] and [nodeId] are optional.
 */
data class Mafatih(val textId: String?, val nodeId: String?) : Destination
