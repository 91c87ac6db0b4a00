/*
 * Picks one of thirty small UI bodies by the constructor's index and runs it each time the
 * three-argument `b` is invoked. Each body casts its arguments, tests the int flags through
 * `composer.N`, and, if that returns true, emits one or more labels through `a9_2.b` (string
 * resources), sometimes with an icon through `u2_2.b`; otherwise it only calls `composer.Q()`.
 * Three bodies build vector icons on first use and store them in static fields that later calls
 * reuse. One body builds a horizontal layout node through an explicit composer call sequence
 * before emitting its children. Every path returns the same `a0_2.a` value.
 */
package app.plandetail

import app.dispatch.u1_2
import app.dispatch.w1_2
import app.dispatch.x1_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c_2
import app.support.j0_2
import c1.b3_2
import c1.r1_2
import components.EmptyStates
import callbacks.f_2
import ir.quatalix.R
import java.util.ArrayList
import o1.o_2
import pc.a0_2
import app.theme.AppColors
import theme.Palette
import app.theme.LocalAppColors
import u.b0_2
import v1.m0_2
import app.ui.a9_2
import app.ui.e9_2
import app.ui.f9_2
import app.ui.u2_2
import app.ui.v0
import app.ui.x0_2
import y2.l0_2

/**
 * `index` is fixed at construction and never changes, so one instance always runs the same body.
 * Indices 0 to 28 each have their own branch. Any other value, including 29, negative numbers and
 * anything larger, falls to the `else` branch, which emits the `charity_submit` label.
 */
