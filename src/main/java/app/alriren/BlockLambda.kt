/*
 * Dispatches on kind to one of eight bodies. Each body casts its first argument to c1.s_2 and its
 * second to an Int flags value, and uses the first and second fields as inputs. Most bodies run
 * only when composer.N, called with bit 0 of the flags and with whether the low two bits differ
 * from 2, returns true. Kinds 3, 4 and 5 instead skip when the low two bits equal 2 and composer.z
 * is true. A skipped pass calls only composer.Q. Kind 0 looks up a verse's progress in a map
 * state, kind 1 resolves a keyed item index, and the else branch draws the start and end selection
 * handles. Every branch returns Unit.
 */
package app.alriren

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import c1.a3_2
import ir.quatalix.app.feature.hifz.HifzVerse
import ir.quatalix.app.feature.hifz.VerseProgress

/**
 * The types of first and second depend on kind and are cast without checks in invoke. A pair that
 * does not fit its kind fails with ClassCastException when invoked, not when constructed.
 */
class BlockLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
) : (Any?, Any?) -> Any {
    override fun invoke(composerArg: Any?, changedArg: Any?): Any {
        // Kinds 1, 6 and else compare values read from composer.K against this marker. A value
        // created through a constructor call is then stored with g0 only when the marker is seen
        // or a change check is true.
        val empty = c1.n_2.a
        when (kind) {
            0 -> {
                val composer = composerArg as c1.s_2
                val changed = (changedArg as Number).toInt()
                // For example, changed = 2 passes bit 0 = 0 and false, while changed = 3 passes 1
                // and true.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val progressState: a3_2 = second as c1.c1_2
                    // The map is indexed by the verse id. A missing id yields null, which
                    // ProgressLabel receives as a null VerseProgress.
                    ProgressLabel(
                        (progressState.value as Map<*, *>)[(first as HifzVerse).id] as VerseProgress?,
                        composer,
                        0,
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as c1.s_2
                val changed = (changedArg as Number).toInt()
                val factory = first as d0.v_2
                val itemContent = second as d0.u_2
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The provider is obtained by invoking factory.b on every non-skipped pass, so
                    // its count and keys are read fresh each time.
                    val provider = factory.b.invoke() as d0.x_2
                    // itemContent.c holds the last resolved index for the key in itemContent.a.
                    var index = itemContent.c
                    val key = itemContent.a
                    // The cached index is looked up again when it no longer points at this key
                    if (index >= provider.a() || provider.b(index) != key) {
                        // For example, with a cached index of 5 and provider.a() returning 4, the
                        // range check fails and provider.d is asked. A result of -1 leaves the
                        // cached index unchanged and draws nothing for this key.
                        index = provider.d(key)
                        if (index != -1) {
                            itemContent.c = index
                        }
                    }
                    // Both outcomes call W with their own constant followed by p(false). Only the
                    // found path calls d0.a0_2.d in between, with the provider, factory.a, the
                    // index and the key.
                    if (index != -1) {
                        composer.W(-1664741271)
                        d0.a0_2.d(provider, factory.a, index, itemContent.a, composer, 0)
                        composer.p(false)
                    } else {
                        composer.W(-1664505826)
                        composer.p(false)
                    }
                    // A new a0.m0_2(12, itemContent) is built and passed to g0 only when
                    // h(itemContent) is true or K returned the empty marker. Otherwise the earlier
                    // value from K is reused.
                    val contentChanged = composer.h(itemContent)
                    var effect = composer.K()
                    if (contentChanged || effect == empty) {
                        effect = a0.m0_2(12, itemContent)
                        composer.g0(effect)
                    }
                    // The key and the effect go to c1.b_2.c on every non-skipped pass, even when
                    // the key was not found.
                    @Suppress("UNCHECKED_CAST")
                    c1.b_2.c(key, effect as (Any?) -> Any?, composer)
                } else {
                    composer.Q()
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as c1.s_2
                val changed = (changedArg as Number).toInt()
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    (first as k1.d_2).b(second as d0.p0_2, composer, 0)
                } else {
                    composer.Q()
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as c1.s_2
                // For example, changed = 6 has low bits 2, so the body runs only if z returns
                // false. Changed = 5 has low bits 1, so the body always runs.
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.Q()
                } else {
                    (first as m5.m_2).g.b(second as l5.i_2, composer, 0)
                }
                return Unit
            }
            4 -> {
                val composer = composerArg as c1.s_2
                if (((changedArg as Number).toInt() and 3) == 2 && composer.z()) {
                    composer.Q()
                } else {
                    a.a_2.j(first as l1.c_2, second as k1.d_2, composer, 0)
                }
                return Unit
            }
            5 -> {
                val composer = composerArg as c1.s_2
                val changed = (changedArg as Number).toInt()
                val entry = first as l5.i_2
                if ((changed and 3) == 2 && composer.z()) {
                    composer.Q()
                } else {
                    // The entry's b must be an m5.h_2. Its f receives second, cast to r.j,
                    // together with the entry itself.
                    val destination = entry.b
                    (destination as m5.h_2).f.h(second as r.j, entry, composer, 0)
                }
                return Unit
            }
            6 -> {
                val composer = composerArg as c1.s_2
                val changed = (changedArg as Number).toInt()
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // f(provider) is checked before K is read. A new state from c1.b_2.q over
                    // provider::data is stored only when that check is true or the marker is
                    // empty, so a different provider gets its own state.
                    val providerChanged = composer.f(first as p0.e_2)
                    val provider = first as p0.e_2
                    var state = composer.K()
                    if (providerChanged || state == empty) {
                        state = c1.b_2.q(provider::data)
                        composer.g0(state)
                    }
                    val dataState = state as a3_2
                    // dataState.value is read on each pass and cast to l0.c_2 before being passed
                    // with second to n0.n_2.a.
                    n0.n_2.a(second as p0.b_2, dataState.value as l0.c_2, composer, 0)
                } else {
                    composer.Q()
                }
                return Unit
            }
            else -> {
                val composer = composerArg as c1.s_2
                val changed = (changedArg as Number).toInt()
                val manager = second as t0.y0_2
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    (first as k1.d_2).invoke(composer, 0)
                    // Handles are drawn only when manager.h() is true, manager.i holds true, and
                    // g() returns a selection whose a and b differ. For example, a selection with
                    // equal ends falls through to the W(2013602667) and p(false) pair further
                    // down.
                    if (manager.h() && manager.i.value as Boolean) {
                        val selection = manager.g()
                        if (if (selection == null) false else selection.a != selection.b) {
                            composer.W(-1736225307)
                            // g() is read again here. A null result now takes the W(2011629175)
                            // path and draws nothing, even though the outer check saw a selection.
                            val current = manager.g()
                            if (current == null) {
                                composer.W(2011629175)
                                composer.p(false)
                            } else {
                                composer.W(2011629176)
                                composer.W(-1736222526)
                                // One handle for the start (true) and one for the end (false) of the selection
                                val handles = oe.l_2.o0(arrayOf<Boolean>(true, false))
                                // The loop runs exactly twice, first for the start handle and then
                                // for the end handle. Each pass rebuilds its observer and its
                                // position object only when g(isStart) is true or K gives the
                                // empty marker.
                                val size = handles.size
                                for (i in 0 until size) {
                                    val isStart = handles[i] as Boolean
                                    val observerKeyChanged = composer.g(isStart)
                                    var observer = composer.K()
                                    if (observerKeyChanged || observer == empty) {
                                        observer = t0.q1_2(isStart, manager)
                                        composer.g0(observer)
                                    }
                                    val dragObserver = observer as i0.l1_2
                                    val positionKeyChanged = composer.g(isStart)
                                    var position = composer.K()
                                    if (positionKeyChanged || position == empty) {
                                        // t0.h0_2 receives 0 for the start handle and 1 for the
                                        // end handle, both bound to the same manager.
                                        position = if (isStart) t0.h0_2(manager, 0) else t0.h0_2(manager, 1)
                                        composer.g0(position)
                                    }
                                    @Suppress("UNCHECKED_CAST")
                                    val positionProvider = position as () -> Any?
                                    val direction = if (isStart) current.a.a else current.b.a
                                    // lineHeight is 0.0f whenever the selection, the selectable
                                    // returned by manager.d for the anchor, or the layout from
                                    // selectable.c is null. Otherwise i0.x0_2.w derives it from
                                    // the layout and the anchor's offset b.
                                    val lineHeight: Float
                                    if (isStart) {
                                        val startSelection = manager.g()
                                        if (startSelection != null) {
                                            val anchor = startSelection.a
                                            val selectable = manager.d(anchor)
                                            if (selectable != null) {
                                                val offset = anchor.b
                                                val layout = selectable.c.invoke() as y2.i0_2?
                                                if (layout != null) {
                                                    lineHeight = i0.x0_2.w(layout, offset)
                                                } else {
                                                    lineHeight = 0.0f
                                                }
                                            } else {
                                                lineHeight = 0.0f
                                            }
                                        } else {
                                            lineHeight = 0.0f
                                        }
                                    } else {
                                        // This mirrors the start branch but uses anchor b of a
                                        // freshly read selection, so the value can differ from
                                        // current.b if the selection changed.
                                        val endSelection = manager.g()
                                        if (endSelection != null) {
                                            val anchor = endSelection.b
                                            val selectable = manager.d(anchor)
                                            if (selectable != null) {
                                                val offset = anchor.b
                                                val layout = selectable.c.invoke() as y2.i0_2?
                                                if (layout != null) {
                                                    lineHeight = i0.x0_2.w(layout, offset)
                                                } else {
                                                    lineHeight = 0.0f
                                                }
                                            } else {
                                                lineHeight = 0.0f
                                            }
                                        } else {
                                            lineHeight = 0.0f
                                        }
                                    }
                                    val handlePosition = t0.k0_2(positionProvider)
                                    val handlesCrossed = current.c
                                    val observerChanged = composer.h(dragObserver)
                                    var handler = composer.K()
                                    if (observerChanged || handler == empty) {
                                        // The pointer handler is rebuilt from dragObserver only
                                        // when h(dragObserver) is true or the marker is empty, so
                                        // it always wraps the observer built on this pass.
                                        handler = t0.i0_2(dragObserver, 0)
                                        composer.g0(handler)
                                    }
                                    val pointerHandler = handler as PointerInputEventHandler
                                    // The final modifier chains o1.o_2.b through h2.i0_2.a with
                                    // the same drag observer and pointer handler. 0L is passed
                                    // between the crossed flag and lineHeight.
                                    t0.a1_2.d(handlePosition, isStart, direction, handlesCrossed, 0L, lineHeight,
                                        h2.i0_2.a(o1.o_2.b, dragObserver, pointerHandler), composer, 0)
                                }
                                // These two p(false) calls pair with W(2011629176) and
                                // W(-1736222526) from before the loop. The one after the closing
                                // brace pairs with W(-1736225307).
                                composer.p(false)
                                composer.p(false)
                            }
                            composer.p(false)
                            // This return skips the fallback W(2013602667) and p(false) pair that
                            // runs when no handles are drawn.
                            return Unit
                        }
                    }
                    composer.W(2013602667)
                    composer.p(false)
                } else {
                    composer.Q()
                }
                return Unit
            }
        }
    }
}
