/*
 * Draws one of three sections inside b, chosen by kind: 0 is a list built from key and title
 * pairs, 1 is the pinned surah list, and any other value is the reminder card. Whatever the
 * constructor stores in data, arg and extra is cast back by b to the types that branch expects, so
 * a wrong pairing of kind and slots fails with a cast error. Every branch checks the rev bits
 * through N first and otherwise calls Q. Callbacks handed on are rebuilt and passed to g0 only
 * when an input check returns true or K yields the c1.n_2.a marker; otherwise the object from K is
 * reused.
 */
package app.library.ui

import app.alriren.StateSetterAction
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.calendar.ReminderSingletons
import app.data.ReminderSettings
import ir.quatalix.R
import ir.quatalix.app.feature.library.Surah
import app.theme.AppPalette
import app.theme.AppColors
import app.theme.LocalAppColors
import app.ui.a9_2
import app.ui.e9_2
import app.ui.f9_2
import app.ui.s5_2
import app.ui.u2_2

class ContentLambda : ed.f_2 {
    /**
     * Selects the branch in b; values other than 0 and 1 all take the reminder branch.
     */
    val kind: Int
    /**
     * Kind 0 and 1 expect an ArrayList here, the reminder branch a ReminderSettings.
     */
    val data: Any?
    val onAction: ed.c_2
    /**
     * A callback for kind 0, a ReaderViewModel for kind 1 and the time text for the reminder
     * branch.
     */
    val arg: Any?
    val extra: Any?

    constructor(
        data: Any?,
        onAction: ed.c_2,
        arg: Any?,
        extra: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.data = data
        this.onAction = onAction
        this.arg = arg
        this.extra = extra
    }

    // Kind 1: the pinned surahs section.
    constructor(
        data: ArrayList<*>,
        pinsState: ReaderViewModel,
        context: Context,
        onAction: ed.c_2,
    ) {
        // Fixes kind 1, so the surah list, view model and context land in the slots that branch
        // casts.
        this.kind = 1
        this.data = data
        this.onAction = onAction
        this.arg = pinsState
        this.extra = context
    }