class ButtonContentLambda(@JvmField val index: Int) : f_2 {
    /**
     * `p1` is cast to `x1_2`, `c0.c_2` or `a0.x_2` depending on the branch, even where the cast
     * value is never read. A null or mismatched `p1`, a `p2` that is not a `c1.s_2`, or a `p3`
     * that is not an Int throws before `composer.N` is reached.
     */
    override fun b(p1: Any?, p2: Any?, p3: Any?): Any {
        // Every inline branch uses this one `o_2.b` value as the base for its size, spacing and
        // weight arguments; the private helpers read `o_2.b` directly, which gives the same value.
        val modifier = o_2.b
        // Several indices render identical content: 6, 8 and 12 each show `R.string.confirm`, and
        // 7, 16 and 24 each show `R.string.cancel`. They are separate branches, so editing one
        // does not change the others.
        return when (index) {
        0 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            // The second argument is false only when bit 4 of `changed` is set and bit 0 is clear.
            // For example, changed=16 gives 16 and 17=16, so false. Changed=17 gives 17, so true,
            // and changed=0 gives 0, so true. Bit 0 alone is passed as the first argument.
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.cancel_confirm, composer),
                    null, (composer.j(x0_2.a) as v0).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131066,
                )
            } else {
                // This is the only call made when `composer.N` returns false; no label is emitted
                // on this pass.
                composer.Q()
            }
            // The result of `a9_2.b` or `composer.Q()` is discarded; the caller always receives
            // `a0_2.a`.
            a0_2.a
        }

        // Pairs with index 0 around the `cancel_*` strings, but it passes `0L` for the color
        // instead of reading `.w` from the `x0_2.a` local, so only the confirm label gets that
        // color.
        1 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(oe.l_2.z0(R.string.cancel_keep, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // Indices 2 and 3 take a `c0.c_2` as `p1` rather than `x1_2`, so they must be wired where
        // the caller supplies that type.
        2 -> {
            val item = p1 as c0.c_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                Sections.SectionHeader(oe.l_2.z0(R.string.plans_section, composer), composer, 0)
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // The trailing `0, 2` pair is passed straight through to `EmptyStates.EmptyMessage`
        // together with a null second argument.
        3 -> {
            val item = p1 as c0.c_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                EmptyStates.EmptyMessage(oe.l_2.z0(R.string.plans_empty, composer), null, composer, 0, 2)
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // The icon is emitted before the label here; the label also gets `oe.d_2.v0(12)` in the
        // fourth position, which the neighbouring one-label branches leave at `0L`.
        4 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                u2_2.b(
                    b0_2.n(), null, c_2.h(modifier, 18f), 0L,
                    composer, 432, 8,
                )
                // `l8.f_2.o` receives the shared modifier, the gap 4f, the composer and the
                // resource id; its result takes the first-argument slot that `oe.l_2.z0` fills in
                // plain-label branches.
                a9_2.b(
                    l8.f_2.o(modifier, 4f, composer, R.string.profile_archive_open, composer),
                    null, 0L, oe.d_2.v0(12), null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3072, 0, 131062,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // Emits a cached vector icon at size 18f, then the `settings_reset` label through
        // `l8.f_2.o` with a gap of 6f.
        5 -> {
            val rememberVectorPainter = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                // `u.s_2.m` is static, so the cache is shared by every instance and every call. On
                // the first run it is null and the icon is built and stored. Later runs read the
                // stored value and skip the whole builder block.
                var restartIcon: b2.g_2? = u.s_2.m
                // Builds the icon once and caches it.
                if (restartIcon == null) {
                    // The four 24.0f values set the icon's sizes and viewport, so all path
                    // coordinates below are read in that 24-by-24 space.
                    val builder = b2.f_2("Filled.RestartAlt", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = j0_2.a
                    val black = v1.s_2.b
                    val fill = m0_2(black)
                    val path = b2.h_2(0)
                    path.E(12.0f, 5.0f)
                    path.P(2.0f)
                    path.C(8.0f, 6.0f)
                    path.D(4.0f, 4.0f)
                    path.P(7.0f)
                    path.p(3.31f, 0.0f, 6.0f, 2.69f, 6.0f, 6.0f)
                    path.p(0.0f, 2.97f, -2.17f, 5.43f, -5.0f, 5.91f)
                    path.Q(2.02f)
                    path.p(3.95f, -0.49f, 7.0f, -3.85f, 7.0f, -7.93f)
                    path.o(20.0f, 8.58f, 16.42f, 5.0f, 12.0f, 5.0f)
                    path.n()
                    // The first shape is added from `path.b` with its own fill instance. The
                    // second shape below gets a fresh `m0_2` built from the same `black` value.
                    b2.f_2.a(builder, path.b, 0, fill)
                    val secondFill = m0_2(black)
                    // The second shape is supplied as an explicit node list rather than through a
                    // path builder. Capacity 32 only presizes the list; eight nodes are added.
                    val nodes = ArrayList<Any>(32)
                    nodes.add(b2.p_2(6.0f, 13.0f))
                    nodes.add(b2.u_2(0.0f, -1.65f, 0.67f, -3.15f, 1.76f, -4.24f))
                    nodes.add(b2.o_2(6.34f, 7.34f))
                    nodes.add(b2.m_2(4.9f, 8.79f, 4.0f, 10.79f, 4.0f, 13.0f))
                    nodes.add(b2.u_2(0.0f, 4.08f, 3.05f, 7.44f, 7.0f, 7.93f))
                    nodes.add(b2.b0_2(-2.02f))
                    nodes.add(b2.m_2(8.17f, 18.43f, 6.0f, 15.97f, 6.0f, 13.0f))
                    nodes.add(b2.l_2.c)
                    // Both shapes must be added to `builder` before `builder.b()` is called, since
                    // the stored icon is whatever the builder holds at that point.
                    b2.f_2.a(builder, nodes, 0, secondFill)
                    restartIcon = builder.b()
                    // Writing back to the static field is what makes the next call skip the build;
                    // without it the path would be rebuilt on every pass.
                    u.s_2.m = restartIcon
                }
                // The `icon` label `rememberVectorPainter` for `p1` is never read; the icon drawn
                // is the cached `restartIcon`.
                u2_2.b(
                    restartIcon, null, c_2.h(modifier, 18f), 0L,
                    composer, 432, 8,
                )
                // The gap here is 6f, against 4f in index 4, so spacing differs between these
                // otherwise similar icon-plus-label rows.
                a9_2.b(
                    l8.f_2.o(modifier, 6f, composer, R.string.settings_reset, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // Indices 6 to 12 each emit a single label with all optional slots at defaults; they
        // differ only in the resource id.
        6 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.confirm, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        7 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.cancel, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        8 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.confirm, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // Indices 9 and 10 show the `*_open` labels, and index 11 the `exact_alarm_later` label;
        // all three use identical default arguments.
        9 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.notif_required_open, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        10 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.exact_alarm_open, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        11 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.exact_alarm_later, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        12 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.confirm, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // Reverses the usual order: the `skip` label comes first, then spacing of 8f, then an icon
        // of size 20f. The label takes its style from field `m` of the `f9_2.a` local.
        13 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.skip, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    (composer.j(f9_2.a) as e9_2).m,
                    composer, 0, 0, 65534,
                )
                // The spacer modifier comes from `c_2.l` here, while index 19 uses `c_2.c` for its
                // vertical gap. They are different helpers, so they are not interchangeable.
                a0.e_2.c(composer, c_2.l(modifier, 8f))
                u2_2.b(
                    u0.b_2.k(), null, c_2.h(modifier, 20f), 0L,
                    composer, 432, 8,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // Sets three optional slots in one call: `Palette.mutedText` as the color, `oe.d_2.v0(13)`
        // as the size-like value and `c3.t_2.f`. The int flags change alongside, to 199680 and
        // 131026.
        14 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.skip, composer),
                    null,
                    Palette.mutedText,
                    oe.d_2.v0(13),
                    c3.t_2.f,
                    null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 199680, 0, 131026,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // Shares the static-cache pattern of index 5, but the cache field here is `u0.d_2.p`.
        // Clearing one cache field does not affect the other icons.
        15 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                // After the first successful build, this branch never touches the builder again
                // for the life of the process, because the static field stays non-null.
                var todayIcon: b2.g_2? = u0.d_2.p
                // Builds the icon once and caches it.
                if (todayIcon == null) {
                    val builder = b2.f_2("Filled.Today", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = j0_2.a
                    val fill = m0_2(v1.s_2.b)
                    val path = b2.h_2(0)
                    path.E(19.0f, 3.0f)
                    path.A(-1.0f)
                    path.C(18.0f, 1.0f)
                    path.A(-2.0f)
                    path.Q(2.0f)
                    path.C(8.0f, 3.0f)
                    path.C(8.0f, 1.0f)
                    path.C(6.0f, 1.0f)
                    path.Q(2.0f)
                    path.C(5.0f, 3.0f)
                    path.p(-1.11f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                    path.C(3.0f, 19.0f)
                    path.p(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.A(14.0f)
                    path.p(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.C(21.0f, 5.0f)
                    path.p(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    // Each `path.n()` closes one sub-shape. This path has three, all added
                    // together as one fill below.
                    path.n()
                    path.E(19.0f, 19.0f)
                    path.C(5.0f, 19.0f)
                    path.C(5.0f, 8.0f)
                    path.A(14.0f)
                    path.Q(11.0f)
                    path.n()
                    path.E(7.0f, 10.0f)
                    path.A(5.0f)
                    path.Q(5.0f)
                    path.C(7.0f, 15.0f)
                    path.n()
                    b2.f_2.a(builder, path.b, 0, fill)
                    todayIcon = builder.b()
                    u0.d_2.p = todayIcon
                }
                // The same `tint` is passed to both the icon and the label, so both change
                // together if this value is edited.
                val tint = v1.s_2.c
                u2_2.b(
                    todayIcon, null, c_2.h(modifier, 16f), tint,
                    composer, 3504, 0,
                )
                a9_2.b(
                    l8.f_2.o(modifier, 4f, composer, R.string.calendar_today_button, composer),
                    null, tint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 384, 0, 131066,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // Same content as indices 7 and 24.
        16 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.cancel, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // Same structure as index 0: the confirm label is colored from `.w` of the `x0_2.a` local,
        // while index 18 leaves its color at `0L`.
        17 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.challenge_cancel_confirm, composer),
                    null, (composer.j(x0_2.a) as v0).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131066,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        18 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(oe.l_2.z0(R.string.challenge_cancel_keep, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            } else {
                composer.Q()
            }
            a0_2.a
        }

        19 -> {
            // Only this branch casts `p1` to `a0.x_2`; callers using index 19 must pass that type.
            val rememberVectorPainter = p1 as a0.x_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                // Title row: icon, title text and badge.
                val verticalAlignment: o1.i_2 = o1.c_2.k
                // `rowPolicy` combines `a0.k_2.a` with the vertical alignment and is stored on the
                // node below under `n2.j.f`.
                val rowPolicy: w1_2 = u1_2.a(a0.k_2.a, verticalAlignment, composer, 48)
                // `keyHash` is captured from `composer.T` before any node work, so the comparison
                // below uses the value as it was on entry.
                val keyHash = composer.T.hashCode()
                val locals: r1_2 = composer.l()
                val materialized: o1.r_2 = o1.a_2.c(composer, modifier)
                val nodeFactory: n2.i_2 = n2.j.b
                // The calls from here through `composer.p(true)` form one bracket. Only the icon,
                // title and badge are emitted inside it; the spacer and body come after it closes.
                composer.Z()
                // When `composer.S` is true, a node is created through `nodeFactory`; otherwise
                // `composer.j0()` is called instead. Either way, the three `c1.b_2.z` calls below
                // apply the policy, locals and modifier.
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.j0()
                }
                c1.b_2.z(composer, n2.j.f, rowPolicy)
                c1.b_2.z(composer, n2.j.e, locals)
                val setKeyHash: n2.h_2 = n2.j.g
                // `l8.f_2.s` runs only when `S` is true or the value read from `composer.K()`
                // differs from `keyHash`. On a pass where `S` is false and the hashes match, it is
                // skipped.
                if (composer.S || composer.K() != keyHash) {
                    l8.f_2.s(keyHash, composer, keyHash, setKeyHash)
                }
                c1.b_2.z(composer, n2.j.d, materialized)
                val notifyIcon = u0.c_2.d()
                val colorScheme: b3_2 = x0_2.a
                // The icon gets no modifier and takes its tint from field `a` of the color-scheme
                // local, unlike the sized icons elsewhere.
                u2_2.b(notifyIcon, null, null, (composer.j(colorScheme) as v0).a, composer, 48, 4)
                val gap = 8f
                val title = l8.f_2.o(modifier, gap, composer, R.string.challenge_notify_title, composer)
                val typography: b3_2 = f9_2.a
                val titleStyle: l0_2 = (composer.j(typography) as e9_2).i
                // This check and the `LayoutWeightElement(1.0f, true)` below use the same literal.
                // If the weight is changed, both must change together, and any value of zero or
                // less would reach `b0.a_2.a` with the message.
                if (!(1.0f > 0.0)) {
                    b0.a_2.a("invalid weight; must be greater than zero")
                }
                // The weight element lets the title take up the row's spare width, which pushes
                // the badge to the end. Its style comes from field `i` of the typography local.
                a9_2.b(
                    title, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    titleStyle, composer, 0, 0, 65532,
                )
                val badge = oe.l_2.z0(R.string.challenge_notify_badge, composer)
                val badgeSize = oe.d_2.v0(11)
                val appColors: b3_2 = LocalAppColors
                // The accent is read from `LocalAppColors` here for the text color, and read again
                // inside the modifier chain below. Both reads return the same value within one
                // pass.
                val accent = (composer.j(appColors) as AppColors).accent
                // The badge modifier is built inside out: `r9.b_2.h` with `h0.e_2.a`, then
                // `androidx.compose.foundation.a_2.b` with a color from `v1.s_2.b(0.12f, accent)`
                // and `v1.o_2.a`, then padding-like values 10f and 3f through `a_2.m`.
                a9_2.b(
                    badge,
                    androidx.compose.foundation.layout.a_2.m(
                        androidx.compose.foundation.a_2.b(
                            r9.b_2.h(modifier, h0.e_2.a),
                            v1.s_2.b(0.12f, (composer.j(appColors) as AppColors).accent),
                            v1.o_2.a,
                        ),
                        10f, 3f,
                    ),
                    accent, badgeSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 3072, 0, 131056,
                )
                // Closes the bracket opened by `composer.Z()`. Moving later calls above it would
                // place them inside the row node.
                composer.p(true)
                // The body label follows an 8f gap and uses field `s` of the color scheme with
                // field `l` of the typography.
                a0.e_2.c(composer, c_2.c(modifier, gap))
                val body = oe.l_2.z0(R.string.challenge_notify_body, composer)
                val bodyStyle: l0_2 = (composer.j(typography) as e9_2).l
                a9_2.b(
                    body, null, (composer.j(colorScheme) as v0).s, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    bodyStyle, composer, 0, 0, 65530,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // Same icon-then-label shape as indices 5 and 21, with a gap of 6f and icon size 18f; the
        // icon comes from `b0_2.m()`.
        20 -> {
            val rememberVectorPainter = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                u2_2.b(
                    b0_2.m(), null, c_2.h(modifier, 18f), 0L,
                    composer, 432, 8,
                )
                a9_2.b(
                    l8.f_2.o(modifier, 6f, composer, R.string.pending_messages, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        21 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                u2_2.b(
                    u0.a_2.i(), null, c_2.h(modifier, 18f), 0L,
                    composer, 432, 8,
                )
                a9_2.b(
                    l8.f_2.o(modifier, 6f, composer, R.string.challenge_edit, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // The same `.w` field of the color-scheme local tints both the icon and the
        // `challenge_cancel` label. The icon is passed 0 instead of 8 in its last flag slot, with
        // the tint argument set.
        22 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                val cancelIcon = u0.d_2.k()
                val colorScheme: b3_2 = x0_2.a
                val tint = (composer.j(colorScheme) as v0).w
                u2_2.b(
                    cancelIcon, null, c_2.h(modifier, 18f), tint,
                    composer, 432, 0,
                )
                a9_2.b(
                    l8.f_2.o(modifier, 6f, composer, R.string.challenge_cancel, composer),
                    null, (composer.j(colorScheme) as v0).w, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131066,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        23 -> {
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.challenge_edit_save, composer),
                    null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }

        // Indices 24 to 28 delegate to private helpers that run the same `N`/`Q` test. `.let {
        // a0_2.a }` drops the helper's result so these indices return the same value as the inline
        // branches.
        24 -> buildCancelButton(
            p1 as x1_2,
            p2 as c1.s_2,
            p3 as Int,
        ).let { a0_2.a }

        25 -> buildChannelOpenButton(
            p1 as x1_2,
            p2 as c1.s_2,
            p3 as Int,
        ).let { a0_2.a }

        26 -> buildCharityPaidButton(
            p1 as x1_2,
            p2 as c1.s_2,
            p3 as Int,
        ).let { a0_2.a }

        27 -> buildCharityResetConfirmButton(
            p1 as x1_2,
            p2 as c1.s_2,
            p3 as Int,
        ).let { a0_2.a }

        28 -> buildCharityResetCancelButton(
            p1 as x1_2,
            p2 as c1.s_2,
            p3 as Int,
        ).let { a0_2.a }

        else -> {
            // Reached for index 29 and for every index outside 0 to 28. Passes `c3.t_2.h` in the
            // fifth slot, as the charity helpers do, with flags 196608 and 131038.
            val icon = p1 as x1_2
            val composer = p2 as c1.s_2
            val changed = p3 as Int
            if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                a9_2.b(
                    oe.l_2.z0(R.string.charity_submit, composer),
                    null, 0L, 0L,
                    c3.t_2.h,
                    null, 0L, null, 0L, 0, false, 0, 0, null, null,
                    composer, 196608, 0, 131038,
                )
            } else {
                composer.Q()
            }
            a0_2.a
        }
        }
    }

    /**
     * `(i and 17)` is the same mask as `0x11` in the inline branches. With i=16 it yields 16, so
     * `N` receives false as its second argument. `.toInt()` on an Int returns the same value.
     */
    private fun buildCancelButton(
        scope: x1_2,
        composer: c1.s_2,
        i: Int,
    ) = if (composer.N(i and 1, (i and 17).toInt() != 16)) {
        a9_2.b(oe.l_2.z0(R.string.cancel, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    } else {
        composer.Q()
    }

    private fun buildChannelOpenButton(
        scope: x1_2,
        composer: c1.s_2,
        i: Int,
    ) = if (composer.N(i and 1, (i and 17).toInt() != 16)) {
        // Emits only the `channel_open_aparat` label, with default arguments.
        a9_2.b(oe.l_2.z0(R.string.channel_open_aparat, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    } else {
        composer.Q()
    }

    /**
     * Emits an icon from `b0_2.j()` at 18f, then the `charity_paid` label with a 6f gap and
     * `c3.t_2.h`, which matches the styling of the submit fallback.
     */
    private fun buildCharityPaidButton(
        scope: x1_2,
        composer: c1.s_2,
        i: Int,
    ) = if (composer.N(i and 1, (i and 17).toInt() != 16)) {
        u2_2.b(
            b0_2.j(), null, c_2.h(o_2.b, 18f), 0L,
            composer, 432, 8,
        )
        a9_2.b(
            l8.f_2.o(o_2.b, 6f, composer, R.string.charity_paid, composer),
            null, 0L, 0L,
            c3.t_2.h,
            null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 196608, 0, 131038,
        )
    } else {
        composer.Q()
    }

    /**
     * Uses the static field `b0_2.e` as its icon cache: it is built on first use when null, then
     * reused by every later call from any instance.
     */
    private fun buildCharityResetConfirmButton(
        scope: x1_2,
        composer: c1.s_2,
        i: Int,
    ) = if (composer.N(i and 1, (i and 17).toInt() != 16)) {
        var doneAllIcon: b2.g_2? = b0_2.e
        // Builds the icon once and caches it.
        if (doneAllIcon == null) {
            val builder = b2.f_2("Filled.DoneAll", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fillType = j0_2.a
            val fill = m0_2(v1.s_2.b)
            // `l8.f_2.g` starts the path from the given coordinates and returns it, and `l8.f_2.u`
            // continues it. Both operate on the same `path` object that `path.b` later reads.
            val path = l8.f_2.g(18.0f, 7.0f, -1.41f, -1.41f)
            path.D(-6.34f, 6.34f)
            l8.f_2.u(path, 1.41f, 1.41f, 18.0f, 7.0f)
            path.E(22.24f, 5.59f)
            path.C(11.66f, 16.17f)
            path.C(7.48f, 12.0f)
            path.D(-1.41f, 1.41f)
            path.C(11.66f, 19.0f)
            path.D(12.0f, -12.0f)
            path.D(-1.42f, -1.41f)
            path.n()
            path.E(0.41f, 13.41f)
            path.C(6.0f, 19.0f)
            path.D(1.41f, -1.41f)
            path.C(1.83f, 12.0f)
            path.C(0.41f, 13.41f)
            path.n()
            // The DoneAll path holds two closed sub-shapes, both added here under one fill before
            // the builder is finished.
            b2.f_2.a(builder, path.b, 0, fill)
            doneAllIcon = builder.b()
            // If this store were skipped, `b0_2.e` would stay null and the icon would be rebuilt
            // on every pass.
            b0_2.e = doneAllIcon
        }
        u2_2.b(
            doneAllIcon, null, c_2.h(o_2.b, 20f), 0L,
            composer, 432, 8,
        )
        // The icon above is 20f rather than the 18f used by the paid helper; the label uses a 6f
        // gap and the same `c3.t_2.h` slot.
        a9_2.b(
            l8.f_2.o(o_2.b, 6f, composer, R.string.charity_reset_confirm, composer),
            null, 0L, 0L,
            c3.t_2.h,
            null, 0L, null, 0L, 0, false, 0, 0, null, null,
            composer, 196608, 0, 131038,
        )
    } else {
        composer.Q()
    }

    /**
     * Counterpart to the reset-confirm helper: it shows only the `charity_reset_cancel` label,
     * with no icon and default arguments.
     */
    private fun buildCharityResetCancelButton(
        scope: x1_2,
        composer: c1.s_2,
        i: Int,
    ) = if (composer.N(i and 1, (i and 17).toInt() != 16)) {
        a9_2.b(oe.l_2.z0(R.string.charity_reset_cancel, composer), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
    } else {
        composer.Q()
    }
}
