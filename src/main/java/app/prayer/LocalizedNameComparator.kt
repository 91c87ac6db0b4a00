/*
 * Orders arbitrary objects by the localized names the repository gives them, comparing those names
 * with the supplied collator.
 */
package app.prayer

import java.text.Collator

class LocalizedNameComparator(
    private val collator: Collator,
    private val nameExtractor: PrayerTimeRepository
) : Comparator<Any> {

    override fun compare(o: Any, o1: Any): Int {
        val s = nameExtractor.getLocalizedName(o)
        val s1 = nameExtractor.getLocalizedName(o1)
        return collator.compare(s, s1)
    }
}
