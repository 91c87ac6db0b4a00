/*
 * Merges local counters with remote items into one counter per key, in prayerNames order; keys
 * outside that list are dropped.
 */
package app.core.tasks

import ir.quatalix.app.core.network.NamazItemDto
import ir.quatalix.app.feature.namaz.NamazCounter

internal object NamazCounterMerger {
    val prayerNames = listOf("sobh", "zohr", "asr", "maghrib", "isha", "ayat", "rozeh")

    fun mergeCounters(
        local: List<NamazCounter>,
        remote: List<NamazItemDto>,
    ): ArrayList<NamazCounter> =
        prayerNames.mapTo(ArrayList(prayerNames.size)) { key ->
            val localCounter = local.find { it.key == key } ?: NamazCounter(key, 0, 0)
            val remoteCounter = remote.firstOrNull { it.key == key }

            when {
                // Remote wins ties: local revision 3 against remote revision 3 takes the remote
                // value and revision.
                remoteCounter != null && localCounter.revision <= remoteCounter.revision ->
                    NamazCounter(key, remoteCounter.value, remoteCounter.revision)
                else ->
                    localCounter
            }
        }
}
