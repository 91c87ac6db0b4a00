package app.library.ui

/** The library's datasets; [id] is the server's key and names their files and preferences. */
enum class LibraryKey(@JvmField val id: String) {
    QURAN("quran"),
    MAFATIH("mafatih"),
    SAHIFEH("sahifeh"),
}
