/*
 * Runs one of seventeen bodies chosen by kind, casting captured and the three arguments to the
 * types that body expects. Most bodies treat p2 as the composer and p3 as an Int of change flags.
 * They either emit text, icons and spacers for a screen model, or call composer.Q when the N check
 * fails. The other bodies measure a layout, add a route argument, forward a cancellation cause,
 * replace a text selection, pass a pointer position to a drag state, or act on a mutex or
 * semaphore. A kind that does not match its captured type fails at the cast with
 * ClassCastException. The instance holds only kind and captured, but the else body writes a built
 * icon into the shared u0.d_2.b.
 */
package app.alriren

import androidx.compose.foundation.layout.FillElement
import app.challenge.ChallengeComponents
import app.challenge.ChallengeUiState
import app.faraj.FarajViewModel
import app.grace.GraceUiState
import app.list.ListEntry
import app.list.ListEntryContent
import app.theme.AppColors
import app.ui.CommonUi
import ir.quatalix.R
import ir.quatalix.app.core.network.ChallengeDto
import ir.quatalix.app.core.network.ChallengeStatusDto
import ir.quatalix.app.core.network.ChannelPostDto
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.core.network.MessageDto
import ir.quatalix.app.feature.hifz.HifzVerse
import kotlinx.serialization.KSerializer
import app.ui.a9_2
import app.ui.e9_2
import app.ui.f9_2
import app.ui.n5
import app.ui.u2_2

/**
 * Three-argument lambdas of several screens in one class; [kind] selects the body,
 * [captured] is the value the lambda closes over.
 */
class ContentLambda2(@JvmField val kind: Int, @JvmField val captured: Any?) : ed.f_2 {

    /**
     * Fixes kind at 14, so b runs the mutex body with mutex as captured.
     */
    constructor(mutex: xd.c_2?, owner: xd.b_2?) : this(14, mutex)

