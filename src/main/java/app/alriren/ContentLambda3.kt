/*
 * Provides four composable content bodies from one function object that takes a composer and
 * change flags; kind chooses the body, and state and index feed it. Kind 0 draws a numbered badge
 * tinted with an AccentItem color. Kinds 1 and 2 find the interval holding index and call that
 * interval's content with an index local to it. Other kinds draw either a progress icon or a text
 * chip. Every kind gates its work on the same composer.N test and calls composer.Q() when that
 * test fails.
 */
package app.alriren

import app.library.ui.FolderItem
import app.library.ui.ProgressIcon
import app.library.ui.TextChip
import app.model.AccentItem
import app.ui.Digits

class ContentLambda3(
    val state: Any,
    val index: Int,
    val kind: Int,
) : (Any?, Any?) -> Any? {
    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as c1.s_2
                val changed = (p2 as Number).toInt()
                // changed = 2 gives arguments 0 and false, and changed = 3 gives 1 and true; the
                // body runs only when composer.N returns true.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Centered box with a lightly tinted rounded background holding the 1-based number
                    val modifier =
                        androidx.compose.foundation.a_2.b(
                            r9.b_2.h(androidx.compose.foundation.layout.c_2.h(o1.o_2.b, 36), h0.e_2.a(10)),
                            v1.s_2.b(0.1f, (state as AccentItem).color),
                            v1.o_2.a,
                        )
                    val measurePolicy = a0.q_2.d(o1.c_2.e, false)
                    val compoundKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materializedModifier = o1.a_2.c(composer, modifier)
                    val nodeFactory = n2.j.b
                    composer.Z()
                    // composer.S chooses between composer.k with the node factory and
                    // composer.j0(). The z calls and the hash update then apply policy, locals and
                    // modifier, and composer.p(true) closes this node after the text.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, n2.j.f, measurePolicy)
                    c1.b_2.z(composer, n2.j.e, localMap)
                    val setCompoundHash = n2.j.g
                    if (composer.S || composer.K() != compoundKeyHash) {
                        l8.f_2.s(compoundKeyHash, composer, compoundKeyHash, setCompoundHash)
                    }
                    c1.b_2.z(composer, n2.j.d, materializedModifier)
                    // The number is 1-based: index 0 is shown as 1, after Digits.localize.
                    val text = Digits.localize((index + 1).toString(), composer)
                    val fontWeight = c3.t_2.h
                    y0.a9_2.b(
                        text,
                        null,
                        (composer.j(y0.x0_2.a) as y0.v0).a,
                        0L,
                        fontWeight,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        196608,
                        0,
                        131034,
                    )
                    composer.p(true)
                } else {
                    composer.Q()
                }
            }
            1 -> {
                val composer = p1 as c1.s_2
                val changed = (p2 as Number).toInt()
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val itemProvider = state as c0.k_2
                    val intervals = itemProvider.b.b
                    val index = index
                    val interval = intervals.d(index)
                    // localIndex is index minus the interval's a field; with a = 5 and index 7,
                    // the content receives 2, along with the provider's c value.
                    val localIndex = index - interval.a
                    (interval.c as c0.f_2).c.invoke(itemProvider.c, localIndex, composer, 0)
                } else {
                    composer.Q()
                }
            }
            2 -> {
                val composer = p1 as c1.s_2
                val changed = (p2 as Number).toInt()
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val intervals = (state as e0.q_2).b.i()
                    val index = index
                    val interval = intervals.d(index)
                    val localIndex = index - interval.a
                    val content = (interval.c as e0.m_2).b
                    // Same lookup as kind 1, but the content receives the fixed e0.u_2.a object as
                    // its first argument.
                    content.invoke(e0.u_2.a, localIndex, composer, 0)
                } else {
                    composer.Q()
                }
            }
            else -> {
                val composer = p1 as c1.s_2
                val changed = (p2 as Number).toInt()
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    if (state is FolderItem) {
                        // The two branches pass different keys to composer.W, and both are closed
                        // by the single composer.p(false) after them.
                        composer.W(627963082)
                        ProgressIcon(true, composer, 6)
                    } else {
                        composer.W(627963738)
                        // Unlike kind 0, this chip shows index as it is, without adding 1 or
                        // localizing digits.
                        TextChip(index.toString(), false, composer, 0, 2)
                    }
                    composer.p(false)
                } else {
                    composer.Q()
                }
            }
        }
        return Unit
    }
}
