package app.auth

/** How far the server's clock is ahead of this device's, from the last response's Date header. */
object ServerClock {
    @JvmStatic
    @Volatile
    var offsetMillis: Long = 0L
}
