/*
 * Renders the add-to-hifz confirmation content as a composable lambda whose behaviour depends on
 * the index field. Index 0 builds an outer container with corner value 24 and hands it a keyed
 * lambda, which is a fresh HifzAddContent with the same fields and index 1. Any other index lays
 * out the body: an icon box, a title and body text, a card with two status rows, and a dismiss and
 * a confirm button. Layout nodes are opened and closed on one composer in strict nesting order.
 * The two button actions are remembered in composer slots and rebuilt only when their inputs
 * change.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.alriren

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import c1.b3_2
import ir.quatalix.R
import java.util.ArrayList
import theme.ColorToken
import app.theme.HifzState
import theme.ThemeColors
import app.ui.a9_2
import app.ui.d8_2
import app.ui.s5_2
import app.ui.u2_2

/**
 * Holds everything both render paths need; index picks the path, and the other fields are passed
 * unchanged into the nested instance and into the two button actions.
 */
class HifzAddContent(
    val state: HifzState,
    val onDismiss: c1.c1_2,
    val repository: HifzRepository,
    val requestId: Int,
    val onConfirm: c1.c1_2,
    val context: Context,
    val name: String,
    val index: Int
) : ed.e_2 {
    /**
     * p1 must be the composer and p2 its changed-bits Int on every call; both branches cast them
     * the same way and always return pc.a0_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val index: Int = this.index
        val unit = pc.a0_2.a
        when (index) {
            // Outer surface that hosts the add content (case 1)
            0 -> {
                val composer = p1 as c1.s_2
                val changed = p2 as Int
                // The condition is false only when the low two bits of changed are exactly 2; for
                // example changed = 2 takes the else branch, while 0, 1 or 3 render the content.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The nested lambda is keyed with 428054819 and carries index 1, so the
                    // container's content is drawn by the else branch of this same method; the
                    // container colour is field p of the scheme object read from y0.x0_2.a.
                    d8_2.a(
                        null, h0.e_2.a(24f), (composer.j(y0.x0_2.a) as y0.v0).p, 0L, 0f, 0f, null,
                        k1.j.d(
                            428054819,
                            HifzAddContent(state, onDismiss, repository, requestId, onConfirm, context, name, 1),
                            composer
                        ),
                        composer, 12582912, 121
                    )
                } else {
                    // This is the only call on this path when the check fails; nothing is emitted
                    // and the unit value is still returned.
                    composer.Q()
                }

                return unit
            }

            else -> {
                val composer = p1 as c1.s_2
                val changed = p2 as Int
                // Same changed-bits check as the index 0 path: a value of 2 in the low two bits
                // skips the whole body.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val modifier = o1.o_2.b
                    // Every child of the outer column sits inside 24 units of padding, and the
                    // column spaces its children 16 apart, centred horizontally.
                    val paddedModifier = androidx.compose.foundation.layout.a_2.l(modifier, 24f)
                    val centerHorizontally = o1.c_2.n
                    val spacing = 16f
                    val columnPolicy = a0.u_2.a(a0.k_2.g(spacing), centerHorizontally, composer, 54)
                    // Each node in this method is emitted by the same sequence: read the key hash
                    // and locals, open with Z, create through k(constructor) when S is set or
                    // reuse with j0 otherwise, then set measure policy, locals, key hash and
                    // modifier.
                    val columnKeyHash: Int = java.lang.Long.hashCode(composer.T)
                    val columnLocals = composer.l()
                    val columnModifier = o1.a_2.c(composer, paddedModifier)
                    val constructor = n2.j.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = n2.j.f
                    c1.b_2.z(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = n2.j.e
                    c1.b_2.z(composer, setLocals, columnLocals)
                    val setKeyHash = n2.j.g
                    // The key hash is written only on first creation or when the value read by K()
                    // differs from the current hash, which avoids rewriting an unchanged node.
                    if (composer.S || composer.K() != columnKeyHash) {
                        l8.f_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = n2.j.d
                    c1.b_2.z(composer, setModifier, columnModifier)

                    // Rounded, tinted box around the icon
                    val iconBoxModifier = r9.b_2.h(androidx.compose.foundation.layout.c_2.h(modifier, 56f), h0.e_2.a(spacing))
                    val colorSchemeLocal: b3_2 = y0.x0_2.a
                    // The background is scheme field a combined with 0.1f; the icon tint below
                    // reads the same field a, so box and icon follow one colour.
                    val tintBackground = v1.s_2.b(0.1f, (composer.j(colorSchemeLocal) as y0.v0).a)
                    val rectangleShape = v1.o_2.a
                    val iconBoxBackground = androidx.compose.foundation.a_2.b(iconBoxModifier, tintBackground, rectangleShape)
                    // This box centres its single child, the icon.
                    val boxPolicy = a0.q_2.d(o1.c_2.e, false)
                    val boxKeyHash: Int = java.lang.Long.hashCode(composer.T)
                    val boxLocals = composer.l()
                    val boxModifier = o1.a_2.c(composer, iconBoxBackground)
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, boxPolicy)
                    c1.b_2.z(composer, setLocals, boxLocals)
                    if (composer.S || composer.K() != boxKeyHash) {
                        l8.f_2.s(boxKeyHash, composer, boxKeyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, setModifier, boxModifier)

                    // Lazily built and cached icon
                    var icon = u0.b_2.q
                    // The vector is built only when u0.b_2.q is still null and then stored there,
                    // so later calls reuse the same object and skip the path building.
                    if (icon == null) {
                        val builder = b2.f_2("Outlined.Inventory2", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
                        val defaultFillType = b2.j0_2.a
                        val black = v1.s_2.b
                        val outlineFill = v1.m0_2(black)
                        val pathBuilder = b2.h_2(0)
                        pathBuilder.E(20f, 2f)
                        pathBuilder.z(4f)
                        pathBuilder.o(3f, 2f, 2f, 2.9f, 2f, 4f)
                        pathBuilder.Q(3.01f)
                        pathBuilder.o(2f, 7.73f, 2.43f, 8.35f, 3f, 8.7f)
                        pathBuilder.P(20f)
                        pathBuilder.p(0f, 1.1f, 1.1f, 2f, 2f, 2f)
                        pathBuilder.A(14f)
                        pathBuilder.p(0.9f, 0f, 2f, -0.9f, 2f, -2f)
                        pathBuilder.P(8.7f)
                        pathBuilder.p(0.57f, -0.35f, 1f, -0.97f, 1f, -1.69f)
                        pathBuilder.P(4f)
                        pathBuilder.o(22f, 2.9f, 21f, 2f, 20f, 2f)
                        pathBuilder.n()
                        pathBuilder.E(19f, 20f)
                        pathBuilder.z(5f)
                        pathBuilder.P(9f)
                        pathBuilder.A(14f)
                        pathBuilder.P(20f)
                        pathBuilder.n()
                        pathBuilder.E(20f, 7f)
                        pathBuilder.z(4f)
                        pathBuilder.P(4f)
                        pathBuilder.A(16f)
                        pathBuilder.P(7f)
                        pathBuilder.n()
                        // The outer path is attached first with its own fill, then the inner path
                        // from materialPathBuffer with a second fill, both taken from the same
                        // base colour.
                        b2.f_2.a(builder, pathBuilder.b as ArrayList<*>, 0, outlineFill)
                        val innerFill = v1.m0_2(black)
                        // The buffer is pre-sized to 32 entries, and five path commands are added
                        // to it.
                        val materialPathBuffer = ArrayList<Any?>(32)
                        materialPathBuffer.add(b2.p_2(9f, 12f))
                        materialPathBuffer.add(b2.v_2(6f))
                        materialPathBuffer.add(b2.b0_2(2f))
                        materialPathBuffer.add(b2.v_2(-6f))
                        materialPathBuffer.add(b2.l_2.c)
                        b2.f_2.a(builder, materialPathBuffer, 0, innerFill)
                        icon = builder.b()
                        u0.b_2.q = icon
                    }
                    val iconTint = (composer.j(colorSchemeLocal) as y0.v0).a
                    val iconSize = 32f
                    // The icon is drawn at iconSize (32) inside the 56-sized box.
                    u2_2.b(icon, null, androidx.compose.foundation.layout.c_2.h(modifier, iconSize), iconTint, composer, 432, 0)
                    // Closes the icon box opened at Z above; every p(true) in this method must
                    // pair with one Z, or the node tree goes out of step.
                    composer.p(true)

                    // Title and body texts
                    val textColumnPolicy = a0.u_2.a(a0.k_2.c, centerHorizontally, composer, 48)
                    val textKeyHash: Int = java.lang.Long.hashCode(composer.T)
                    val textLocals = composer.l()
                    val textModifier = o1.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, textColumnPolicy)
                    c1.b_2.z(composer, setLocals, textLocals)
                    if (composer.S || composer.K() != textKeyHash) {
                        l8.f_2.s(textKeyHash, composer, textKeyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, setModifier, textModifier)
                    // The title comes from R.string.hifz_add_title at size 18, with j3.k_2(3)
                    // passed in the same slot that the body text uses below.
                    a9_2.b(
                        oe.l_2.z0(R.string.hifz_add_title, composer), null, 0L, oe.d_2.v0(18), c3.t_2.h, null, 0L,
                        j3.k_2(3), 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 130518
                    )
                    // The body string is resolved from R.string.hifz_add_body through l8.f_2.z,
                    // which also takes the base modifier, 4f and the composer.
                    val text: String = l8.f_2.z(modifier, 4f, composer, R.string.hifz_add_body, composer)
                    val bodySize = oe.d_2.v0(13)
                    val bodyLineHeight = oe.d_2.v0(22)
                    // The body text is size 13 with line height 22 and takes its colour from
                    // scheme field s.
                    a9_2.b(
                        text, null, (composer.j(colorSchemeLocal) as y0.v0).s, bodySize, null, null, 0L, j3.k_2(3),
                        bodyLineHeight, 0, false, 0, 0, null, null, composer, 3072, 6, 129522
                    )
                    // Closes the text column; the next node is a sibling of it inside the outer
                    // column.
                    composer.p(true)

                    // Status and review time row
                    val infoModifier = r9.b_2.h(androidx.compose.foundation.layout.c_2.a, h0.e_2.a(spacing))
                    val colors: HifzState = this.state
                    val infoBackground = androidx.compose.foundation.a_2.b(infoModifier, colors.cardColor, rectangleShape)
                    val innerSpacing = 12f
                    val infoPadded = androidx.compose.foundation.layout.a_2.l(infoBackground, innerSpacing)
                    val centerVertically = o1.c_2.k
                    val infoRowPolicy = a0.u1_2.a(a0.k_2.a, centerVertically, composer, 48)
                    val infoKeyHash: Int = java.lang.Long.hashCode(composer.T)
                    val infoLocals = composer.l()
                    val infoRowModifier = o1.a_2.c(composer, infoPadded)
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, infoRowPolicy)
                    c1.b_2.z(composer, setLocals, infoLocals)
                    if (composer.S || composer.K() != infoKeyHash) {
                        l8.f_2.s(infoKeyHash, composer, infoKeyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, setModifier, infoRowModifier)
                    // The status row pairs the hifz_status label with the hifz_add_status value,
                    // tinted with scheme field a like the icon.
                    HifzScreens2.statRow(
                        R.string.hifz_status, oe.l_2.z0(R.string.hifz_add_status, composer),
                        (composer.j(colorSchemeLocal) as y0.v0).a, composer, 6
                    )
                    // A box between the two stat rows, filled with dividerColor and sized from the
                    // values 1 and 32 (iconSize).
                    a0.q_2.a(
                        androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.l(modifier, 1f), iconSize),
                            colors.dividerColor, rectangleShape
                        ),
                        composer, 0
                    )
                    // The review-time row uses the HIGHLIGHT colour token, so its tint does not
                    // depend on the scheme object read above.
                    HifzScreens2.statRow(
                        R.string.hifz_review_time, oe.l_2.z0(R.string.hifz_add_time, composer),
                        ThemeColors.colorOf(ColorToken.HIGHLIGHT, composer), composer, 6
                    )
                    composer.p(true)

                    // Dismiss and confirm buttons
                    val buttonRowPolicy = a0.u1_2.a(a0.k_2.g(innerSpacing), o1.c_2.j, composer, 6)
                    val buttonKeyHash: Int = java.lang.Long.hashCode(composer.T)
                    val buttonLocals = composer.l()
                    val buttonRowModifier = o1.a_2.c(composer, modifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, buttonRowPolicy)
                    c1.b_2.z(composer, setLocals, buttonLocals)
                    if (composer.S || composer.K() != buttonKeyHash) {
                        l8.f_2.s(buttonKeyHash, composer, buttonKeyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, setModifier, buttonRowModifier)
                    val contentPadding = y0.w_2.a
                    // The dismiss button reuses the card colour as its container, with scheme
                    // field q as its content colour.
                    val dismissColors = y0.w_2.a(colors.cardColor, (composer.j(colorSchemeLocal) as y0.v0).q, 0L, 0L, composer, 12)
                    val weight = 1.0f
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The weight is clamped to Float.MAX_VALUE; with 1.0 both buttons get equal
                    // weight, so each takes half the width left after the 12 gap, at height 44.
                    val element = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    val buttonHeight = 44f
                    val dismissModifier = androidx.compose.foundation.layout.c_2.c(element, buttonHeight)
                    val dismissState = onDismiss
                    val dismissChanged: Boolean = composer.f(dismissState)
                    var dismissAction: Any? = composer.K()
                    val empty = c1.n_2.a
                    // The slot value is rebuilt when onDismiss changed or when the slot still
                    // holds the c1.n_2.a sentinel, as on first composition; otherwise the stored
                    // StateAction is reused.
                    if (dismissChanged || dismissAction === empty) {
                        dismissAction = StateAction(dismissState, 12)
                        composer.g0(dismissAction)
                    }
                    s5_2.b(
                        dismissAction as ed.a_2, dismissModifier, false, null, dismissColors, null, null, null,
                        HifzComposableLambdas.dismissButtonContent, composer, 805306368, 492
                    )
                    // The confirm button takes both container and content colours from state,
                    // unlike the dismiss button.
                    val confirmColors = y0.w_2.a(colors.confirmContainerColor, colors.confirmContentColor, 0L, 0L, composer, 12)
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val confirmModifier = androidx.compose.foundation.layout.c_2.c(
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else weight, true), buttonHeight
                    )
                    val dismissStateChanged: Boolean = composer.f(dismissState)
                    val hifzRepository = repository
                    // Every input of the confirm action is checked: onDismiss, repository,
                    // requestId, onConfirm, context and name, and any one change rebuilds it.
                    var confirmChanged: Boolean = dismissStateChanged or composer.h(hifzRepository)
                    val id = this.requestId
                    confirmChanged = confirmChanged or composer.d(id)
                    val confirmState = onConfirm
                    confirmChanged = confirmChanged or composer.f(confirmState)
                    val appContext = context
                    confirmChanged = confirmChanged or composer.h(appContext)
                    val itemName = name
                    confirmChanged = confirmChanged or composer.f(itemName)
                    var confirmAction: Any? = composer.K()
                    if (confirmChanged || confirmAction === empty) {
                        // The action captures onDismiss as well as onConfirm, so both callbacks
                        // are available to it.
                        confirmAction = ConfirmAddAction(hifzRepository, id, appContext, itemName, dismissState, confirmState)
                        composer.g0(confirmAction)
                    }
                    s5_2.b(
                        confirmAction as ed.a_2, confirmModifier, false, null, confirmColors, null, null, null,
                        HifzComposableLambdas.confirmButtonContent, composer, 805306368, 492
                    )
                    // The first p(true) closes the button row and the second closes the outer
                    // column opened before the icon box, which ends the tree opened in this
                    // branch.
                    composer.p(true)
                    composer.p(true)
                } else {
                    // On the skip path the body emits nothing further and the unit value is
                    // returned.
                    composer.Q()
                }

                return unit
            }
        }
    }
}
