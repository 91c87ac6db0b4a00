/*
 * Renders one of three composable bodies chosen by kind, using two Int values and one captured
 * object. Kind 0 draws a padded column with an icon, a title built from first and a subtitle from
 * resource id second. Kind 1 draws a box card: a numbered circle, the box title, a localized verse
 * count and a due status, colored by whether the due count is positive. Any other kind forwards
 * first, second and the stored click handler to HifzBoxCard. Kinds 0 and 1 call only composer.Q
 * when composer.N returns false.
 */
package app.alriren

import app.theme.AppColors
import app.jobs.localizeDigits
import ir.quatalix.R
import app.ui.a9_2
import app.ui.u2_2

class RowLambda : (Any?, Any?) -> Any {
    @JvmField val kind: Int
    @JvmField val first: Int
    @JvmField val second: Int
    @JvmField val captured: Any?

    constructor(box: Int, dueCount: Int, changed: Int, onClick: () -> Unit) {
        kind = 2
        first = box
        second = dueCount
        captured = onClick
    }

    /**
     * Any kind is accepted here. Kind 0 needs captured to be a b2.g_2, kind 1 an AppColors, and
     * anything else a () -> Unit, or invoke throws ClassCastException.
     */
    constructor(captured: Any?, first: Int, second: Int, kind: Int) {
        this.kind = kind
        this.captured = captured
        this.first = first
        this.second = second
    }

    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val icon = captured as b2.g_2
                val composer = composerArg as c1.s_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Column with an icon, a bold title and a small subtitle
                    val modifier = o1.o_2.b
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 14f)
                    val columnPolicy = a0.u_2.a(a0.k_2.c, o1.c_2.m, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = o1.a_2.c(composer, padded)
                    val nodeFactory = n2.j.b
                    composer.Z()
                    // The node is opened with k or j0 depending on composer.S, then filled through
                    // the n2.j setters. The p(true) call after the subtitle closes it.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, n2.j.f, columnPolicy)
                    c1.b_2.z(composer, n2.j.e, localMap)
                    val setKeyHash = n2.j.g
                    if (composer.S || composer.K() != keyHash) {
                        l8.f_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, n2.j.d, materialized)
                    val colorScheme = y0.x0_2.a
                    val primary = (composer.j(colorScheme) as y0.v0).a
                    // The icon is drawn at size 28 in the primary color read from the y0.x0_2.a
                    // local.
                    u2_2.b(icon, null, androidx.compose.foundation.layout.c_2.h(modifier, 28f), primary, composer, 432, 0)
                    // l8.f_2.z receives first and 8f. Its result is drawn as the title, bold at
                    // size 13.
                    val title = l8.f_2.z(modifier, 8f, composer, first, composer)
                    val bold = c3.t_2.h
                    a9_2.b(title, null, 0L, oe.d_2.v0(13), bold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        199680, 0, 131030)
                    // second must be a string resource id, since it is resolved through oe.l_2.z0.
                    val subtitle = oe.l_2.z0(second, composer)
                    val subtitleSize = oe.d_2.v0(11)
                    a9_2.b(subtitle, null, (composer.j(colorScheme) as y0.v0).s, subtitleSize, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131058)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
            1 -> {
                val colors = captured as AppColors
                val composer = composerArg as c1.s_2
                val changed = changedArg as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // Box card: numbered circle, box title, verse count and due state
                    val modifier = o1.o_2.b
                    val padded = androidx.compose.foundation.layout.a_2.l(modifier, 14f)
                    val columnPolicy = a0.u_2.a(a0.k_2.g(6f), o1.c_2.m, composer, 6)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = o1.a_2.c(composer, padded)
                    val nodeFactory = n2.j.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = n2.j.f
                    c1.b_2.z(composer, setMeasurePolicy, columnPolicy)
                    val setLocalMap = n2.j.e
                    c1.b_2.z(composer, setLocalMap, localMap)
                    val setKeyHash = n2.j.g
                    if (composer.S || composer.K() != keyHash) {
                        l8.f_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = n2.j.d
                    c1.b_2.z(composer, setModifier, materialized)
                    // The circle modifier sizes to 32, applies r9.b_2.h with h0.e_2.a, and passes
                    // colors.accent combined with 0.12f through v1.s_2.b.
                    val circle = androidx.compose.foundation.a_2.b(r9.b_2.h(androidx.compose.foundation.layout.c_2.h(modifier,
                        32f), h0.e_2.a), v1.s_2.b(0.12f, colors.accent), v1.o_2.a)
                    // A nested node is opened inside the column the same way, reusing nodeFactory
                    // and the setter values. The p(true) after the number text closes it, so the
                    // title and later texts belong to the column.
                    val boxPolicy = a0.q_2.d(o1.c_2.e, false)
                    val boxKeyHash = composer.T.hashCode()
                    val boxLocalMap = composer.l()
                    val boxMaterialized = o1.a_2.c(composer, circle)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, boxPolicy)
                    c1.b_2.z(composer, setLocalMap, boxLocalMap)
                    if (composer.S || composer.K() != boxKeyHash) {
                        l8.f_2.s(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, setModifier, boxMaterialized)
                    val box = first
                    val boxText = localizeDigits(box.toString(), composer)
                    val bold = c3.t_2.h
                    val colorScheme = y0.x0_2.a
                    val primary = (composer.j(colorScheme) as y0.v0).a
                    // formatArgs is allocated here but filled only after the circle is closed,
                    // with the localized due count.
                    val formatArgs = arrayOfNulls<Any>(1)
                    a9_2.b(boxText, null, primary, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0,
                        131034)
                    composer.p(true)
                    a9_2.b(oe.l_2.z0(boxTitleRes(box), composer), null, 0L, 0L, bold, null, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 196608, 0, 131038)
                    val dueCount = second
                    formatArgs[0] = localizeDigits(dueCount.toString(), composer)
                    // For example, a dueCount of 3 is localized first and then passed as the
                    // single format argument of hifz_verse_count.
                    val countText = oe.l_2.A0(R.string.hifz_verse_count, formatArgs, composer)
                    val countColor: Long
                    // A positive due count uses dueColor, and zero or negative uses
                    // colors.inactive. The same test below picks hifz_box_due with colors.active,
                    // or hifz_box_none with the scheme's s color.
                    if (dueCount > 0) {
                        countColor = dueColor
                    } else {
                        countColor = colors.inactive
                    }
                    renderText(countText, countColor, null, composer, 0, 4)
                    val status = oe.l_2.z0(if (dueCount > 0) R.string.hifz_box_due else R.string.hifz_box_none, composer)
                    val statusSize = oe.d_2.v0(11)
                    val statusColor: Long
                    if (dueCount > 0) {
                        composer.W(-776120513)
                        composer.p(false)
                        statusColor = colors.active
                    } else {
                        composer.W(-776119132)
                        statusColor = (composer.j(colorScheme) as y0.v0).s
                        composer.p(false)
                    }
                    a9_2.b(status, null, statusColor, statusSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        3072, 0, 131058)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onClick = captured as () -> Unit
                val composer = composerArg as c1.s_2
                // changedArg is not read in this branch, and the constant c1.b_2.C(7) is passed on
                // every call.
                val changed = c1.b_2.C(7)
                HifzBoxCard(first, second, onClick, composer, changed)
                return Unit
            }
        }
    }
}
