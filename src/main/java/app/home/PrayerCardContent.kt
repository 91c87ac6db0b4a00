/*
 * Draws two kinds of composable content through a three-argument function that the caller invokes
 * with a Composer and a flags integer. Kind 0 draws a tab's icon at size 24, tinted with the
 * stored surface color. Any other kind builds the card row by hand: a row node holding an icon, a
 * spacer, a weighted column with a title and a caption, and then a toggle bound to a mutable
 * boolean. Node creation, setters and group ends follow a strict order, so each node must be
 * closed before its siblings are emitted.
 */
package app.home

import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.a_2
import compose.ComposeNodeSetter
import compose.Composer
import compose.ComposerState
import compose.MutableValue
import graphics.ColorConstants
import icons.ActionFactory
import ir.quatalix.R
import layout.Arrangements
import layout.ColumnPolicies
import app.dispatch.LayoutComposable
import layout.RowPolicies
import material.AlphaColorFactory
import material.ContentLayout
import app.ui.LocalTypography
import app.ui.MaterialColors
import material.SurfaceComposable
import app.ui.Text
import app.ui.Typography
import node.ComposeNodeTags
import platform.android.DigitUtils
import platform.android.DimensionUnits
import app.content.StateSetterLambda
import parcel.creators.ComposeGroupSync
import ui.Alignments
import ui.ComposedModifier
import ui.Modifier
import util.Preconditions

/** [kind] 0: icon of a navigation tab; otherwise: the daylight-saving prayer card row with its switch. */
class PrayerCardContent(
    private val kind: Int,
    private val surface: Long,
    private val item: Any?,
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val tab = item as AuthRepository
                val composer = p1 as Composer
                val index = p2 as Int
                // The flags decide whether this content can be skipped. For example, index 16
                // passes (0, false) to shouldExecute and index 17 passes (1, true). When it
                // returns false, skipToGroupEnd keeps the previously emitted content.
                if (composer.shouldExecute(index and 1, (index and 0x11) != 16)) {
                    SurfaceComposable.icon(
                        tab.icon,
                        null,
                        c_2.h(Modifier.EMPTY, 24),
                        surface,
                        composer,
                        48 or 0x180,
                        0)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                val cardContainer = item as MutableValue
                val composer = p1 as Composer
                val index = p2 as Int
                if (composer.shouldExecute(index and 1, (index and 0x11) != 16)) {
                    // Row node: icon, spacer and a weighted text column.
                    val rowPolicy = RowPolicies.rowMeasurePolicy(
                        Arrangements.START, Alignments.CENTER_VERTICALLY, composer, 48)
                    // The key hash and composition locals are captured before the node starts, so
                    // they describe this position in the composition.
                    val rowKeyHash = composer.compoundKeyHash.hashCode()
                    val rowLocals = composer.currentCompositionLocalMap()
                    val modifier = Modifier.EMPTY
                    val rowModifier = ComposedModifier.materialize(composer, modifier)
                    val createNode = ComposeNodeTags.CONSTRUCTOR
                    // A new node is created only during first insertion; on recomposition the
                    // existing node is reused. The setters that follow then update it.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeTags.SET_MEASURE_POLICY
                    ComposeNodeSetter.set(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = ComposeNodeTags.SET_LOCALS
                    ComposeNodeSetter.set(composer, setLocals, rowLocals)
                    val setKeyHash = ComposeNodeTags.SET_KEY_HASH
                    // The key hash is written on insertion, or later only when it differs from the
                    // remembered value. This avoids redundant updates on each recomposition.
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        ComposeGroupSync.updateKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeNodeTags.SET_MODIFIER
                    ComposeNodeSetter.set(composer, setModifier, rowModifier)
                    val cardData = ActionFactory.vector()
                    val colorsLocal = ContentLayout.LOCAL
                    SurfaceComposable.icon(
                        cardData, null, null, (composer.consume(colorsLocal) as MaterialColors).primary, composer, 0x30, 4)
                    // The spacer separates the icon from the text column by 8 units, via c_2.l on
                    // the empty modifier.
                    LayoutComposable.spacer(composer, c_2.l(modifier, 8))
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // The weight is 1.0 with fill set to true. This lets the column take the row's
                    // width left after the icon and spacer, which keeps the toggle at the row's
                    // end.
                    val firstColumnReceiver = LayoutWeightElement(1.0f, true)
                    // Column node holding the title and the caption.
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(
                        Arrangements.TOP, Alignments.START, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentCompositionLocalMap()
                    // The column's modifier is materialized from the weight element, not from the
                    // empty modifier that the row used.
                    val columnModifier = ComposedModifier.materialize(composer, firstColumnReceiver)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(createNode)
                    } else {
                        composer.useNode()
                    }
                    // The column reuses the row's setter tags and constructor; only the policy,
                    // locals, hash and modifier values differ.
                    ComposeNodeSetter.set(composer, setMeasurePolicy, columnPolicy)
                    ComposeNodeSetter.set(composer, setLocals, columnLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        ComposeGroupSync.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    ComposeNodeSetter.set(composer, setModifier, columnModifier)
                    val text = DigitUtils.stringResource(R.string.prayer_dst, composer)
                    Text.render(
                        text,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composer.consume(LocalTypography.LOCAL) as Typography).titleStyle,
                        composer,
                        0, 0, 65534)
                    // The caption is drawn smaller than the title, at 12 sp, in the theme's
                    // onSurfaceVariant color; the title instead uses the typography's title style.
                    val caption = DigitUtils.stringResource(R.string.prayer_dst_caption, composer)
                    Text.render(
                        caption,
                        null,
                        (composer.consume(colorsLocal) as MaterialColors).onSurfaceVariant,
                        DimensionUnits.sp(12),
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3072, 0, 131058)
                    // This closes the column node, so the toggle emitted next is a sibling of the
                    // column inside the row and not part of the column.
                    composer.end(true)
                    // The cast throws if the mutable value does not hold a Boolean.
                    val settings = cardContainer.value as Boolean
                    // The click handler is rebuilt when the mutable value instance changes or when
                    // nothing has been remembered yet (ComposerState.EMPTY). Otherwise the stored
                    // handler is reused.
                    val handler = composer.changed(cardContainer)
                    var click: Any? = composer.rememberedValue()
                    if (handler || click === ComposerState.EMPTY) {
                        click = StateSetterLambda(cardContainer, 15)
                        composer.updateRememberedValue(click)
                    }
                    a_2.a(
                        settings,
                        click as (Any?) -> Unit,
                        null,
                        false,
                        AlphaColorFactory.colors(ColorConstants.BASE, surface, composer),
                        composer,
                        0)
                    // This closes the row node opened at the start of the branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // Both kinds return Unit whatever the flags, since all output goes through the composer.
        return Unit
    }
}
