/*
 * Renders one of six pieces of library or channel UI into a composer, picked by kind each time b
 * is invoked with a padding value, the composer and a change mask. Kinds 0 to 2 build a search
 * field bound to the String in state, and kind 3 builds a filled box while a ControllerConfig is
 * loading. Kind 4 shows loaded data or a status view from a LoadState, and any other kind builds a
 * channel footer from a ChannelState. Each branch casts state.value to its own type, so a kind
 * paired with the wrong value throws ClassCastException.
 */
package app.library.ui

import androidx.compose.foundation.layout.FillElement
import app.channel.ChannelState
import content.LoadStateViews
import controller.ControllerConfig
import handlers.StateSetter
import helpers.ComposeHelpers
import icons.LibraryIcons
import ir.quatalix.R
import loading.LoadFailure
import loading.LoadState
import loading.LoadSuccess
import app.theme.AppColors
import app.theme.LocalAppColors

class LibraryItemContent(
    val state: c1.c1_2,
    val kind: Int
) : ed.f_2 {
    /**
     * Only kind 4 uses o2. Every branch casts o3 to c1.s_2 and o4 to Int, and the result is always
     * Unit. A kind outside 0 to 4 reaches channelFooter rather than failing.
     */
    override fun b(o2: Any?, o3: Any?, o4: Any?): Any? {
        when (kind) {
            0 -> {
                mafatihSearchItem(o3 as c1.s_2, o4 as Int)
            }
            1 -> {
                quranSearchItem(o3 as c1.s_2, o4 as Int)
            }
            2 -> {
                sahifehSearchItem(o3 as c1.s_2, o4 as Int)
            }
            3 -> {
                val composer = o3 as c1.s_2
                val mask = o4 as Int
                // The second argument to composer.N is false only when mask and 0x11 equals 16.
                // For example, mask 16 gives 16, while masks 0 and 17 give 0 and 17. When N
                // returns false, composer.Q is the only call made.
                if (composer.N(mask and 1, (mask and 0x11) != 16)) {
                    val config = (state.value as ControllerConfig)
                    // Both outcomes call composer.W with a distinct number and meet at the shared
                    // composer.p(false) below. Only the loading path adds the inner
                    // composer.p(true).
                    if (config.isLoading) {
                        composer.W(225357546)
                        // Box filling the available space with a centered progress indicator
                        val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                        val measurePolicy = a0.q_2.d(o1.c_2.e, false)
                        // keyHash is compared with what composer.K returns, and
                        // ComposeHelpers.setCompositeKeyHash runs only when composer.S is true or
                        // the two values differ.
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val modifier = o1.a_2.c(composer, fill)
                        val factory = n2.j.b
                        composer.Z()
                        if (composer.S) {
                            composer.k(factory)
                        } else {
                            composer.j0()
                        }
                        c1.b_2.z(composer, n2.j.f, measurePolicy)
                        c1.b_2.z(composer, n2.j.e, localMap)
                        val setKeyHash = n2.j.g
                        if (composer.S || composer.K() != keyHash) {
                            ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                        }
                        c1.b_2.z(composer, n2.j.d, modifier)
                        y0.n5.a(androidx.compose.foundation.layout.c_2.h(o1.o_2.b, 20f), 0L, 2f, 0L, 0, composer, 390, 26)
                        composer.p(true)
                    } else {
                        composer.W(220102178)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }
            4 -> {
                paddedContent(o2 as a0.n1_2, o3 as c1.s_2, o4 as Int)
            }
            else -> {
                channelFooter(o3 as c1.s_2, o4 as Int)
            }
        }
        return Unit
    }

    /**
     * The three search items share this flow and differ only in the StateSetter number (2, 3 or 4)
     * and the string resource. None calls another, so a change to the flow must be made in each
     * one.
     */
    private fun mafatihSearchItem(
        composer: c1.s_2,
        mask: Int
    ) {
        if (composer.N(mask and 1, (mask and 0x11) != 16)) {
            val query = state
            // query.value must be a String. A new StateSetter is made and passed to composer.g0
            // only when composer.f returns true for query or composer.K returns c1.n_2.a.
            // Otherwise the object from K goes to SearchField unchanged.
            val value = query.value as String
            val changed = composer.f(query)
            var onQueryChange = composer.K()
            if (changed || onQueryChange === c1.n_2.a) {
                onQueryChange = StateSetter(query, 2)
                composer.g0(onQueryChange)
            }
            LibraryUiKt.SearchField(value, onQueryChange as ed.c_2, R.string.lib_mafatih_search, composer, 0)
        } else {
            composer.Q()
        }
    }

    private fun quranSearchItem(
        composer: c1.s_2,
        mask: Int
    ) {
        if (composer.N(mask and 1, (mask and 0x11) != 16)) {
            val query = state
            val value = query.value as String
            val changed = composer.f(query)
            var onQueryChange = composer.K()
            if (changed || onQueryChange === c1.n_2.a) {
                onQueryChange = StateSetter(query, 3)
                composer.g0(onQueryChange)
            }
            LibraryUiKt.SearchField(value, onQueryChange as ed.c_2, R.string.lib_quran_search, composer, 0)
        } else {
            composer.Q()
        }
    }

    private fun sahifehSearchItem(
        composer: c1.s_2,
        mask: Int
    ) {
        if (composer.N(mask and 1, (mask and 0x11) != 16)) {
            val query = state
            val value = query.value as String
            val changed = composer.f(query)
            var onQueryChange = composer.K()
            if (changed || onQueryChange === c1.n_2.a) {
                onQueryChange = StateSetter(query, 4)
                composer.g0(onQueryChange)
            }
            LibraryUiKt.SearchField(value, onQueryChange as ed.c_2, R.string.lib_sahifeh_search, composer, 0)
        } else {
            composer.Q()
        }
    }

    private fun paddedContent(
        padding: a0.n1_2,
        composer: c1.s_2,
        changedMask: Int
    ) {
        var mask = changedMask
        // The two bits in 6 are filled from padding only when the caller left both clear. A mask
        // of 0 becomes 4 if composer.f(padding) returns true, else 2.
        if ((mask and 6) == 0) {
            mask = mask or if (composer.f(padding)) 4 else 2
        }
        // Here the test compares mask and 0x13 with 18. Mask 18 gives 18, so the second argument
        // is false, while mask 2 gives 2 and it is true.
        if (composer.N(mask and 1, (mask and 0x13) != 18)) {
            // value must be a LoadState. Only LoadSuccess shows its data, with padding applied on
            // top of o1.o_2.b. Any other state goes to StatusContent with a flag that is true only
            // for LoadFailure.
            val value = (state.value as LoadState)
            if (value is LoadSuccess) {
                composer.W(863839112)
                LoadStateViews.LoadedContent(value.data, androidx.compose.foundation.layout.a_2.k(o1.o_2.b, padding), composer, 0)
                composer.p(false)
            } else {
                composer.W(863841631)
                LoadStateViews.StatusContent(value is LoadFailure, composer, 0)
                composer.p(false)
            }
        } else {
            composer.Q()
        }
    }

    /**
     * There are three outcomes. While isLoading, it builds the same filled box as kind 3. When not
     * loading and hasMore is false, it builds a row with the end icon and the R.string.channel_end
     * text. Otherwise only composer.W and composer.p(false) run.
     */
    private fun channelFooter(
        composer: c1.s_2,
        mask: Int
    ) {
        if (composer.N(mask and 1, (mask and 0x11) != 16)) {
            val channel: c1.a3_2 = state
            val loading = (channel.value as ChannelState).isLoading
            val baseModifier = o1.o_2.b
            // isLoading is checked first, so a state that is loading and has no more items still
            // gets the box, not the end row.
            if (loading) {
                composer.W(-353299932)
                val fill: FillElement = androidx.compose.foundation.layout.c_2.a
                val measurePolicy = a0.q_2.d(o1.c_2.e, false)
                val keyHash = composer.T.hashCode()
                val localMap = composer.l()
                val modifier = o1.a_2.c(composer, fill)
                val factory = n2.j.b
                composer.Z()
                if (composer.S) {
                    composer.k(factory)
                } else {
                    composer.j0()
                }
                c1.b_2.z(composer, n2.j.f, measurePolicy)
                c1.b_2.z(composer, n2.j.e, localMap)
                val setKeyHash = n2.j.g
                if (composer.S || composer.K() != keyHash) {
                    ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                c1.b_2.z(composer, n2.j.d, modifier)
                y0.n5.a(androidx.compose.foundation.layout.c_2.h(baseModifier, 20f), 0L, 2f, 0L, 0, composer, 390, 26)
                composer.p(true)
                composer.p(false)
            } else {
                if (!(channel.value as ChannelState).hasMore) {
                    composer.W(-353291886)
                    // Row with an icon and the end-of-channel text
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.a, 8f)
                    val measurePolicy = a0.u1_2.a(a0.k_2.e, o1.c_2.k, composer, 54)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = o1.a_2.c(composer, rowModifier)
                    val factory = n2.j.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, n2.j.f, measurePolicy)
                    c1.b_2.z(composer, n2.j.e, localMap)
                    val setKeyHash = n2.j.g
                    if (composer.S || composer.K() != keyHash) {
                        ComposeHelpers.setCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, n2.j.d, modifier)
                    val icon = LibraryIcons.channelEndIcon()
                    val colorsLocal = LocalAppColors
                    // The icon tint and the text colour both come from subtleText of the AppColors
                    // that composer.j returns for LocalAppColors, looked up once for each.
                    val tint = (composer.j(colorsLocal) as AppColors).subtleText
                    y0.u2_2.b(icon, null, androidx.compose.foundation.layout.c_2.h(baseModifier, 14f), tint, composer, 432, 0)
                    // spacerThenString gets the 4f gap and R.string.channel_end. Its result is the
                    // first argument of the next call, with fontSize from oe.d_2.v0(11).
                    val text = ComposeHelpers.spacerThenString(baseModifier, 4f, composer, R.string.channel_end, composer)
                    val fontSize = oe.d_2.v0(11)
                    y0.a9_2.b(
                        text, null, (composer.j(colorsLocal) as AppColors).subtleText, fontSize, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131058
                    )
                    composer.p(true)
                } else {
                    composer.W(1926844198)
                }
                composer.p(false)
            }
        } else {
            composer.Q()
        }
    }
}
