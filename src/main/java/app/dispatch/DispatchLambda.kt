/*
 * Implements one `(Any?) -> Any?` function type whose behaviour is picked by the integer `kind`;
 * each instance carries two captured values in `first` and `second`. `invoke` casts `first`,
 * `second` and its argument to the types that kind expects, so a mismatched pairing throws
 * ClassCastException at call time rather than at construction. The kinds cover placing layout
 * children, building lazy-list content, resolving and caching fonts, preparing a media player,
 * adjusting navigation options, moving a lifecycle observer and registering an SMS broadcast
 * receiver. Kinds 6, 7 and 8 lock on objects reached through their captured values, and every tag
 * outside 0 to 28 falls into the final `else` branch.
 */
package app.dispatch

import android.content.Context
import android.content.IntentFilter
import android.media.AudioAttributes
import android.os.Build
import android.util.Log
import android.view.View
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.feature.hifz.HifzContent
import java.util.concurrent.CancellationException

/** Function object whose behaviour is selected by [kind]; [first] and [second] are the values it captured. */
@Suppress("UNCHECKED_CAST")
class DispatchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : (Any?) -> Any? {
    /**
     * Builds a kind-19 instance; `selection` is accepted but not stored, and `range` and `holder`
     * become `first` and `second`, matching the casts the kind-19 branch performs.
     */
    constructor(selection: i0.d2_2, range: y2.e_2, holder: i0.c1_2) : this(19, range, holder)

    /**
     * Handles kind 28 by removing the captured runnable from `dispatcher.c`; `cause` is ignored,
     * so cancellation and normal completion are treated the same, and it always returns Unit.
     */
    private fun cancelCallback(cause: Throwable?): Any {
        val dispatcher = first as qd.d_2
        val runnable = second as d.i_2
        dispatcher.c.removeCallbacks(runnable)
        return Unit
    }