    /**
     * Both rev and the returned value are the same for every kind: rev must be an Int and
     * pc.a0_2.a is always returned.
     */
    override fun b(scope: Any?, composer: Any?, rev: Any?): Any? {
        val unit = pc.a0_2.a
        // Marker compared by identity against what K returns, to decide whether a callback must be
        // created.
        val empty = c1.n_2.a
        when (this.kind) {
            0 -> {
                val items = this.data as ArrayList<*>
                val argCallback = this.arg as ed.c_2
                val extraCallback = this.extra as ed.c_2
                val composer = composer as c1.s_2
                val rev = rev as Int
                // With rev = 16, (16 and 17) is 16 so the second argument is false and rev and 1
                // is 0; with rev = 17 or 1 the second argument is true.
                if (composer.N(rev and 1, (rev and 17) != 16)) {
                    // The count is passed as text, so 3 entries become the argument "3" for the
                    // lib_pins_count_items format.
                    val countLabel = oe.l_2.A0(
                        R.string.lib_pins_count_items,
                        arrayOf<Any>(items.size.toString()),
                        composer,
                    )
                    val tiles = items.map { entry ->
                        val pair = entry as pc.q_2
                        // Each entry must be a pc.q_2 whose a is the key String and b the title
                        // String; kind 0 shows no leading number.
                        PinTile(key = pair.a as String, leadingNumber = null, title = pair.b as String)
                    }
                    // Kotlin's or on Booleans does not short-circuit, so h and both f calls run on
                    // every pass even after one returns true.
                    val reminderOpen = composer.h(items) or composer.f(argCallback) or composer.f(extraCallback)
                    val refreshContent = composer.K()
                    // A new c0.o_2 over the list and both callbacks is built and given to g0 only
                    // on a change or when K yields the marker.
                    val mergeBoundsTransform = if (reminderOpen || refreshContent === empty) {
                        val rotateX = c0.o_2(items, argCallback, extraCallback, 5, false)
                        composer.g0(rotateX)
                        rotateX
                    } else {
                        refreshContent
                    }
                    // Opening an entry goes straight to onAction, while removal uses the
                    // remembered c0.o_2 callback.
                    PinnedList(
                        kindRes = R.string.lib_pins_mafatih,
                        countLabel = countLabel,
                        tiles = tiles,
                        onOpen = onAction,
                        onRemove = mergeBoundsTransform as ed.c_2,
                        composer = composer,
                        changed = 0,
                    )
                } else {
                    composer.Q()
                }
            }
            1 -> {
                val surahs = this.data as ArrayList<*>
                val pinsState = this.arg as ReaderViewModel
                val context = this.extra as Context
                val composer = composer as c1.s_2
                val rev = rev as Int
                if (composer.N(rev and 1, (rev and 17) != 16)) {
                    val countLabel = oe.l_2.A0(
                        R.string.lib_pins_count_surahs,
                        arrayOf<Any>(surahs.size.toString()),
                        composer,
                    )
                    // Group around the titles, which are read through the composer.
                    composer.W(911313579)
                    // For surah 2 both key and leadingNumber become "2"; the title comes from
                    // surahTitle, which needs the composer.
                    val tiles = surahs.map { entry ->
                        val s = entry as Surah
                        PinTile(
                            key = s.number.toString(),
                            leadingNumber = s.number.toString(),
                            title = surahTitle(s, composer),
                        )
                    }
                    // Closes the group opened by W before any callback lookups follow.
                    composer.p(false)
                    // The open callback depends only on the view model and context, so only those
                    // two are checked.
                    val reminderOpen = composer.h(pinsState) or composer.h(context)
                    val refreshContent = composer.K()
                    val mergeBoundsTransform = if (reminderOpen || refreshContent === empty) {
                        // Kind 1 opens a surah through LayoutLambda bound to the view model and
                        // context rather than through onAction.
                        val rotateX = LayoutLambda(pinsState, context, 1)
                        composer.g0(rotateX)
                        rotateX
                    } else {
                        refreshContent
                    }
                    // Removal has its own check and K read, separate from the open callback, so a
                    // new onAction rebuilds only a0.i1_2.
                    val removeChanged = composer.f(onAction)
                    val rememberedRemove = composer.K()
                    val removeAction = if (removeChanged || rememberedRemove === empty) {
                        val created = a0.i1_2(2, onAction)
                        composer.g0(created)
                        created
                    } else {
                        rememberedRemove
                    }
                    PinnedList(
                        kindRes = R.string.lib_pins_quran,
                        countLabel = countLabel,
                        tiles = tiles,
                        onOpen = mergeBoundsTransform as ed.c_2,
                        onRemove = removeAction as ed.c_2,
                        composer = composer,
                        changed = 0,
                    )
                } else {
                    composer.Q()
                }
            }
            else -> {
                val settings = this.data as ReminderSettings
                val timeLabel = this.arg as String
                val pickerState = this.extra as c1.c1_2
                val composer = composer as c1.s_2
                val rev = rev as Int
                if (composer.N(rev and 1, (rev and 17) != 16)) {
                    // Header row: icon, title column and switch.
                    val vCenter = o1.c_2.k
                    val start = a0.k_2.a
                    // Every node in this branch follows the same order: measure policy, Z, then k
                    // with nodeFactory when S is true or j0 otherwise, then z calls for policy,
                    // locals, key hash and modifier.
                    val rowMeasurePolicy = a0.u1_2.a(start, vCenter, composer, 48)
                    val compositeKeyHashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val base = o1.o_2.b
                    val rowModifier = o1.a_2.c(composer, base)
                    val nodeFactory = n2.j.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = n2.j.f
                    c1.b_2.z(composer, setMeasurePolicy, rowMeasurePolicy)
                    val setLocals = n2.j.e
                    c1.b_2.z(composer, setLocals, localMap)
                    val setKeyHash = n2.j.g
                    // The key hash is written only when S is true or K returns a different value
                    // than the current hash.
                    if (composer.S || composer.K() != compositeKeyHashCode) {
                        l8.f_2.s(compositeKeyHashCode, composer, compositeKeyHashCode, setKeyHash)
                    }
                    val setModifier = n2.j.d
                    c1.b_2.z(composer, setModifier, rowModifier)
                    u2_2.b(u.s_2.r(), null, null, AppPalette.reminderIconTint, composer, 48, 4)
                    val gap = 8f
                    // An 8-wide gap from c_2.l separates the icon from the text column.
                    a0.e_2.c(composer, androidx.compose.foundation.layout.c_2.l(base, gap))
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight is the constant 1.0, so the column takes the row's space left
                    // after the icon, gap and trailing control.
                    val weight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    val weightElement = LayoutWeightElement(weight, true)
                    // Opens the title column inside the header row, so its Z and p(true) must nest
                    // within the row's.
                    val columnMeasurePolicy = a0.u_2.a(a0.k_2.c, o1.c_2.m, composer, 0)
                    val columnKeyHashCode = composer.T.hashCode()
                    val columnLocalMap = composer.l()
                    val columnModifier = o1.a_2.c(composer, weightElement)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, columnMeasurePolicy)
                    c1.b_2.z(composer, setLocals, columnLocalMap)
                    if (composer.S || composer.K() != columnKeyHashCode) {
                        l8.f_2.s(columnKeyHashCode, composer, columnKeyHashCode, setKeyHash)
                    }
                    c1.b_2.z(composer, setModifier, columnModifier)
                    val title = oe.l_2.z0(R.string.reminder_title, composer)
                    val typographyLocal = f9_2.a
                    a9_2.b(
                        title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.j(typographyLocal) as e9_2).i,
                        composer, 0, 0, 65534,
                    )
                    val subtitle = oe.l_2.z0(R.string.reminder_sub, composer)
                    // The subtitle passes an explicit size built from 11 plus the y0.v0 field s as
                    // its color.
                    val subtitleSize = oe.d_2.v0(11)
                    val colorSchemeLocal = y0.x0_2.a
                    a9_2.b(
                        subtitle, null, (composer.j(colorSchemeLocal) as y0.v0).s, subtitleSize,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 3072, 0, 131058,
                    )
                    // Closes the title column; the next p(true) closes the header row.
                    composer.p(true)
                    val enabled = settings.enabled
                    val colorsLocal = LocalAppColors
                    val accent = (composer.j(colorsLocal) as AppColors).accent
                    val switchColors = s5_2.k(v1.s_2.c, accent, composer)
                    // settings.enabled is the first argument and onAction the second, with colors
                    // taking the AppColors accent.
                    androidx.compose.material3.a_2.a(enabled, onAction, null, false, switchColors, composer, 0)
                    composer.p(true)
                    // An 8 gap through c_2.c separates the header row from the description below.
                    a0.e_2.c(composer, androidx.compose.foundation.layout.c_2.c(base, gap))
                    val description = oe.l_2.z0(R.string.reminder_desc, composer)
                    val descriptionStyle = (composer.j(typographyLocal) as e9_2).l
                    a9_2.b(
                        description, null, (composer.j(colorSchemeLocal) as y0.v0).s, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, descriptionStyle,
                        composer, 0, 0, 65530,
                    )
                    a0.e_2.c(composer, androidx.compose.foundation.layout.c_2.c(base, 10f))
                    // Time row: clock icon, reminder time and edit button on a rounded background.
                    val fillWidth = androidx.compose.foundation.layout.c_2.a
                    val corner = 12f
                    // The corner value 12 feeds both h0.e_2.a and the outer a_2.l call, over a
                    // background taken from chipBackground.
                    val timeRowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(
                            r9.b_2.h(fillWidth, h0.e_2.a(corner)),
                            (composer.j(colorsLocal) as AppColors).chipBackground,
                            v1.o_2.a,
                        ),
                        corner,
                    )
                    // The time row reuses the header row's start and vCenter arguments and the
                    // same node sequence.
                    val timeRowMeasurePolicy = a0.u1_2.a(start, vCenter, composer, 48)
                    val timeRowKeyHashCode = composer.T.hashCode()
                    val timeRowLocalMap = composer.l()
                    val timeRowMaterialized = o1.a_2.c(composer, timeRowModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, timeRowMeasurePolicy)
                    c1.b_2.z(composer, setLocals, timeRowLocalMap)
                    if (composer.S || composer.K() != timeRowKeyHashCode) {
                        l8.f_2.s(timeRowKeyHashCode, composer, timeRowKeyHashCode, setKeyHash)
                    }
                    c1.b_2.z(composer, setModifier, timeRowMaterialized)
                    val clockIcon = u.b0_2.o()
                    val iconTint = (composer.j(colorSchemeLocal) as y0.v0).a
                    u2_2.b(clockIcon, null, androidx.compose.foundation.layout.c_2.h(base, 18f), iconTint, composer, 432, 0)
                    a0.e_2.c(composer, androidx.compose.foundation.layout.c_2.l(base, 6f))
                    // Inserts the time text from arg into the reminder_time format; a
                    // LayoutWeightElement of 1.0 lets it fill the space before the trailing
                    // button.
                    val timeText = oe.l_2.A0(R.string.reminder_time, arrayOf<Any>(timeLabel), composer)
                    val timeWeight = c3.t_2.h
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val textWeight = if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f
                    a9_2.b(
                        timeText, LayoutWeightElement(textWeight, true), 0L, 0L, timeWeight, null,
                        0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 196608, 0, 131036,
                    )
                    // Only pickerState is checked, so the StateSetterAction with 28 is rebuilt
                    // just when that check returns true or K yields the marker.
                    val timeLabel_2 = composer.f(pickerState)
                    val enabled3 = composer.K()
                    val mergeBoundsTransform = if (timeLabel_2 || enabled3 === empty) {
                        val rotateX = StateSetterAction(pickerState, 28)
                        composer.g0(rotateX)
                        rotateX
                    } else {
                        enabled3
                    }
                    // settings.enabled is passed again here, so this button's state follows the
                    // same value as the header control.
                    s5_2.j(
                        mergeBoundsTransform as ed.a_2,
                        null,
                        settings.enabled,
                        null,
                        null,
                        null,
                        ReminderSingletons.iconButtonContent,
                        composer,
                        805306368,
                        506,
                    )
                    // Closes the time row, the last node opened in this branch.
                    composer.p(true)
                } else {
                    composer.Q()
                }
            }
        }
        // Every branch, including those that only call Q, returns the same unit value.
        return unit
    }
}
