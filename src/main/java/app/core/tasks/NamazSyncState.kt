package app.core.tasks

/** Where the namaz counters stand against the server. */
enum class NamazSyncState {
    /** The server holds the counters as shown. */
    SYNCED,

    /** Local edits are not on the server yet. */
    PENDING,

    /** No one is signed in, so the counters stay on this device. */
    LOCAL_ONLY,

    /** The last sync failed; the edits wait for the next one. */
    OFFLINE,
}
