package app.alriren

import android.graphics.Paint
import android.os.Bundle
import app.calendar.MyPlansState
import app.calendar.PlanScreenContent
import app.calendar.PlanViewModel
import app.calendar.PlansScreenKt
import app.keys.IndexKeyLambda
import app.plans.PlanKeyLambda
import app.theme.HifzState
import kotlin.jvm.internal.Ref
import kotlin.math.floor
import o2.n2_2

/**
 * One function object whose behaviour is picked by caseId; the five untyped slots are read back
 * with casts inside invoke, so a slot of the wrong type fails with ClassCastException only when
 * the case runs, not at construction.
 */
class LambdaDispatcher(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val caseId: Int
) : (Any?) -> Any? {

    /** case 2: plans list section builder */
    constructor(
        plansState: c1.c1_2,
        onPlanClick: (Any?) -> Any?,
        viewModel: PlanViewModel,
        screenState: c1.c1_2,
        onNavigateToLibrary: () -> Any?
    ) : this(viewModel, screenState, onNavigateToLibrary, onPlanClick, plansState, 2)

    /** case 5: node property update */
    constructor(
        value: d3.x_2,
        state: r0.a_2,
        options: d3.k_2,
        scope: c0.o_2,
        onChange: (Any?) -> Any?
    ) : this(value, state, options, onChange, scope, 5)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Cases 0, 2, 3, 4 and 5 yield Unit, case 1 yields the object it builds, and every caseId
        // other than 0 to 5 falls into the else branch, which yields a Boolean.
        return when (caseId) {

            // case 0: a header banner followed by the topics list
            0 -> {
                val topics = first as List<Any?>
                val hifzState = second as HifzState
                val progress = third as TopicProgress
                val onTopicClick = fourth as (Any?) -> Any?
                val topicsState = fifth as c1.c1_2
                // The argument passed to invoke is cast to c0.i_2, the receiver for every call in
                // this case.
                val scope = o as c0.i_2

                val banner = HifzCardContent(hifzState, progress, 0)
                c0.i_2.k(scope, null, k1.d_2(2146981524, banner, true), 3)
                c0.i_2.k(scope, null, HifzComposables.topicsHeader, 3)
                val keyLambda = IndexKeyLambda(10, 0.toByte())
                val size = topics.size
                // The size, the key reader, the index reader and the item lambda are all built
                // from the same topics list, so their counts agree.
                val keys = ListKeyReader(0, keyLambda, topics)
                val contentTypes = ListIndexReader(0, topics)
                val itemContent = RenderLambda(topics, onTopicClick, hifzState, topicsState, 0)
                scope.l(size, keys, contentTypes, k1.d_2(2039820996, itemContent, true))
                Unit
            }

            // case 5: copies the current value, options and callbacks onto the node
            5 -> {
                val value = first as d3.x_2
                val state = second as r0.a_2
                val options = third as d3.k_2
                // The case 5 constructor stores its arguments as value, state, options, onChange,
                // scope, so onChange sits in fourth and scope in fifth even though scope is the
                // fourth constructor parameter.
                val onChange = fourth as (Any?) -> Any?
                val scope = fifth as c0.o_2
                val node = o as r0.o_2

                // When state.a is null, e, f and g are set to null, so values from an earlier call
                // are not kept.
                val owner = state.a
                node.h = value
                node.i = options
                node.c = scope
                node.d = onChange
                node.e = owner?.p
                node.f = owner?.q
                // The cast throws if the result is not an n2_2.
                node.g = if (owner != null) n2.f_2.i(owner, o2.n1_2.s) as n2_2 else null
                Unit
            }

            // case 1: registers the launcher and returns the disposable result holding it
            1 -> {
                val holder = first as e.a_2
                val registry = second as d.n_2
                val key = third as String
                val contract = fourth as r9.b_2
                val onResult = fifth as c1.c1_2

                // The result of registry.c is stored on holder before d0.t_2 is built from that
                // holder, so the returned object can reach it.
                holder.a = registry.c(key, contract, e.b_2(0, onResult))
                d0.t_2(3, holder)
            }

            // case 2: plans list, with a placeholder when there are no plans
            2 -> {
                val viewModel = first as PlanViewModel
                val screenState = second as c1.c1_2
                // The case 2 constructor takes plansState first and onNavigateToLibrary last, but
                // stores viewModel in first and plansState in fifth, matching these casts.
                val onNavigateToLibrary = third as () -> Any?
                val onPlanClick = fourth as (Any?) -> Any?
                val plansState = fifth as c1.c1_2
                val scope = o as c0.i_2

                // The placeholder is added only for an empty list; the list call still runs, with
                // size 0, and the section and actions below are added either way.
                if ((plansState.value as MyPlansState).items.isEmpty()) {
                    c0.i_2.k(scope, null, PlansScreenKt.emptyPlansMessage, 3)
                }
                val plans = (plansState.value as MyPlansState).items
                val keyLambda = PlanKeyLambda(5)
                val size = plans.size
                val keys = ListKeyReader(11, keyLambda, plans)
                val contentTypes = ListIndexReader(9, plans)
                val itemContent = RenderLambda(plans, onPlanClick, viewModel, plansState, 1)
                scope.l(size, keys, contentTypes, k1.d_2(802480018, itemContent, true))
                val section = SectionContentLambda(9, viewModel, screenState)
                c0.i_2.k(scope, null, k1.d_2(-1509271378, section, true), 3)
                val actions = PlanScreenContent(onNavigateToLibrary, 1)
                c0.i_2.k(scope, null, k1.d_2(-869537769, actions, true), 3)
                Unit
            }

            // case 3: draws the content, then a vertical line at the selection start offset
            3 -> {
                val alphaState = first as r0.g_2
                val offsetMapping = second as d3.r_2
                val value = third as d3.x_2
                val layoutState = fourth as i0.b1_2
                val brush = fifth as v1.o_2?
                val drawScope = o as n2.i0_2

                drawScope.a()
                val canvasScope = drawScope.a
                // An alpha of exactly 0 skips the whole line drawing and the case returns Unit.
                val alpha = alphaState.c.f()
                if (alpha != 0.0f) {
                    val selection = value.b
                    // The selection is packed in a Long; shr 32 takes its high half, which
                    // offsetMapping.q then maps.
                    val cursorOffset = offsetMapping.q((selection shr 32).toInt())
                    val layout = layoutState.d()
                    // Without a layout the rect is all zeros, so the line runs from y 0 to y 0 at
                    // the clamped x.
                    val cursorRect = if (layout != null) {
                        layout.a.c(cursorOffset)
                    } else {
                        u1.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The width is floored and raised to at least 1, for example 2.7 becomes 2 and
                    // 0.4 becomes 1.
                    var strokeWidth = floor(drawScope.z(i0.n1_2.a).toDouble()).toFloat()
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    val left = cursorRect.a
                    val half = strokeWidth / 2
                    val size = canvasScope.c()
                    val shiftedLeft = left + half
                    // keep the line inside the canvas width
                    var x = java.lang.Float.intBitsToFloat((size shr 32).toInt()) - half
                    // Taking the smaller of left plus half and width minus half, then the larger
                    // of that and half, keeps the stroke inside the canvas: with width 100 and
                    // stroke 2, left 120 gives 99 and left -5 gives 1.
                    if (!(shiftedLeft > x)) {
                        x = shiftedLeft
                    }
                    val clampedX = if (!(x < half)) x else half
                    // odd widths are centred on a half pixel
                    val centerX = if (strokeWidth.toInt() % 2 == 1)
                        floor(clampedX.toDouble()).toFloat() + 0.5f
                    else
                        Math.rint(clampedX.toDouble()).toFloat()

                    val top = cursorRect.b
                    // Each point packs x's raw float bits in the high 32 bits and y's in the low
                    // 32 bits; the 0xffffffff mask stops sign extension of y's bits from
                    // overwriting x.
                    val start = (java.lang.Float.floatToRawIntBits(centerX).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(top).toLong() and 0xffffffffL)
                    val bottom = cursorRect.d
                    val end = (java.lang.Float.floatToRawIntBits(centerX).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(bottom).toLong() and 0xffffffffL)

                    val canvas = canvasScope.a.c
                    // The paint is cached on canvasScope.d and created only once, so every
                    // property below is compared and written only on a mismatch, replacing values
                    // left by earlier draws.
                    var paint = canvasScope.d
                    if (paint == null) {
                        paint = v1.o_2.g()
                        paint.q(1)
                        canvasScope.d = paint
                    }
                    val androidPaint = paint.b as Paint
                    // When a brush is given it receives the alpha; otherwise the Android alpha, an
                    // int from 0 to 255, is divided by 255 and compared with the float alpha
                    // before paint.g is called.
                    if (brush != null) {
                        brush.j(alpha, canvasScope.c(), paint)
                    } else if (androidPaint.alpha / 255.0f != alpha) {
                        paint.g(alpha)
                    }
                    if (paint.d != null) {
                        paint.j(null)
                    }
                    if (paint.a != 3) {
                        paint.h(3)
                    }
                    if (androidPaint.strokeWidth != strokeWidth) {
                        paint.p(strokeWidth)
                    }
                    if (androidPaint.strokeMiter != 4.0f) {
                        // The miter is written straight onto the Android Paint, since no wrapper
                        // call is used for it here.
                        androidPaint.strokeMiter = 4.0f
                    }
                    if (paint.d() != 0) {
                        paint.n(0)
                    }
                    if (paint.e() != 0) {
                        paint.o(0)
                    }
                    if (paint.e != null) {
                        paint.l(null)
                    }
                    if (!androidPaint.isFilterBitmap) {
                        paint.k(1)
                    }
                    canvas.i(start, end, paint)
                }
                Unit
            }

            // case 4: hands each entry the slice of entries up to and including it
            4 -> {
                val visited = first as Ref.BooleanRef
                val entries = second as ArrayList<Any?>
                val nextIndex = third as Ref.IntRef
                val navigator = fourth as o5.i_2
                val args = fifth as Bundle?
                val entry = o as l5.i_2

                // The flag is set on every call, even when the entry is not in the list.
                visited.element = true
                // indexOf compares with equals and returns the first match.
                val index = entries.indexOf(entry)
                val slice: List<Any?>
                if (index != -1) {
                    val from = nextIndex.element
                    val to = index + 1
                    // subList is a view from nextIndex up to and including index: with nextIndex 2
                    // and index 4 the slice holds entries 2, 3 and 4, and nextIndex becomes 5.
                    // Entries must arrive in list order, since an index below nextIndex makes
                    // subList throw.
                    slice = entries.subList(from, to)
                    nextIndex.element = to
                } else {
                    // An unknown entry gets an empty slice and leaves nextIndex unchanged.
                    slice = emptyList()
                }
                navigator.a(entry.b, args, entry, slice)
                Unit
            }

            else -> {
                val source = first as q5.a_2
                val accumulated = second as Ref.ObjectRef<Any?>
                val consumed = third as Ref.FloatRef
                val scrolling = fourth as w.z1_2
                val moved = fifth as Ref.BooleanRef
                val delta = o as Float

                // A null result leaves all four refs untouched.
                val next = q5.a_2.f(source.f as rd.e_2)
                if (next != null) {
                    source.g(next)
                    // The new item is combined into the accumulated value, and consumed is
                    // recomputed from the combined result.
                    val combined = (accumulated.element as w.t0_2).a(next)
                    accumulated.element = combined
                    consumed.element = scrolling.g(scrolling.e(combined.a))
                    // moved is derived from the difference between the consumed amount and the
                    // incoming delta.
                    moved.element = !w.s0_2.a(consumed.element - delta)
                }
                // The Boolean result tells the caller whether a next item was found.
                next != null
            }
        }
    }
}
