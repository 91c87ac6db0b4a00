/*
 * Runs one of eight composable bodies chosen by _lambdaIndex, each reading the value captured at
 * construction and taking its three arguments as a modifier or colour, a composer and an int of
 * flags. Indexes 0, 1, 3, 6 and every other value return a built object, while 2, 4 and 5 emit
 * content and return Unit. The value-returning bodies open with composer.W and a fixed key and
 * close with composer.p(false) just before their single return. Between those calls they repeat
 * one caching pattern: read composer.K, then build a new value and pass it to composer.g0 only
 * when a change check is true or the read equals empty. The emitting bodies instead test flag bits
 * through composer.N and call composer.Q when that test is false.
 */
package app.dispatch

import android.graphics.drawable.Drawable
import formatting.localizeNumber
import ir.quatalix.R
import ir.quatalix.app.core.network.DayDto
import app.theme.AppColors
import app.theme.LocalAppColors

// Several composable lambdas merged into one class; _lambdaIndex selects the body and
// _capturedVar is the value that body captured.
class ComposeLambdaWrapper(@JvmField val _lambdaIndex: Int, @JvmField val _capturedVar: Any?) :
    Function3<Any?, Any?, Any?, Any?> {
    /**
     * Every branch casts its arguments and _capturedVar to fixed types and throws
     * ClassCastException on a mismatch, so whoever creates the wrapper must pair each index with a
     * captured value of the matching type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val companionModifier = o1.o_2.b
        // empty is only ever compared by identity (===) against values returned by composer.K, to
        // tell whether a fresh value must be built.
        val empty = c1.n_2.a
        val captured = _capturedVar
        when (_lambdaIndex) {
            0 -> {
                p1 as o1.r_2
                val composer = p2 as c1.s_2
                (p3 as Number).toInt()
                composer.W(114694318)
                val source = captured as a0.n1_2
                val changed = composer.f(source)
                var remembered = composer.K()
                // A new a0.o1_2 is built only when f(source) is true or the slot read equals
                // empty; otherwise the stored instance is returned again for the same source.
                if (changed || remembered === empty) {
                    remembered = a0.o1_2(source)
                    composer.g0(remembered)
                }
                val result = remembered as a0.o1_2
                composer.p(false)
                return result
            }

            1 -> {
                p1 as o1.r_2
                val composer = p2 as c1.s_2
                (p3 as Number).toInt()
                composer.W(-1608161351)
                val callback = captured as Function1<Any?, Unit>
                val changed = composer.f(callback)
                var remembered = composer.K()
                // Same pattern as index 0: the a0.y_2 wrapping the captured callback is rebuilt
                // only when f(callback) reports a change.
                if (changed || remembered === empty) {
                    remembered = a0.y_2(callback)
                    composer.g0(remembered)
                }
                val result = remembered as a0.y_2
                composer.p(false)
                return result
            }

            2 -> {
                p1 as a0.t0_2
                val composer = p2 as c1.s_2
                val changedFlags = (p3 as Number).toInt()
                // Worked flags: 16 gives 16 and 0x11 = 16, so the second argument is false and the
                // first is 0; 17 gives 17, which differs from 16, so the second argument is true
                // and the first is 1.
                if (composer.N(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // The captured value must be a list of DayDto; an empty list emits nothing,
                    // and each element produces exactly one text call in list order.
                    val iterator = (captured as List<*>).iterator()
                    while (iterator.hasNext()) {
                        // The label is R.string.day_label formatted with one argument, the
                        // element's day turned to a string and passed through localizeNumber.
                        val label = oe.l_2.A0(
                            R.string.day_label,
                            arrayOf<Any?>(localizeNumber((iterator.next() as DayDto).day.toString(), composer)),
                            composer
                        )
                        val fontSize = oe.d_2.v0(11)
                        val contentColor = (composer.j(y0.x0_2.a) as y0.v0).a
                        val fontWeight = c3.t_2.g
                        // The background colour is AppColors.chipBackground, read through
                        // LocalAppColors for each item, and the trailing integers are passed
                        // unchanged.
                        y0.a9_2.b(
                            label,
                            androidx.compose.foundation.layout.a_2.m(
                                androidx.compose.foundation.a_2.b(
                                    r9.b_2.h(companionModifier, h0.e_2.a),
                                    (composer.j(LocalAppColors) as AppColors).chipBackground,
                                    v1.o_2.a
                                ),
                                8,
                                2
                            ),
                            contentColor, fontSize, fontWeight, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024
                        )
                    }
                } else {
                    composer.Q()
                }
                return Unit
            }

            3 -> {
                p1 as o1.r_2
                val composer = p2 as c1.s_2
                (p3 as Number).toInt()
                composer.W(1582736677)
                val density = composer.j(o2.n1_2.h) as k3.c_2
                val fontResolver = composer.j(o2.n1_2.k) as c3.i_2
                val layoutDirection = composer.j(o2.n1_2.n) as k3.m_2
                val style = captured as y2.l0_2
                // Uses or rather than ||, so both f(style) and d(ordinal) run on every call even
                // when the first is already true.
                val styleChanged = composer.f(style) or composer.d(layoutDirection.ordinal)
                var resolvedStyleSlot = composer.K()
                // The resolved style depends on both the captured style and the layout direction,
                // so a change to either replaces it.
                if (styleChanged || resolvedStyleSlot === empty) {
                    resolvedStyleSlot = y2.c0_2.h(style, layoutDirection)
                    composer.g0(resolvedStyleSlot)
                }
                val resolvedStyle = resolvedStyleSlot as y2.l0_2
                val fontChanged = composer.f(fontResolver) or composer.f(resolvedStyle)
                var typefaceSlot = composer.K()
                if (fontChanged || typefaceSlot === empty) {
                    val spanStyle = resolvedStyle.a
                    val fontFamily = spanStyle.f
                    val weight = spanStyle.c
                    // Null fields fall back to defaults: a missing weight becomes c3.t_2.e, a
                    // missing fontStyle 0, and a missing synthesis 65535.
                    val fontWeight = if (weight == null) c3.t_2.e else weight
                    val fontStyle = spanStyle.d
                    val fontStyleValue = if (fontStyle != null) fontStyle.a else 0
                    val synthesis = spanStyle.e
                    val synthesisValue = if (synthesis != null) synthesis.a else 65535
                    typefaceSlot = (fontResolver as c3.k_2).b(fontFamily, fontWeight, fontStyleValue, synthesisValue)
                    composer.g0(typefaceSlot)
                }
                val typeface = typefaceSlot as c1.a3_2
                var sizeSlot = composer.K()
                // This slot is created only when it reads as empty; there is no change check, so
                // later inputs reach it only through the comparison below.
                if (sizeSlot === empty) {
                    val typefaceValue = typeface.value
                    val fieldSize = i0.a2_2()
                    sizeSlot = fieldSize
                    fieldSize.a = layoutDirection
                    fieldSize.b = density
                    fieldSize.c = fontResolver
                    fieldSize.d = style
                    fieldSize.e = typefaceValue
                    fieldSize.f = i0.o1_2.b(style, density, fontResolver)
                    composer.g0(sizeSlot)
                }
                val fieldSize = sizeSlot as i0.a2_2
                val typefaceValue = typeface.value
                // layoutDirection is compared by identity and the other four by equals; if any one
                // differs, for example density alone, all five fields are overwritten and f is
                // recomputed from resolvedStyle.
                if (layoutDirection !== fieldSize.a || density != fieldSize.b || fontResolver != fieldSize.c
                    || resolvedStyle != fieldSize.d || typefaceValue != fieldSize.e
                ) {
                    fieldSize.a = layoutDirection
                    fieldSize.b = density
                    fieldSize.c = fontResolver
                    fieldSize.d = resolvedStyle
                    fieldSize.e = typefaceValue
                    fieldSize.f = i0.o1_2.b(resolvedStyle, density, fontResolver)
                }
                // The measure lambda ac.q0_2(4, fieldSize) is rebuilt only when h(fieldSize) is
                // true; otherwise the stored lambda is reused.
                val sizeChanged = composer.h(fieldSize)
                var measureSlot = composer.K()
                if (sizeChanged || measureSlot === empty) {
                    measureSlot = ac.q0_2(4, fieldSize)
                    composer.g0(measureSlot)
                }
                // The result wraps companionModifier, not p1, with the cached measure lambda.
                val result = androidx.compose.ui.layout.a_2.b(
                    companionModifier,
                    measureSlot as Function3<Any?, Any?, Any?, Any?>
                )
                composer.p(false)
                return result
            }

            4 -> {
                val color = (p1 as v1.s_2).a
                val composer = p2 as c1.s_2
                var changedFlags = (p3 as Number).toInt()
                // When neither bit of 6 is set, one is filled in from composer.e(color): true adds
                // 4 and false adds 2, so flags of 0 become 4 or 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (!composer.e(color)) 2 else 4)
                }
                // Continuing the example, flags of 4 or 2 masked with 0x13 differ from 18, so the
                // body runs; flags of exactly 18 pass false.
                if (composer.N(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    // Shifting left by 3 and masking with 0x70 moves those bits: 4 becomes 32 and
                    // 2 becomes 16.
                    n0.n_2.b((captured as l0.d_2).c, color, composer, (changedFlags shl 3) and 0x70)
                } else {
                    composer.Q()
                }
                return Unit
            }

            5 -> {
                (p1 as v1.s_2).a
                val composer = p2 as c1.s_2
                val changedFlags = (p3 as Number).toInt()
                if (composer.N(changedFlags and 1, (changedFlags and 0x11) != 16)) {
                    // The captured value must be a Drawable, passed on with the constant 48.
                    val drawable = captured as Drawable
                    n0.t_2.a.b(drawable, composer, 48)
                } else {
                    composer.Q()
                }
                return Unit
            }

            6 -> {
                val modifier = p1 as o1.r_2
                val composer = p2 as c1.s_2
                (p3 as Number).toInt()
                val handleState = captured as t0.y0_2
                composer.W(-1914520728)
                val density = composer.j(o2.n1_2.h) as k3.c_2
                var sizeSlot = composer.K()
                // The size holder starts from k3.l_2(0L), is created once and is never rebuilt;
                // the position and size-change lambdas below share this same instance.
                if (sizeSlot === empty) {
                    sizeSlot = c1.b_2.u(k3.l_2(0L))
                    composer.g0(sizeSlot)
                }
                val size = sizeSlot as c1.c1_2
                val stateChanged = composer.h(handleState)
                var positionSlot = composer.K()
                // The position lambda n0.k_2(9, handleState, size) is rebuilt only when
                // h(handleState) is true.
                if (stateChanged || positionSlot === empty) {
                    positionSlot = n0.k_2(9, handleState, size)
                    composer.g0(positionSlot)
                }
                val position = positionSlot as Function0<Any?>
                val densityChanged = composer.f(density)
                var sizeChangeSlot = composer.K()
                // The size-change handler is rebuilt only when the density read from the composer
                // changes; its third argument here is 0.
                if (densityChanged || sizeChangeSlot === empty) {
                    sizeChangeSlot = t0.c1_2(density, size, 0)
                    composer.g0(sizeChangeSlot)
                }
                val onSizeChanged = sizeChangeSlot as Function1<Any?, Unit>
                t0.u0_2.a
                // The returned modifier is p1 combined with an i0.v1_2 holding the position and
                // size-change lambdas.
                val result = o1.a_2.a(modifier, i0.v1_2(position, onSizeChanged))
                composer.p(false)
                return result
            }

            else -> {
                // Any index above 6 or below 0 lands here: the same steps as index 6 but for a
                // t0.u1_2, with 11 passed to n0.k_2 and 2 passed to t0.c1_2.
                val modifier = p1 as o1.r_2
                val composer = p2 as c1.s_2
                (p3 as Number).toInt()
                val handleState = captured as t0.u1_2
                composer.W(1980580247)
                val density = composer.j(o2.n1_2.h) as k3.c_2
                var sizeSlot = composer.K()
                if (sizeSlot === empty) {
                    sizeSlot = c1.b_2.u(k3.l_2(0L))
                    composer.g0(sizeSlot)
                }
                val size = sizeSlot as c1.c1_2
                val stateChanged = composer.h(handleState)
                var positionSlot = composer.K()
                if (stateChanged || positionSlot === empty) {
                    positionSlot = n0.k_2(11, handleState, size)
                    composer.g0(positionSlot)
                }
                val position = positionSlot as Function0<Any?>
                val densityChanged = composer.f(density)
                var sizeChangeSlot = composer.K()
                if (densityChanged || sizeChangeSlot === empty) {
                    sizeChangeSlot = t0.c1_2(density, size, 2)
                    composer.g0(sizeChangeSlot)
                }
                val onSizeChanged = sizeChangeSlot as Function1<Any?, Unit>
                t0.u0_2.a
                val result = o1.a_2.a(modifier, i0.v1_2(position, onSizeChanged))
                composer.p(false)
                return result
            }
        }
    }
}
