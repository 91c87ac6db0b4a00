/*
 * Works as a one-argument function chosen by kind: kind 0 fills in an l5.b0_2 builder in place and
 * returns Unit, while other kinds turn a FarajPhrase into text.
 */
package app.home

import ir.quatalix.app.feature.faraj.FarajPhrase
import ir.quatalix.app.navigation.HomeTab

class NavigatorOrPhraseMapper(
    @JvmField val kind: Int,
    @JvmField val defaultEnabled: Boolean
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                val builder = value as l5.b0_2
                val tab = HomeTab
                builder.h = tab
                builder.d = -1
                builder.e = false
                val popUpTo = l5.l0_2()
                popUpTo.b = defaultEnabled
                // Overwrites the false stored in builder.e just above.
                builder.e = popUpTo.a
                builder.f = popUpTo.b
                builder.b = true
                builder.c = true
                Unit
            }
            else -> {
                val phrase = value as FarajPhrase
                val arabic = phrase.arabic
                if (defaultEnabled) {
                    // With arabic "A" and persian "P", enabled gives "A\nP"; disabled gives just
                    // "A".
                    arabic + "\n" + phrase.persian
                } else {
                    arabic
                }
            }
        }
    }
}