    /**
     * Returns unit from every body except 4 and 8. Kind 4 returns whatever scope.N returns, and
     * kind 8 returns a Boolean telling whether the selection was replaced. The composable bodies
     * never read p1.
     */
    override fun b(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Read once before the switch, so every body shares the same base modifier and unit value,
        // whether it uses them or not.
        val modifier = o1.o_2.b
        val unit = pc.a0_2.a
        val target = captured
        return when (kind) {
            0 -> {
                val verse = target as HifzVerse
                val composer = p2 as c1.s_2
                val changed = p3 as Int
                // The second argument is false only when bits 0x11 of changed equal exactly 16.
                // For example, changed = 16 gives false, while 17 or 0 give true. When N returns
                // false, this body calls Q and emits nothing.
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    val title = HifzCardContent.verseTitle(verse, composer, 1)
                    val titleColor = (composer.j(y0.x0_2.a) as y0.v0).a
                    HifzCardContent.TitleText(title, titleColor, null, composer, 0, 4)
                    // The same 12f gap goes above the verse and above the translation, so both
                    // spacings stay equal.
                    val gap = 12f
                    a0.e_2.c(composer, androidx.compose.foundation.layout.c_2.c(modifier, gap))
                    HifzCardContent.VerseText(verse.text, null, composer, 0)
                    a0.e_2.c(composer, androidx.compose.foundation.layout.c_2.c(modifier, gap))
                    HifzCardContent.VerseTranslation(verse.translation, composer, 0)
                } else {
                    composer.Q()
                }
                unit
            }
            1 -> {
                val entry = target as ListEntry
                val composer = p2 as c1.s_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    ListEntryContent.EntryRow(entry, composer, 0)
                } else {
                    composer.Q()
                }
                unit
            }
            2 -> {
                val message = target as MessageDto
                val composer = p2 as c1.s_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // Shows the message's actionLabel at text size 13 with weight c3.t_2.g. The
                    // Int arguments after composer are kept exactly as given.
                    a9_2.b(message.actionLabel, null, 0L, oe.d_2.v0(13), c3.t_2.g, null, 0L, null, 0L, 0, false, 0, 0,
                            null, null, composer, 199680, 0, 131030)
                } else {
                    composer.Q()
                }
                unit
            }
            3 -> {
                val group = target as GroupDetailDto
                val composer = p2 as c1.s_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    val icon = u.b0_2.n()
                    val iconModifier = androidx.compose.foundation.layout.c_2.h(modifier, 18f)
                    // formatArgs is allocated before the icon is emitted but is filled only after
                    // the spacer. It holds the member count as its only format argument for
                    // R.string.members_button.
                    val formatArgs = arrayOfNulls<Any>(1)
                    u2_2.b(icon, null, iconModifier, 0L, composer, 432, 8)
                    a0.e_2.c(composer, androidx.compose.foundation.layout.c_2.l(modifier, 6f))
                    // The count is the size of group.members as text, passed through
                    // localizeDigits. For example, 7 members give "7" in whatever digit form
                    // localizeDigits returns.
                    formatArgs[0] = CommonUi.localizeDigits(group.members.size.toString(), composer)
                    a9_2.b(oe.l_2.A0(R.string.members_button, formatArgs, composer), null, 0L, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.Q()
                }
                unit
            }
            4 -> {
                val state = target as i0.a2_2
                val scope = p1 as l2.r0_2
                val measurable = p2 as l2.o0_2
                val constraints = p3 as k3.a_2
                // state.f packs two Ints: the high 32 bits are read as the width and the low 32
                // bits as the height. For example, (300L shl 32) or 120L gives 300 and 120.
                val size = state.f
                val packed = constraints.a
                val minWidth = k3.a_2.j(packed)
                // Reads constraints.a a second time with nothing in between, so packed and
                // packedAgain hold the same value in the bounds below.
                val packedAgain = constraints.a
                // Coerce the stored size into the incoming constraints before measuring.
                val placeable = measurable.e(k3.a_2.a(packed,
                        l6.g_2.o((size shr 32).toInt(), minWidth, k3.a_2.h(packedAgain)), 0,
                        l6.g_2.o((size and 0xffffffffL).toInt(), k3.a_2.i(packedAgain), k3.a_2.g(packedAgain)), 0,
                        10))
                // The measured width and height of the placeable, not the stored size, become the
                // layout size passed to scope.N, together with a placement built from the
                // placeable.
                val width = placeable.a
                val height = placeable.b
                val placement = a0.l_2(placeable, 9)
                // This body returns the value of scope.N instead of unit.
                scope.N(width, height, qc.u_2.a, placement)
            }
            5 -> {
                val state = target as GraceUiState
                val composer = p2 as c1.s_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    val summary = oe.l_2.z0(R.string.grace_summary, composer)
                    val titleStyle = (composer.j(f9_2.a) as e9_2).i
                    a9_2.b(summary, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                            composer, 0, 0, 65534)
                    // Each label comes from l8.f_2.z with a top spacing (10f here, 8f for the
                    // wish), and both labels share size 11 and colour field s.
                    val nameLabel = l8.f_2.z(modifier, 10f, composer, R.string.grace_name, composer)
                    val nameLabelSize = oe.d_2.v0(11)
                    val colorScheme = y0.x0_2.a
                    a9_2.b(nameLabel, null, (composer.j(colorScheme) as y0.v0).s, nameLabelSize, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    // name ?: "" covers both a null registrationStatus and a null name, so the
                    // value row is always emitted. The wish row below follows the same rule.
                    val name = state.registrationStatus?.name
                    a9_2.b(name ?: "", null, 0L, 0L, c3.t_2.h, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 196608, 0, 131038)
                    val wishLabel = l8.f_2.z(modifier, 8f, composer, R.string.grace_wish, composer)
                    val wishLabelSize = oe.d_2.v0(11)
                    a9_2.b(wishLabel, null, (composer.j(colorScheme) as y0.v0).s, wishLabelSize, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                    val wish = state.registrationStatus?.wish
                    a9_2.b(wish ?: "", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                            composer, 0, 0, 131070)
                } else {
                    composer.Q()
                }
                unit
            }
            6 -> {
                val routeBuilder = target as ma.s_2
                val index = p1 as Int
                val argName = p2 as String
                val navType = p3 as l5.f0_2
                // Collection types and optional elements go to the query, the rest into the path.
                val ordinal = (if (navType !is l5.e_2 && !(routeBuilder.b as KSerializer<*>).descriptor.j(index))
                    p5.e_2.PATH else p5.e_2.QUERY).ordinal
                // Ordinal 0 appends "/" and a placeholder from a0.a0_2.h to the path string held
                // in routeBuilder.c. Ordinal 1 adds argName and "{argName}" through e; for
                // example, argName "id" gives e("id", "{id}"). Any other ordinal throws j9.v_2.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw j9.v_2()
                    }
                    routeBuilder.e(argName, "{$argName}")
                } else {
                    val placeholder = a0.a0_2.h('}', "{", argName)
                    // routeBuilder.c is cast to String, so it must already hold a String before
                    // any path argument is appended.
                    routeBuilder.c = (routeBuilder.c as String) + "/" + placeholder
                }
                unit
            }
            7 -> {
                val onCancel = target as o0.f_2
                // Only p1 is used: the cause, which may be null, goes straight to onCancel, and p2
                // and p3 are ignored.
                val cause = p1 as Throwable?
                onCancel.invoke(cause)
                unit
            }
            8 -> {
                val fieldState = target as r0.e_2
                var start = p1 as Int
                var end = p2 as Int
                // When isOriginal is false, both offsets pass through fieldState.v.n before any
                // comparison. When it is true, they are used as given.
                val isOriginal = p3 as Boolean
                if (!isOriginal) {
                    start = fieldState.v.n(start)
                }
                if (!isOriginal) {
                    end = fieldState.v.n(end)
                }
                var handled = false
                // Nothing changes and false is returned when fieldState.u is false or when the
                // requested range equals the current selection.
                if (fieldState.u) {
                    val selection = fieldState.r.b
                    // The current selection packs start in the high 32 bits and end in the low 32
                    // bits. For example, (2L shl 32) or 5L matches only start 2 with end 5.
                    if (start != (selection shr 32).toInt() || end != (selection and 0xffffffffL).toInt()) {
                        val min = Math.min(start, end)
                        val noHandle = i0.q0_2.None
                        // Both ends must lie within 0 and the current text length. Because min and
                        // max are used, a reversed range such as start 6, end 2 passes, while end
                        // 12 on a 10-character text fails.
                        if (min >= 0 && Math.max(start, end) <= fieldState.r.a.b.length) {
                            // Only a non-empty range of mapped offsets calls w.h(true). An
                            // original or collapsed range instead resets w through s(false) and
                            // p(None).
                            if (!isOriginal && start != end) {
                                fieldState.w.h(true)
                            } else {
                                val manager = fieldState.w
                                manager.s(false)
                                manager.p(noHandle)
                            }
                            // The new value is built from the current fieldState.r.a and the range
                            // y2.c0_2.b(start, end), then handed to s.v. Only this path sets
                            // handled to true.
                            fieldState.s.v.invoke(d3.x_2(fieldState.r.a, y2.c0_2.b(start, end), null))
                            handled = true
                        } else {
                            // An out-of-range request still resets w the same way but never calls
                            // s.v, so the result stays false.
                            val manager = fieldState.w
                            manager.s(false)
                            manager.p(noHandle)
                        }
                    }
                }
                handled
            }
            9 -> {
                // captured may be null here. Every field read uses ?., so a null status gives an
                // empty name row and passes nulls for province and city.
                val status = target as ChallengeStatusDto?
                val composer = p2 as c1.s_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    val detailsTitle = oe.l_2.z0(R.string.challenge_your_details, composer)
                    val titleStyle = (composer.j(f9_2.a) as e9_2).i
                    a9_2.b(detailsTitle, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                            composer, 0, 0, 65534)
                    val nameLabel = l8.f_2.z(modifier, 10f, composer, R.string.challenge_name_label, composer)
                    val name = status?.name
                    ChallengeComponents.InfoRow(nameLabel, name ?: "", composer, 0)
                    val placeLabel = oe.l_2.z0(R.string.challenge_place_label, composer)
                    val parts = qc.l_2.c1(arrayOf(status?.province, status?.city))
                    val nonBlankParts = ArrayList<Any?>()
                    val size = parts.size
                    var i = 0
                    while (i < size) {
                        // The loop walks parts by index and casts each element to String?, so
                        // every element must be a String or null.
                        val part = parts.get(i)
                        i++
                        if (!md.n_2.p0(part as String?)) {
                            nonBlankParts.add(part)
                        }
                    }
                    ChallengeComponents.InfoRow(placeLabel, qc.m_2.f1(nonBlankParts, "\u060c ", null, null, null, 62),
                            composer, 0)
                } else {
                    composer.Q()
                }
                unit
            }
            10 -> {
                val challenge = target as ChallengeDto
                val composer = p2 as c1.s_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    // Two layout nodes are emitted by hand: a full-width column with horizontally
                    // centred children, and inside it a circular box. Each node follows the same
                    // steps: Z, create or reuse, then set measure policy, locals, hash and
                    // modifier.
                    val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                    val centerHorizontally = o1.c_2.n
                    val columnPolicy = a0.u_2.a(a0.k_2.c, centerHorizontally, composer, 48)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = o1.a_2.c(composer, fillWidth)
                    val nodeFactory = n2.j.b
                    composer.Z()
                    // composer.S picks k(nodeFactory) over j0, and the same flag forces the hash
                    // update below. Both nodes use the one nodeFactory.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = n2.j.f
                    c1.b_2.z(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = n2.j.e
                    c1.b_2.z(composer, setLocals, columnLocals)
                    val setHash = n2.j.g
                    // The hash setter runs when S is set or when K() differs from the hash taken
                    // from composer.T.
                    if (composer.S || composer.K() != columnHash) {
                        l8.f_2.s(columnHash, composer, columnHash, setHash)
                    }
                    val setModifier = n2.j.d
                    c1.b_2.z(composer, setModifier, columnModifier)
                    // A 72f square, clipped with h0.e_2.a and filled with v1.s_2.b(0.18f,
                    // AppColors.accent), holds a 36f icon tinted AppColors.accentDeep.
                    val clipped = r9.b_2.h(androidx.compose.foundation.layout.c_2.h(modifier, 72f), h0.e_2.a)
                    val circle = androidx.compose.foundation.a_2.b(clipped, v1.s_2.b(0.18f, AppColors.accent),
                            v1.o_2.a)
                    val boxPolicy = a0.q_2.d(o1.c_2.e, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = o1.a_2.c(composer, circle)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, boxPolicy)
                    c1.b_2.z(composer, setLocals, boxLocals)
                    if (composer.S || composer.K() != boxHash) {
                        l8.f_2.s(boxHash, composer, boxHash, setHash)
                    }
                    c1.b_2.z(composer, setModifier, boxModifier)
                    val waitIcon = u.o1_2.g()
                    val iconTint = AppColors.accentDeep
                    val iconModifier = androidx.compose.foundation.layout.c_2.h(modifier, 36f)
                    u2_2.b(waitIcon, null, iconModifier, iconTint, composer, 432, 0)
                    // This p(true) follows the box's only child, the icon. The final p(true)
                    // follows the column's children, so the two calls close the two Z calls in
                    // reverse order.
                    composer.p(true)
                    val gap = 12f
                    val waitTitle = l8.f_2.z(modifier, gap, composer, R.string.challenge_wait_title, composer)
                    val typography = f9_2.a
                    val titleStyle = (composer.j(typography) as e9_2).i
                    // j3.k_2(3) is passed to both the title and the body, so the two texts share
                    // one alignment value.
                    val centered = j3.k_2(3)
                    a9_2.b(waitTitle, null, 0L, 0L, null, null, 0L, centered, 0L, 0, false, 0, 0, null, titleStyle,
                            composer, 0, 0, 65022)
                    val waitBody = l8.f_2.z(modifier, 6f, composer, R.string.challenge_wait_body, composer)
                    val bodyStyle = (composer.j(typography) as e9_2).l
                    a9_2.b(waitBody, null, (composer.j(y0.x0_2.a) as y0.v0).s, 0L, null, null, 0L, j3.k_2(3), 0L, 0,
                            false, 0, 0, null, bodyStyle, composer, 0, 0, 65018)
                    // The summary sits the same 12f gap below the body text that separates the
                    // title from the circle.
                    a0.e_2.c(composer, androidx.compose.foundation.layout.c_2.c(modifier, gap))
                    ChallengeComponents.ChallengeSummary(challenge, false, composer, 48)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                unit
            }
            11 -> {
                val state = target as ChallengeUiState
                val composer = p2 as c1.s_2
                val changed = p3 as Int
                if (composer.N(1 and changed, (changed and 0x11) != 16)) {
                    if (state.isPdfLoading) {
                        // Each branch passes its own key to W and ends with p(false) before the
                        // shared button label, so the two branches never share a key.
                        composer.W(-271926823)
                        val progressModifier = androidx.compose.foundation.layout.c_2.h(modifier, 18f)
                        // The progress indicator and the icon both take the 18f size, so the label
                        // that follows sits after an item of the same size either way.
                        n5.a(progressModifier, 0L, 2f, 0L, 0, composer, 390, 26)
                        composer.p(false)
                    } else {
                        composer.W(-271812123)
                        u2_2.b(u.q0_2.f(), null, androidx.compose.foundation.layout.c_2.h(modifier, 18f), 0L,
                                composer, 432, 8)
                        composer.p(false)
                    }
                    a9_2.b(l8.f_2.o(modifier, 6f, composer, R.string.challenge_pdf_button, composer), null, 0L, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.Q()
                }
                unit
            }
            12 -> {
                val post = target as ChannelPostDto
                val composer = p2 as c1.s_2
                val changed = p3 as Int
                if (composer.N(changed and 1, (changed and 0x11) != 16)) {
                    val label = post.buttonText
                    val weight = c3.t_2.g
                    a9_2.b(label, null, 0L, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                            196608, 0, 131038)
                    // The button text is followed by a 6f spacer from c_2.l, then a 16f icon, in
                    // that order.
                    a0.e_2.c(composer, androidx.compose.foundation.layout.c_2.l(modifier, 6f))
                    u2_2.b(u0.c_2.i(), null, androidx.compose.foundation.layout.c_2.h(modifier, 16f), 0L, composer,
                            432, 8)
                } else {
                    composer.Q()
                }
                unit
            }
            13 -> {
                val dragState = target as i0.e1_2
                val change = p2 as h2.v_2
                // Only p2 is read: the change's position c is passed to dragState.b.c, and p1 and
                // p3 are ignored.
                val position = change.c
                dragState.b.c(position)
                unit
            }
            14 -> {
                val mutex = target as xd.c_2
                // Clear the owner before unlocking.
                xd.c_2.h.set(mutex, null)
                mutex.g(null)
                unit
            }
            15 -> {
                val semaphore = target as xd.h_2
                // Calls c once on the captured semaphore per invocation and ignores all three
                // arguments.
                semaphore.c()
                unit
            }
            else -> {
                // Reached for kind 16 and for any kind not listed above, including negative
                // values. In every such case captured must be a FarajViewModel.
                val viewModel = target as FarajViewModel
                val composer = p2 as c1.s_2
                val changed = p3 as Int
                if (composer.N(1 and changed, (changed and 0x11) != 16)) {
                    // Built once, then cached in the icon holder.
                    var icon = u0.d_2.b
                    // Later calls skip this whole block once u0.d_2.b is non-null, so the path
                    // data runs only on a call that finds it null.
                    if (icon == null) {
                        val builder = b2.f_2("AutoMirrored.Filled.VolumeOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true,
                                96)
                        val fill = v1.m0_2(v1.s_2.b)
                        val path = l8.f_2.f(16.5f, 12.0f)
                        path.p(0.0f, -1.77f, -1.02f, -3.29f, -2.5f, -4.03f)
                        path.Q(2.21f)
                        path.D(2.45f, 2.45f)
                        path.p(0.03f, -0.2f, 0.05f, -0.41f, 0.05f, -0.63f)
                        path.n()
                        path.E(19.0f, 12.0f)
                        path.p(0.0f, 0.94f, -0.2f, 1.82f, -0.54f, 2.64f)
                        path.D(1.51f, 1.51f)
                        path.o(20.63f, 14.91f, 21.0f, 13.5f, 21.0f, 12.0f)
                        path.p(0.0f, -4.28f, -2.99f, -7.86f, -7.0f, -8.77f)
                        path.Q(2.06f)
                        path.p(2.89f, 0.86f, 5.0f, 3.54f, 5.0f, 6.71f)
                        path.n()
                        path.E(4.27f, 3.0f)
                        path.C(3.0f, 4.27f)
                        path.C(7.73f, 9.0f)
                        path.C(3.0f, 9.0f)
                        path.Q(6.0f)
                        path.A(4.0f)
                        path.D(5.0f, 5.0f)
                        path.Q(-6.73f)
                        path.D(4.25f, 4.25f)
                        path.p(-0.67f, 0.52f, -1.42f, 0.93f, -2.25f, 1.18f)
                        path.Q(2.06f)
                        path.p(1.38f, -0.31f, 2.63f, -0.95f, 3.69f, -1.81f)
                        path.C(19.73f, 21.0f)
                        path.C(21.0f, 19.73f)
                        l8.f_2.u(path, -9.0f, -9.0f, 4.27f, 3.0f)
                        path.E(12.0f, 4.0f)
                        path.C(9.91f, 6.09f)
                        path.C(12.0f, 8.18f)
                        path.C(12.0f, 4.0f)
                        path.n()
                        b2.f_2.a(builder, path.b as ArrayList<Any?>, 0, fill)
                        icon = builder.b()
                        u0.d_2.b = icon
                    }
                    val label = oe.l_2.z0(R.string.faraj_pause, composer)
                    // A new stop reference is built only when h reports a changed viewModel or K
                    // returns c1.n_2.a. Otherwise the value from K is used as is.
                    val viewModelChanged = composer.h(viewModel)
                    var onStop = composer.K()
                    if (viewModelChanged || onStop == c1.n_2.a) {
                        // The reference targets stop() on viewModel and is stored through g0
                        // before use.
                        onStop = u.e0_2(0, viewModel, FarajViewModel::class.java, "stop", "stop()V", 0, 14)
                        composer.g0(onStop)
                    }
                    // onStop is cast to kd.e_2 and then to ed.a_2, so whatever K returns must be
                    // of both types.
                    CommonUi.HeaderAction(icon, label, (onStop as kd.e_2) as ed.a_2, composer, 0)
                } else {
                    composer.Q()
                }
                unit
            }
        }
    }
}
