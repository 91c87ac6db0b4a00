/*
 * Three constructors each set kind and store one captured value plus an Int, and invoke dispatches
 * on kind. Kind 0 lays out a row with a box title and that box's count from an IntArray, colored
 * by whether the count is positive. Kind 1 calls GroupDetailScreen with the view model and number
 * with bit 0 set. Kind 2 calls i0.e_2.b with the captured o1.r_2.
 */
package app.alriren

import app.calendar.GroupDetailScreen
import app.calendar.GroupViewModel
import app.theme.AppColors
import app.theme.LocalAppColors
import app.jobs.localizeDigits
import app.ui.a9_2

class ContentLambda4 : (Any?, Any?) -> Any {
    @JvmField val kind: Int
    @JvmField val captured: Any
    /**
     * number holds the changed flags for kinds 1 and 2, but the one-based box number for kind 0.
     */
    @JvmField val number: Int

    constructor(viewModel: GroupViewModel, changed: Int) {
        kind = 1
        captured = viewModel
        number = changed
    }

    constructor(modifier: o1.r_2, defaults: Int, changed: Int) {
        kind = 2
        captured = modifier
        number = changed
    }

    constructor(counts: IntArray, box: Int) {
        kind = 0
        number = box
        captured = counts
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val counts = captured as IntArray
                val composer = composerArg as c1.s_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Row with the box title, a spacer and the localized verse count of the box
                    val alignment = o1.c_2.k
                    val rowPolicy = a0.u1_2.a(a0.k_2.a, alignment, composer, 48)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = o1.o_2.b
                    val materialized = o1.a_2.c(composer, modifier)
                    val nodeFactory = n2.j.b
                    // The node is created with composer.k when composer.S is true and otherwise j0
                    // is called. After that, the measure policy, local map, key hash and modifier
                    // go through the n2.j setters, and the p(true) call after the count text
                    // closes the node.
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, n2.j.f, rowPolicy)
                    c1.b_2.z(composer, n2.j.e, localMap)
                    val setKeyHash = n2.j.g
                    // The key hash is written only when S is true or K returns a different value.
                    if (composer.S || composer.K() != keyHash) {
                        l8.f_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, n2.j.d, materialized)
                    val box = number
                    a9_2.b(oe.l_2.z0(boxTitleRes(box), composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070)
                    a0.e_2.c(composer, androidx.compose.foundation.layout.c_2.l(modifier, 6f))
                    // box is one-based. For example, box 1 reads counts[0], and box 0 would throw
                    // ArrayIndexOutOfBoundsException.
                    val index = box - 1
                    val countText = localizeDigits(counts[index].toString(), composer)
                    val color: Long
                    // A positive count uses dueColor, while zero or a negative count uses the
                    // inactive color from LocalAppColors. Each path calls W with its own constant
                    // and p(false).
                    if (counts[index] > 0) {
                        composer.W(446070880)
                        composer.p(false)
                        color = dueColor
                    } else {
                        composer.W(446071937)
                        color = (composer.j(LocalAppColors) as AppColors).inactive
                        composer.p(false)
                    }
                    renderText(countText, color, null, composer, 0, 4)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as c1.s_2
                // number or 1 forces bit 0 before the value goes to c1.b_2.C. For example, changed
                // 6 becomes 7.
                GroupDetailScreen(captured as GroupViewModel, composer, c1.b_2.C(number or 1))
            }
            else -> {
                val composer = composerArg as c1.s_2
                i0.e_2.b(captured as o1.r_2, composer, c1.b_2.C(1), number)
            }
        }
        // Kinds 1 and 2 reach this return, since kind 0 has already returned Unit.
        return Unit
    }
}
