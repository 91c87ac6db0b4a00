/*
 * Runs one of many small zero-argument bodies chosen by caseId, each first casting the single
 * captured object to the type its branch expects. Each branch reads from that object and either
 * returns a computed value or runs a side effect and returns pc.a0_2.a. Branches share no state
 * with each other; everything they touch comes from capture. A capture whose type does not match
 * the cast in its branch fails with a ClassCastException only when invoke runs, not when the
 * object is built.
 */
package app.alriren

import android.app.RemoteAction
import android.graphics.Bitmap
import android.graphics.Movie
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import ir.quatalix.app.core.prayer.Country
import location.CityEntry
import location.CityPickerModel
import roster.RosterProgress
import java.util.concurrent.CancellationException

/**
 * caseId is fixed at construction, so one instance always runs the same branch, and capture must
 * already hold the type that branch casts to.
 */
class DayLambda(
    val caseId: Int,
    val capture: Any?,
) : ed.a_2 {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            val store = (capture as LeitnerScreenModel)
            val prefs = store.settings.preferences
            // The hint flag is set only the first time: that call stores true and yields 1, and
            // every later call finds the flag set and yields null. Both results are passed on to
            // c1.b_2.u.
            val consumed = if (prefs.getBoolean("leitner_hint_seen", false)) {
                null
            } else {
                prefs.edit().putBoolean("leitner_hint_seen", true).apply()
                1
            }
            c1.b_2.u(consumed)
        }
        1 -> run {
            val target = capture as ae.g_2
            ce.c1_2.e(target, target.k)
        }
        2 -> androidx.lifecycle.v0.f(capture as androidx.lifecycle.h1_2)
        3 -> run {
            val recomposer = capture as c1.e2_2
            // The next awaiter is taken and the state is checked under the same lock on
            // recomposer.b, so no other thread can change the state between the two steps.
            val awaiter = synchronized(recomposer.b) {
                val next = recomposer.w()
                // This relies on the order of the c1.z1_2 constants: ShuttingDown and every
                // constant declared before it compare as less or equal. In those states the
                // awaiter taken above is dropped, and a CancellationException is thrown with
                // recomposer.d attached as its cause.
                if ((recomposer.t.value as c1.z1_2) <= c1.z1_2.ShuttingDown) {
                    val cause = recomposer.d
                    throw CancellationException("Recomposer shutdown; frame clock awaiter will never resume")
                        .also { it.initCause(cause) }
                }
                next
            }
            // The awaiter is resumed only after the synchronized block has ended, so its callback
            // never runs while the lock is held.
            if (awaiter != null) {
                (awaiter as pd.g_2).g(pc.a0_2.a)
            }
            pc.a0_2.a
        }
        4 -> c6.e_2.b(capture as c6.e_2)
        5 -> capture as u1.c_2
        6 -> run {
            val decoder = capture as f6.h_2
            val sourceSource = decoder.a
            val options = decoder.b
            val source = oe.d_2.y0(sourceSource, true)
            val decoded: Movie? = try {
                Movie.decodeStream(source.B().L())
            } catch (e: Throwable) {
                // l6.g_2.l receives the source once on each path: with the thrown error before
                // that error is rethrown, or with null after a successful decode.
                l6.g_2.l(source, e)
                throw e
            }
            l6.g_2.l(source, null)
            // A null result from Movie.decodeStream, or a movie whose width or height is zero or
            // less, is rejected as a failed decode.
            if (decoded == null || decoded.width() <= 0 || decoded.height() <= 0) {
                throw IllegalStateException("Failed to decode GIF.")
            }
            // RGB_565 is picked only for an opaque movie whose p6.i_2.g option is true. Otherwise
            // the configured p6.i_2.b config is used when f8.a_2.g returns false for
            // p6.i_2.a(options), and ARGB_8888 is used in every remaining case.
            val size = if (decoded.isOpaque() && (z5.m_2.e(options, p6.i_2.g) as Boolean)) {
                Bitmap.Config.RGB_565
            } else if (!f8.a_2.g(p6.i_2.a(options))) {
                z5.m_2.e(options, p6.i_2.b) as Bitmap.Config
            } else {
                Bitmap.Config.ARGB_8888
            }
            val result = f6.j(decoded, size, options.c)
            val repeatCountKey: v4.h_2 = f6.i_2.a
            val repeatCount = (z5.m_2.e(options, repeatCountKey) as Number).toInt()
            // A repeat count of -2 leaves result.q untouched. Otherwise -1 and every value from 0
            // up are stored, while a value such as -3 throws IllegalArgumentException.
            if (repeatCount != -2) {
                val count = (z5.m_2.e(options, repeatCountKey) as Number).toInt()
                if (count < -1) {
                    throw IllegalArgumentException("Invalid repeatCount: $count".toString())
                }
                result.q = count
            }
            val onAnimationStart = z5.m_2.e(options, f6.i_2.c) as ed.a_2?
            val onAnimationEnd = z5.m_2.e(options, f6.i_2.d) as ed.a_2?
            if (onAnimationStart != null || onAnimationEnd != null) {
                // A callback object is added only when at least one of the start and end callbacks
                // is present.
                result.e += g6.d_2(onAnimationStart, onAnimationEnd)
            }
            if (z5.m_2.e(options, f6.i_2.b) != null) {
                throw ClassCastException()
            }
            result.r = null
            result.s = f6.k_2.UNCHANGED
            result.t = false
            result.invalidateSelf()
            c6.i_2(z5.m_2.c(result), false)
        }
        7 -> run {
            val pass = capture as g0.b_2
            val onClick = pass.M
            val isPasswordVisible = pass.L
            onClick.invoke(!isPasswordVisible)
            pc.a0_2.a
        }
        8 -> run {
            val state = capture as RosterProgress
            val current = state.completed
            val total = state.total()
            // A total of zero or less gives 0f, which avoids dividing by zero. Otherwise the
            // integer division cuts the percent down to a whole number before it is scaled by
            // 100f, so any part of a percent is lost.
            val percent = if (total > 0) l6.g_2.o(current, 0, total) * 100 / total else 0
            percent / 100f
        }
        9 -> capture as y2.g_2
        10 -> i0.z1_2(capture as w.y0_2, 0f)
        11 -> (capture as i0.b1_2).d()
        12 -> run {
            val window = capture as k3.k_2
            val size = window.c()
            k3.j(size)
        }
        13 -> run {
            val owner = capture as i3.b_2
            val pagerState = owner.c
            // The result is null when the packed value equals this constant or when u1.e_2.e
            // returns true for it. Only other values are passed to owner.a.B.
            if ((pagerState.value as u1.e_2).a == 9205357640488583168L ||
                u1.e_2.e((pagerState.value as u1.e_2).a)
            )
                null
            else
                owner.a.B((pagerState.value as u1.e_2).a)
        }
        14 -> run {
            val empty = capture as l1.b_2
            val vm = empty.a
            // A null empty.d stops the call before vm.i runs.
            val targetId = empty.d ?: throw IllegalArgumentException("Value should be initialized")
            vm.i(empty, targetId)
        }
        15 -> {
            val bundle = u0.b_2.c()
            (capture as l1.i_2).b.G(bundle)
            // An empty bundle is turned into null, so callers never receive an empty bundle.
            if (bundle.isEmpty) null else bundle
        }
        16 -> run {
            val h = (capture as l5.i_2).h
            // The handle can be reached only while the entry sits in the back stack (h.i is true)
            // and its lifecycle state is not DESTROYED. Both checks run before the handle is
            // looked up.
            if (!h.i) {
                throw IllegalStateException(
                    "You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state)."
                )
            }
            if (h.j.d == androidx.lifecycle.p_2.DESTROYED) {
                throw IllegalStateException(
                    "You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed."
                )
            }
            (da.f_2.k(h.a, (h.m.value as androidx.lifecycle.d1_2), 4)
                .a(o5.b_2::class) as o5.b_2).b
        }
        17 -> (capture as z5.q_2).a_3.e.value as d6.g_2
        18 -> capture
        19 -> run {
            val observer = capture as m1.u_2
            // observer.c acts as a guard: a nested entry finds it true and skips the pass, and the
            // finally block clears it even when a predicate throws. The whole pass repeats for as
            // long as observer.c() returns true.
            do {
                val dirtySet = observer.g
                synchronized(dirtySet) {
                    if (!observer.c) {
                        observer.c = true
                        try {
                            val dirty = observer.f
                            val entries = dirty.a
                            val size = dirty.c
                            for (i in 0 until size) {
                                val open = entries[i] as m1.t_2
                                val instances = open.g
                                val predicate = open.a
                                val elements = instances.b
                                val metadata = instances.a
                                val lastIndex = metadata.size - 2
                                // Walk the metadata groups of the set and visit every occupied slot.
                                if (lastIndex >= 0) {
                                    var group = 0
                                    while (true) {
                                        var slots = metadata[group]
                                        if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                            // Every group before the last visits 8 slots. For the
                                            // last group, group - lastIndex is 0, its inverse is
                                            // -1, and -1 ushr 31 is 1, so only 7 slots are visited
                                            // before the walk stops.
                                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                                            for (j in 0 until count) {
                                                // A low byte below 128 marks an occupied slot.
                                                // Shifting right by 8 brings the next slot into
                                                // view, and slot j of a group maps to element index
                                                // group * 8 + j.
                                                if ((slots and 0xffL) < 128L) {
                                                    predicate.invoke(elements[(group shl 3) + j])
                                                }
                                                slots = slots shr 8
                                            }
                                            if (count != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastIndex) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Runs only after every element of this set has been offered to
                                // its predicate.
                                instances.b()
                            }
                        } finally {
                            observer.c = false
                        }
                    }
                }
            } while (observer.c())
            pc.a0_2.a
        }
        20 -> (capture as p0.e_2).u0()
        21 -> run {
            (capture as p0.b_2).close()
            pc.a0_2.a
        }
        22 -> {
            n0.t_2.a(capture as RemoteAction)
            pc.a0_2.a
        }
        23 -> {
            val forReading: o1.q_2 = capture as o0.g_2
            // The flag n alone chooses between passing forReading to l6.g_2.r and returning
            // l0.c_2.b.
            if (forReading.n)
                l6.g_2.r(forReading)
            else
                l0.c_2.b
        }
        24 -> {
            l5.q_2(capture as String)
        }
        25 -> {
            val countries = (capture as CityPickerModel).countries.value as List<Country>
            val cities = mutableListOf<CityEntry>()
            for (country in countries) {
                for (province in country.provinces) {
                    for (city in province.cities) {
                        cities.add(CityEntry(country, province, city))
                    }
                }
            }
            // The map starts with room for at least 16 entries. LinkedHashMap keeps
            // first-insertion order, so a later city with a repeated id replaces the earlier
            // entry's value but keeps that entry's position.
            val capacity = qc.z_2.S(qc.n_2.H0(cities, 10))
            val destination = LinkedHashMap<Any?, CityEntry>(if (capacity < 16) 16 else capacity)
            for (element in cities) {
                destination[element.city.id] = element
            }
            destination
        }
        26 -> kotlin.jvm.internal.l_2.h(capture as Array<Any?>)
        27 -> {
            val rawView = (capture as r0.j).a
            val view = rawView as View
            val imm = view.getContext().getSystemService("input_method")
            imm as InputMethodManager
        }
        28 -> {
            val baseInputConnection = capture as r0.o_2
            // false builds the connection as a non-full editor on baseInputConnection.a.
            BaseInputConnection(baseInputConnection.a, false)
        }
        else -> {
            // Every caseId other than 0 through 28, negative values included, ends up here.
            val textDraw = capture as r5.e_2
            textDraw.i().a(r5.b_2(textDraw, 0))
            pc.a0_2.a
        }
    }
}
