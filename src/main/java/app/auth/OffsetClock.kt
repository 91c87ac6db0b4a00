/*
 * A Clock whose instant is system time plus ServerClock.offsetMillis, read anew on each call, in
 * any zone.
 */
package app.auth

import java.time.Clock
import java.time.Instant
import java.time.ZoneId

class OffsetClock(private val zone: ZoneId) : Clock() {
    override fun getZone(): ZoneId = zone
    override fun withZone(zone: ZoneId): Clock = OffsetClock(zone)
    override fun instant(): Instant = Instant.ofEpochMilli(System.currentTimeMillis() + ServerClock.offsetMillis)
}