    /**
     * Dispatches on `kind`; each branch returns either Unit or an object built from its captured
     * values, and a negative or out-of-range tag reaches the `else` branch instead of failing.
     */
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                val element = first as a0.k1_2
                val placeable = second as l2.c1_2
                val scope = arg as l2.b1_2
                // Kinds 0 and 2 differ only in which flag (`q` or `s`) selects the call; both feed
                // `element.o` and `element.p` through `scope.O` before placing.
                if (element.q) {
                    l2.b1_2.k(scope, placeable, scope.O(element.o), scope.O(element.p))
                } else {
                    scope.f(placeable, scope.O(element.o), scope.O(element.p), 0.0f)
                }
                Unit
            }

            1 -> {
                val element = first as a0.l1_2
                val placeable = second as l2.c1_2
                val scope = arg as l2.b1_2
                // The provider is invoked with the placement scope itself, so its offset is
                // recomputed on every placement pass.
                val offset = (element.o.invoke(scope) as k3.j).a
                // the offset packs x in the high and y in the low 32 bits
                if (element.p) {
                    // Example: an offset of 0x0000000A_FFFFFFFF gives x = 10 and y = -1, since the
                    // low half keeps its sign when converted with `toInt`.
                    l2.b1_2.l(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                } else {
                    l2.b1_2.o(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt(), null, 12)
                }
                Unit
            }

            2 -> {
                val element = first as a0.m1_2
                val placeable = second as l2.c1_2
                val scope = arg as l2.b1_2
                // Same shape as kind 0, but the flag read here is `element.s`.
                if (element.s) {
                    l2.b1_2.k(scope, placeable, scope.O(element.o), scope.O(element.p))
                } else {
                    scope.f(placeable, scope.O(element.o), scope.O(element.p), 0.0f)
                }
                Unit
            }

            3 -> {
                val holder = first as a0.g2_2
                val view = second as View
                // `holder.t` counts how many callers share this holder, and the registration block
                // below runs only while it is still zero.
                val listener = holder.u
                // only the first user attaches the insets listener
                if (holder.t == 0) {
                    b4.f0_2.a
                    // The listener is handed to `b4.z_2.g` before insets are requested, so a view
                    // that is already attached triggers a dispatch the listener can receive
                    // straight away.
                    b4.z_2.g(view, listener)
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    b4.f0_2.g(view, listener)
                }
                // Incremented on every call, including calls that skipped registration; the object
                // returned next is built from the same holder and view.
                holder.t++
                a0.f2_2(0, holder, view)
            }

            4 -> {
                val content = first as HifzContent
                val onAction = second as (Any?) -> Any?
                val scope = arg as c0.i_2
                // The header item is added before the section items, so it stays ahead of them in
                // the list.
                val header = ac.r0_2(content, 2)
                c0.i_2.k(scope, null, k1.d_2(1718041622, header, true), 3)
                val sections = content.b
                val keyFactory = a0.c0_2(8)
                val size = sections.size
                val keyLambda = ac.y1_2(1, keyFactory, sections)
                val typeLambda = ac.z1_2(1, sections)
                val itemLambda = ac.c2_2(sections, content, onAction, 0)
                // Registers `sections.size` items at once; the key, type and item lambdas each
                // capture `sections` and are indexed by position.
                scope.l(size, keyLambda, typeLambda, k1.d_2(802480018, itemLambda, true))
                Unit
            }

            5 -> {
                val composition = first as c1.z_2
                val observer = second as p.k0_2?
                composition.A(arg)
                // The composition receives the value before the optional observer, and a null
                // observer simply means only the composition is told.
                observer?.a(arg)
                Unit
            }

            6 -> {
                // Runs when the captured cause and the job's own cause are both known, all under
                // the lock in `recomposer.b`.
                val recomposer = first as c1.e2_2
                val cause = second as Throwable?
                val jobCause = arg as Throwable?
                synchronized(recomposer.b) {
                    // The job's cause is merged into the captured cause only when both exist and
                    // the job's cause is not a cancellation, so ordinary cancellation never gets
                    // attached.
                    if (cause != null && jobCause != null && jobCause !is CancellationException) {
                        pc.a_2.a(cause, jobCause)
                    }
                    // The cause and the ShutDown state are written inside the same lock, so a
                    // reader holding it sees both or neither.
                    recomposer.d = cause
                    recomposer.t.k(null, c1.z1_2.ShutDown)
                }
                Unit
            }

            7 -> {
                val resolver = first as c3.k_2
                val request = second as c3.e0_2
                val onAsyncCompletion = arg as (Any?) -> Any?
                val adapter = resolver.d
                val loader = resolver.a
                val fallback = resolver.f
                val family = request.a
                var result: Any?
                if (family !is c3.m_2) {
                    result = null
                } else {
                    // `fonts` starts as the family's full list and may be narrowed to `sameStyle`
                    // below before the nearest-weight search runs.
                    var fonts: List<*> = family.c
                    val weight = request.b
                    val style = request.c
                    // First pass: keep fonts whose weight equals the requested one, and only when
                    // the requested style is 0; any other style leaves this list empty.
                    var matching = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as c3.b0_2).b == weight && style == 0) {
                            matching.add(font)
                        }
                    }
                    // With no exact match, the code searches for the nearest weight and keeps
                    // every font carrying that weight.
                    if (matching.isEmpty()) {
                        // When the style is not 0 this list stays empty, so `fonts` keeps the full
                        // family list.
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i] as c3.b0_2
                            if (style == 0) {
                                sameStyle.add(font)
                            }
                        }
                        if (!sameStyle.isEmpty()) {
                            fonts = sameStyle
                        }
                        // `compared` orders the requested weight against the bound `c3.t_2.b`,
                        // while `target` is the numeric value used for distance checks.
                        val compared = weight.a(c3.t_2.b)
                        val target = weight.a
                        // Below the lower bound the search records the largest weight under the
                        // target and the smallest weight at or above it; an exact match stops the
                        // loop.
                        if (compared < 0) {
                            // light weights prefer the closest lighter weight
                            var closest: c3.t_2? = null
                            var above: c3.t_2? = null
                            for (i in 0 until fonts.size) {
                                val candidate = (fonts[i] as c3.b0_2).b
                                val value = candidate.a
                                // Example: with target 350 and fonts weighted 100, 300 and 500,
                                // `closest` ends at 300 and `above` at 500.
                                if (value < target) {
                                    if (closest == null || value > closest.a) {
                                        closest = candidate
                                    }
                                } else {
                                    if (value <= target) {
                                        closest = candidate
                                        above = candidate
                                        break
                                    }
                                    if (above == null || value < above.a) {
                                        above = candidate
                                    }
                                }
                            }
                            // The lighter candidate wins here; the heavier one is used only when
                            // no font lies below the target.
                            if (closest == null) {
                                closest = above
                            }
                            matching = ArrayList(fonts.size)
                            for (i in 0 until fonts.size) {
                                val font = fonts[i]
                                // Weights are compared with `==`, so every font equal to the
                                // chosen weight is kept, not just the first.
                                if ((font as c3.b0_2).b == closest) {
                                    matching.add(font)
                                }
                            }
                        } else {
                            val upper = c3.t_2.c
                            // Above the upper bound `c3.t_2.c`, the same scan runs but the heavier
                            // candidate is preferred.
                            if (weight.a(upper) > 0) {
                                // heavy weights prefer the closest heavier weight
                                var closest: c3.t_2? = null
                                var above: c3.t_2? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as c3.b0_2).b
                                    val value = candidate.a
                                    if (value < target) {
                                        if (closest == null || value > closest.a) {
                                            closest = candidate
                                        }
                                    } else {
                                        if (value <= target) {
                                            closest = candidate
                                            above = candidate
                                            break
                                        }
                                        if (above == null || value < above.a) {
                                            above = candidate
                                        }
                                    }
                                }
                                // Opposite of the light case: `above` replaces `closest` whenever
                                // it exists. With target 750 and fonts 300, 500 and 900, the
                                // result is 900.
                                if (above != null) {
                                    closest = above
                                }
                                matching = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as c3.b0_2).b == closest) {
                                        matching.add(font)
                                    }
                                }
                            } else {
                                // middle weights look up to the upper bound first, then above it
                                var closest: c3.t_2? = null
                                var above: c3.t_2? = null
                                for (i in 0 until fonts.size) {
                                    val candidate = (fonts[i] as c3.b0_2).b
                                    // Middle weights first consider only fonts no heavier than the
                                    // upper bound.
                                    if (candidate.a <= upper.a) {
                                        val value = candidate.a
                                        if (value < target) {
                                            if (closest == null || value > closest.a) {
                                                closest = candidate
                                            }
                                        } else {
                                            if (value <= target) {
                                                closest = candidate
                                                above = candidate
                                                break
                                            }
                                            if (above == null || value < above.a) {
                                                above = candidate
                                            }
                                        }
                                    }
                                }
                                // Among the bounded fonts the heavier side wins. Example: target
                                // 450 with fonts 300, 500 and 700, and 500 within the bound, picks
                                // 500 because 700 is skipped.
                                if (above != null) {
                                    closest = above
                                }
                                matching = ArrayList(fonts.size)
                                for (i in 0 until fonts.size) {
                                    val font = fonts[i]
                                    if ((font as c3.b0_2).b == closest) {
                                        matching.add(font)
                                    }
                                }
                                // Reached only when no font lies at or below the upper bound; the
                                // search is then repeated over fonts at or above it.
                                if (matching.isEmpty()) {
                                    val threshold = c3.t_2.c
                                    var nearest: c3.t_2? = null
                                    var nearestAbove: c3.t_2? = null
                                    for (i in 0 until fonts.size) {
                                        val candidate = (fonts[i] as c3.b0_2).b
                                        // A null threshold lets every font through; otherwise only
                                        // weights at or above the threshold are considered.
                                        if (threshold == null || candidate.a >= threshold.a) {
                                            val value = candidate.a
                                            if (value < target) {
                                                if (nearest == null || value > nearest.a) {
                                                    nearest = candidate
                                                }
                                            } else {
                                                if (value <= target) {
                                                    nearest = candidate
                                                    nearestAbove = candidate
                                                    break
                                                }
                                                if (nearestAbove == null || value < nearestAbove.a) {
                                                    nearestAbove = candidate
                                                }
                                            }
                                        }
                                    }
                                    if (nearestAbove != null) {
                                        nearest = nearestAbove
                                    }
                                    matching = ArrayList(fonts.size)
                                    for (i in 0 until fonts.size) {
                                        val font = fonts[i]
                                        if ((font as c3.b0_2).b == nearest) {
                                            matching.add(font)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Every branch so far leaves `matching` possibly empty; only its first entry
                    // is loaded, and an empty list goes straight to the fallback.
                    val cache = adapter.a
                    val loaded: Pair<List<*>?, Any?>
                    if (matching.size > 0) {
                        val font = matching[0] as c3.b0_2
                        val lock = cache.d as da.f_2
                        // The labelled `run` yields the cached value as soon as a lookup hits, so
                        // disk loading is skipped.
                        val typeface: Any? = run lookup@{
                            // try the cache of earlier loads first
                            synchronized(lock) {
                                // The key is built from the font, so every request that picks the
                                // same font shares one cache slot whatever its weight or style.
                                val key = c3.f_2(font)
                                var cached = (cache.b as p.t_2).a(key) as c3.e_2?
                                if (cached == null) {
                                    cached = (cache.c as p.j0_2).g(key) as c3.e_2?
                                }
                                // An entry is returned even when it holds null, so a font that
                                // earlier failed to load is not tried again; the null then reaches
                                // the fallback below.
                                if (cached != null) {
                                    return@lookup cached.a
                                }
                            }
                            // The cache lock is not held during this load, so other lookups can
                            // proceed while the font is read.
                            val value: Any? = try {
                                val context = loader.a
                                val loadedTypeface = t3.j.a(context, font.a)!!
                                val variation = font.c
                                // On API 26 and above the loaded typeface is passed, together with
                                // `font.c`, through `c3.d0_2.a`; older releases use it unchanged.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    c3.d0_2.a(loadedTypeface, variation, context)
                                } else {
                                    loadedTypeface
                                }
                            } catch (error: Exception) {
                                // Any Exception during loading is replaced by the fallback's
                                // result for the whole request, and that result is what gets
                                // cached.
                                fallback.invoke(request)
                            }
                            val key = c3.f_2(font)
                            synchronized(cache.d as da.f_2) {
                                // Null results go into `cache.c` and non-null ones into `cache.b`,
                                // the same two stores the lookup above checks in that order.
                                if (value == null) {
                                    (cache.c as p.j0_2).m(key, c3.e_2(null))
                                } else {
                                    (cache.b as p.t_2).b(key, c3.e_2(value))
                                }
                            }
                            value
                        }
                        // Covers both a cached null and a null load, so `resolved` comes from the
                        // fallback whenever no typeface was found.
                        val resolved = typeface ?: fallback.invoke(request)
                        val adjusted = oe.d_2.J0(request.d, resolved, font, request.b, request.c)
                        loaded = Pair(null, adjusted)
                    } else {
                        // No font in the family survived the matching, so the fallback supplies
                        // the typeface.
                        val resolved = fallback.invoke(request)
                        loaded = Pair(null, resolved)
                    }
                    val fontsToLoad = loaded.first
                    val resolvedTypeface = loaded.second
                    // The second value of `c3.g0_2` is `true` in this branch and in both
                    // system-font results below.
                    if (fontsToLoad == null) {
                        result = c3.g0_2(resolvedTypeface, true)
                    } else {
                        val asyncLoader = c3.d_2(fontsToLoad, resolvedTypeface, request, adapter.a, onAsyncCompletion, loader)
                        pd.w_2.v(adapter.b, null, ac.o0_2(asyncLoader, null, 3), 1)
                        result = c3.f0_2(asyncLoader)
                    }
                }
                if (result == null) {
                    // fall back to the platform's system fonts
                    val platformResolver = resolver.e.b as c3.z_2
                    // Reached only when the requested family is not a `c3.m_2`; the platform
                    // resolver then handles the request.
                    val systemFamily = request.a
                    val systemStyle = request.c
                    val systemWeight = request.b
                    // A null family or a `c3.g_2` uses the weight-and-style lookup, a `c3.v_2`
                    // uses the family-specific one, and any other family type produces null.
                    val systemResult: c3.g0_2? = if (systemFamily != null && systemFamily !is c3.g_2) {
                        if (systemFamily is c3.v_2) {
                            c3.g0_2(platformResolver.e(systemFamily, systemWeight, systemStyle), true)
                        } else {
                            null
                        }
                    } else {
                        c3.g0_2(platformResolver.g(systemWeight, systemStyle), true)
                    }
                    // Only an unrecognised family type can arrive here with null, so that case
                    // throws instead of returning no font.
                    if (systemResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = systemResult
                }
                result
            }

            8 -> {
                val cache = first as android.support.v4.media.session.r_2
                val key = second as c3.e0_2
                val entry = arg as c3.h0_2
                // The whole update happens under the cache lock so readers never see a
                // half-applied change.
                synchronized(cache.b as da.f_2) {
                    // Entries for which `a()` is true are stored under the request key; all others
                    // remove that key, so a stale value does not survive.
                    if (entry.a()) {
                        (cache.c as p.t_2).b(key, entry)
                    } else {
                        (cache.c as p.t_2).c(key)
                    }
                }
                Unit
            }

            9 -> {
                val holder = first as d0.p0_2
                val key = second
                // The key is passed to `holder.c.i` before the returned object is built from the
                // same holder and key.
                holder.c.i(key)
                a0.f2_2(1, holder, key)
            }

            10 -> {
                val registry = first as l1.f_2
                val saver = second as l1.c_2
                val restored = arg as Map<String, List<Any?>>
                // Builds a new `d0.p0_2` from the registry, the restored map and the saver, and
                // returns it as the result.
                d0.p0_2(registry, restored, saver)
            }

            11 -> {
                val state = first as c1.c1_2
                val placeables = second as ArrayList<*>
                val scope = arg as l2.b1_2
                val placement = e0.r_2(0, placeables)
                // `scope.a` is true only while the placement runs and is set back to false right
                // after it.
                scope.a = true
                placement.invoke(scope)
                scope.a = false
                // read so the state is observed by this placement
                state.value
                Unit
            }

            12 -> {
                val player = first as ec.z1_2
                val source = second as String
                try {
                    val mediaPlayer = player.a
                    // Attributes are set before the data source and before preparing; the media
                    // player applies them during preparation.
                    mediaPlayer.setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build(),
                    )
                    mediaPlayer.setDataSource(source)
                    // Both listeners are attached before `prepareAsync`, so the prepared and
                    // completion callbacks cannot fire before they exist.
                    mediaPlayer.setOnPreparedListener(ec.a0_2(0, player))
                    mediaPlayer.setOnCompletionListener(ec.b0_2(0, player))
                    mediaPlayer.prepareAsync()
                } catch (error: Throwable) {
                    // Any Throwable raised during setup, including a bad source, is passed to
                    // `pc.a_2.b` instead of propagating.
                    pc.a_2.b(error)
                }
                // The return value is built even when setup failed, so callers always get one
                // back.
                d0.t_2(6, player)
            }

            13 -> {
                val view = first as View
                val keepOn = second as c1.c1_2
                // The state must hold a Boolean; the cast throws for any other value. Reading it
                // here ties the flag to later changes of the state.
                view.keepScreenOn = keepOn.value as Boolean
                d0.t_2(7, view)
            }

            14 -> {
                val state = first as c1.c1_2
                val onEvent = second as (Any?) -> Any?
                val scope = arg as c0.i_2
                val header = ec.d1_2(state, 3)
                // The header is added under the key "top" before the entries.
                c0.i_2.k(scope, "top", k1.d_2(-677302912, header, true), 2)
                // The entry list is read once from the current state value; its size is fixed for
                // this build of the list.
                val entries = (state.value as fc.f_2).c
                val keyFactory = ec.u1_2(2)
                val size = entries.size
                val keyLambda = ac.y1_2(9, keyFactory, entries)
                val typeLambda = ac.z1_2(7, entries)
                val itemLambda = ac.c2_2(entries, onEvent, state)
                scope.l(size, keyLambda, typeLambda, k1.d_2(802480018, itemLambda, true))
                Unit
            }

            15 -> {
                val group = first as GroupDetailDto
                val onClick = second as lb.c_2
                val scope = arg as c0.i_2
                // Members come from `group.i` via `qc.m_2.p1`, and the key, type and item lambdas
                // below all index into that derived list, not `group.i`.
                val members = qc.m_2.p1(group.i, gc.t_2(0))
                val keyFactory = ec.u1_2(4)
                val size = members.size
                val keyLambda = ac.y1_2(10, keyFactory, members)
                val typeLambda = ac.z1_2(8, members)
                val itemLambda = ac.c2_2(members, group, onClick, 2)
                scope.l(size, keyLambda, typeLambda, k1.d_2(802480018, itemLambda, true))
                Unit
            }

            16 -> {
                val current = first as d3.x_2
                val onValueChange = second as (Any?) -> Any?
                val newValue = arg as d3.x_2
                // Uses `equals`, so an equal new value never reaches `onValueChange`; this stops
                // repeated callbacks for an unchanged value.
                if (current != newValue) {
                    onValueChange.invoke(newValue)
                }
                Unit
            }

            17 -> {
                val measurables = first as List<*>
                val holder = second as i0.d1_2
                val scope = arg as l2.b1_2
                // A null result places nothing; otherwise each pair supplies a placeable and an
                // optional offset provider.
                val placements = i0.x0_2.n(measurables, holder.b as () -> Boolean)
                if (placements != null) {
                    val size = placements.size
                    for (i in 0 until size) {
                        val entry = placements[i] as Pair<*, *>
                        val placeable = entry.first as l2.c1_2
                        val offsetProvider = entry.second as (() -> Any?)?
                        l2.b1_2.j(scope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as k3.j).a else 0L)
                    }
                }
                Unit
            }

            18 -> {
                val state = first as c1.c1_2
                val interaction = second as y.k_2
                a0.f2_2(2, state, interaction)
            }

            19 -> {
                // Reads its casts in the same order the secondary constructor stores them: `range`
                // first, `holder` second.
                val range = first as y2.e_2
                val interactionState = (second as i0.c1_2).b
                val builder = arg as i0.i1_2
                val link = range.a as y2.m_2
                val styles = link.b()
                val baseStyle = styles?.a
                // merge the base style with the focused, hovered and pressed styles that apply
                var focusedStyle: y2.d0_2? = if ((1 and interactionState.f()) != 0) link.b()?.b else null
                // Styles merge in order: base, then focused, then hovered, then pressed. Each step
                // calls `c` on the style built so far, so later states apply on top of earlier
                // ones.
                if (baseStyle != null) {
                    focusedStyle = baseStyle.c(focusedStyle)
                }
                // Bit 2 of `interactionState.f()` selects the hovered style; bit 1 selected the
                // focused one just above.
                var hoveredStyle: y2.d0_2? = if ((interactionState.f() and 2) != 0) link.b()?.c else null
                if (focusedStyle != null) {
                    hoveredStyle = focusedStyle.c(hoveredStyle)
                }
                // Bit 4 selects the pressed style. Example: flags 5 set bits 1 and 4, so the
                // focused and pressed styles take part but the hovered one does not.
                val pressedStyle: y2.d0_2? = if ((interactionState.f() and 4) != 0) link.b()?.d else null
                // When nothing was merged before, the pressed style (possibly null) becomes the
                // result on its own.
                val mergedStyle = if (hoveredStyle != null) hoveredStyle.c(pressedStyle) else pressedStyle
                val flag = kotlin.jvm.internal.s_2()
                val annotations = builder.a
                val transform = c0.o_2(flag, range, mergedStyle, 10)
                val annotationBuilder = y2.d_2(annotations)
                val ranges = annotationBuilder.c
                val size = ranges.size
                for (i in 0 until size) {
                    // Each range is passed through `transform` after `a(Int.MIN_VALUE)` and
                    // rebuilt from the four fields of the mapped result, replacing it in place.
                    val mapped = transform.invoke((ranges[i] as y2.c_2).a(Int.MIN_VALUE)) as y2.e_2
                    ranges[i] = y2.c_2(mapped.a, mapped.b, mapped.c, mapped.d)
                }
                // The rebuilt annotations replace `builder.b` only after every range has been
                // mapped.
                builder.b = annotationBuilder.h()
                Unit
            }

            20 -> {
                val selection = first as i0.d2_2
                val range = second as y2.e_2
                val semantics = arg as v1.h0_2
                val text = selection.b
                val layoutState = selection.a
                val layout = layoutState.value as y2.i0_2?
                val currentText = layout?.a?.a
                var path: v1.i_2? = null
                // The outline is built only while the laid-out text still equals the selection's
                // text, so a stale layout is never used.
                if (text == currentText) {
                    val current = layoutState.value as y2.i0_2?
                    if (current != null) {
                        val multiParagraph = current.b
                        // A null result from `i0.d2_2.c` means no outline, and so no semantics
                        // change below.
                        val bounds = i0.d2_2.c(range, current)
                        if (bounds != null) {
                            val end = bounds.c
                            val start = bounds.b
                            val outline = current.i(start, end)
                            val startBox = current.b(start)
                            // The box for `end - 1` is used, so `end` itself is never looked up.
                            val lastIndex = end - 1
                            val endBox = current.b(lastIndex)
                            // When `multiParagraph.d` gives the same value for `start` and
                            // `lastIndex`, the left edge is the smaller of the two box lefts;
                            // otherwise it is 0.
                            val left = if (multiParagraph.d(start) == multiParagraph.d(lastIndex)) Math.min(endBox.a, startBox.a) else 0.0f
                            val top = startBox.b
                            // Left goes in the high 32 bits and top in the low bits; the mask
                            // flips the sign bit of each half, so left 10f and top 20f become -10f
                            // and -20f.
                            val leftBits = left.toRawBits().toLong()
                            // moves the outline by the negated top-left corner
                            outline.g(((top.toRawBits().toLong() and 0xffffffffL) or (leftBits shl 32)) xor -0x7fffffff80000000L)
                            path = outline
                        }
                    }
                }
                var shape: i0.c2_2? = null
                if (path != null) {
                    shape = i0.c2_2(path)
                }
                // Semantics change only when an outline exists: the shape is set and the flag
                // passed to `d` is set to true.
                if (shape != null) {
                    semantics.j(shape)
                    semantics.d(true)
                }
                Unit
            }

            21 -> {
                val fixedPlacements = first as List<*>?
                val lazyPlacements = second as List<*>?
                val scope = arg as l2.b1_2
                // Fixed placements are placed first, using the offsets stored in their pairs; a
                // null list is skipped.
                if (fixedPlacements != null) {
                    val size = fixedPlacements.size
                    for (i in 0 until size) {
                        val entry = fixedPlacements[i] as Pair<*, *>
                        l2.b1_2.j(scope, entry.first as l2.c1_2, (entry.second as k3.j).a)
                    }
                }
                // Lazy placements follow the fixed ones. Their offsets are computed now, and a
                // missing provider means offset 0L.
                if (lazyPlacements != null) {
                    val size = lazyPlacements.size
                    for (i in 0 until size) {
                        val entry = lazyPlacements[i] as Pair<*, *>
                        val placeable = entry.first as l2.c1_2
                        val offsetProvider = entry.second as (() -> Any?)?
                        l2.b1_2.j(scope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as k3.j).a else 0L)
                    }
                }
                Unit
            }

            22 -> {
                val onValueParsed = first as (Any?) -> Any?
                val range: jd.b_2 = second as jd.d_2
                val text = arg as String
                // The input goes through `oe.l_2.D0`, and then only characters that
                // `Character.isDigit` accepts are kept. Example: "ab12:3" gives "123".
                val trimmed = oe.l_2.D0(text)
                val builder = StringBuilder()
                val length = trimmed.length
                for (i in 0 until length) {
                    val ch = trimmed[i]
                    if (Character.isDigit(ch)) {
                        builder.append(ch)
                    }
                }
                val digits = builder.toString()
                // try two digits first, then one, keeping only a value inside the range
                var parsed: Number? = null
                // The first candidate is built from `digits` with 2 and then converted; a null
                // conversion skips straight to the second candidate.
                var number: Number? = md.u_2.c0(md.n_2.J0(2, digits))
                if (number != null) {
                    val value = number.toInt()
                    // The range is inclusive on both ends. Example: with a range of 0 to 12, a
                    // first candidate of 13 is dropped and the one built with 1 is tried.
                    if (value > range.b || range.a > value) {
                        number = null
                    }
                    if (number != null) {
                        parsed = number
                    }
                }
                if (parsed == null) {
                    // Tried only when the first candidate was absent or outside the range; it
                    // passes the same inclusive bounds check.
                    val shorterNumber: Number? = md.u_2.c0(md.n_2.J0(1, digits))
                    if (shorterNumber != null) {
                        val value = shorterNumber.toInt()
                        if (value <= range.b && range.a <= value) {
                            parsed = shorterNumber
                        }
                    }
                }
                // When neither candidate fits, the callback is not called, so the previous value
                // stays in place.
                if (parsed != null) {
                    onValueParsed.invoke(parsed)
                }
                Unit
            }

            23 -> {
                val holder = first as c1.c1_2
                val time = second as kb.d_2
                // The holder is updated before the return object is built from it.
                holder.value = kb.e_2(time)
                kb.i_2(holder, 0)
            }

            24 -> {
                val destination = first as l5.s_2
                val controller = (second as l5.x_2).b
                val options = arg as l5.b0_2
                // Both animation fields are cleared on every call, whatever the destination type.
                val animations = options.a
                animations.h = 0
                animations.i = 0
                // Only `l5.u_2` destinations go through the hierarchy check; other destinations
                // get just the cleared animations.
                if (destination is l5.u_2) {
                    l5.s_2.e
                    val hierarchy = gd.a_2.B(destination).iterator()
                    // The hierarchy from `gd.a_2.B(destination)` is walked until a node equals
                    // `controller.h()?.c`, which is read again on every step.
                    while (true) {
                        if (!hierarchy.hasNext()) {
                            // not in the current hierarchy: pop up to the deepest start destination
                            l5.u_2.g
                            val graph = controller.i()
                            val nodes = ld.k_2.f0(ec.u1_2(28), graph).iterator()
                            // An empty sequence throws NoSuchElementException rather than leaving
                            // the options unset.
                            if (!nodes.hasNext()) {
                                throw NoSuchElementException("Sequence is empty.")
                            }
                            // The whole sequence is consumed to reach its last element, whose
                            // `b.a` becomes the pop-up target.
                            var last = nodes.next()
                            while (nodes.hasNext()) {
                                last = nodes.next()
                            }
                            options.d = (last as l5.s_2).b.a
                            // This false is replaced a few lines below by `popUpTo.a`, so it only
                            // sets a starting value.
                            options.e = false
                            val popUpTo = l5.l0_2()
                            popUpTo.b = true
                            // Both flags are copied from a fresh `l5.l0_2` whose `b` was set to
                            // true just above.
                            options.e = popUpTo.a
                            options.f = popUpTo.b
                            break
                        }
                        val node = hierarchy.next() as l5.s_2
                        val current = controller.h()
                        // A match leaves the options untouched apart from the cleared animations.
                        if (node == current?.c) {
                            break
                        }
                    }
                }
                Unit
            }

            // Passes `second`, the argument cast to Boolean?, 0, 0 and 6 to `ib.h1_2.a`, then
            // hands the result to the callback in `first`; the callback's own result is discarded.
            25 -> {
                (first as (Any?) -> Any?).invoke(ib.h1_2.a(second as ib.h1_2, arg as Boolean?, 0, 0, 6))
                Unit
            }

            26 -> {
                val state = first as c1.a3_2
                val entry = second as m5.i_2
                // Hands the state and entry to `a0.f2_2` with tag 5 and returns its result.
                a0.f2_2(5, state, entry)
            }

            27 -> {
                val navigator = first as l5.x_2
                val owner = second as androidx.lifecycle.w_2
                val controller = navigator.b
                val observer = controller.r
                // Nothing moves when the owner is unchanged; otherwise the observer is removed
                // from the old owner's lifecycle before being added to the new one, so it is never
                // registered twice.
                if (owner != controller.n) {
                    val previous = controller.n
                    if (previous != null) {
                        // A previous owner whose lifecycle is null is skipped, and its replacement
                        // still happens.
                        val lifecycle = previous.i()
                        lifecycle?.f(observer)
                    }
                    // The new owner is stored before the observer is added to its lifecycle.
                    controller.n = owner
                    owner.i().a(observer)
                }
                m5.x_2()
            }

            // Tag 28 goes to the helper above with the argument as the cause.
            28 -> cancelCallback(arg as Throwable?)

            else -> {
                // Every other tag lands here: it starts SMS User Consent and registers a receiver
                // for the SMS_RETRIEVED broadcast.
                val context = first as Context
                val launcher = second as e.i_2
                val scope = arg as c1.j0_2
                val receiver = rb.q0_2(launcher)
                // `registered` records whether every step of the try block below succeeded.
                val registered = kotlin.jvm.internal.s_2()
                try {
                    // The consent client is created and its task started before the receiver is
                    // registered; an Exception thrown by either skips registration.
                    val client = p8.b_2(context, null, p7.a_2.k, w7.b_2.e0, w7.e_2.c)
                    val task = client.c()
                    task.b(b9.j.a, ga.g_2(28))
                    val filter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                    val sdk = Build.VERSION.SDK_INT
                    // API 33 and above use `s3.a_2.b` and API 26 and above use `s3.a_2.a`; older
                    // releases register directly with the sender permission, so only holders of
                    // that permission can deliver the broadcast.
                    if (sdk >= 33) {
                        s3.a_2.b(context, receiver, filter)
                    } else if (sdk >= 26) {
                        s3.a_2.a(context, receiver, filter)
                    } else {
                        context.registerReceiver(
                            receiver,
                            filter,
                            "com.google.android.gms.auth.api.phone.permission.SEND",
                            null,
                        )
                    }
                    // Set only after registration returns, so a failure at any earlier step leaves
                    // it false.
                    registered.a = true
                } catch (error: Exception) {
                    // A failure is logged as a warning rather than thrown, so the composition
                    // keeps running without consent.
                    Log.w("SmsUserConsent", "SMS User Consent not started", error)
                }
                // The flag, scope, context and receiver go to `c5.b_2` on both the success and
                // failure paths, and its result is returned.
                c5.b_2(registered, scope, context, receiver)
            }
        }
    }
}
