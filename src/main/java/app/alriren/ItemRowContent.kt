/*
 * Draws one list row: a circle filled with backgroundColor holding a white vector icon, then a
 * spacer, then a column with the title above the smaller charCode text. invoke is the composable
 * body and emits three layout nodes in nesting order: the row, the box inside it, and then the
 * column. Each node goes through the same setup before its children: start the node, create or
 * reuse it, then set the measure policy, locals, key hash and modifier. Each end(true) closes the
 * innermost open node, so the box is closed before the spacer and the column are added.
 */
package app.alriren

import callbacks.Callback2
import parcel.creators.ComposeGroupSync
import core.Unit
import graphics.AlphaColorFactory
import graphics.ShapeDefaults
import app.dispatch.Arrangement
import app.dispatch.BoxDefaults
import app.dispatch.ColumnMeasurePolicies
import layout.RowMeasurePolicies
import layout.SpacerLayout
import app.ui.ColorLocal
import app.ui.Icon
import material.ItemText
import app.ui.MaterialColors
import app.alriren.HifzComponents
import node.ComposeNodeTags
import runtime.Composer
import runtime.ComposerHelpers
import app.executor.factory.BorderHelper
import typography.FontWeights
import ui.Alignment
import ui.BaseModifier
import ui.ComposedModifier
import platform.android.DimensionUnits
import vector.VectorIcon

/** Row with an icon on a colored circle, followed by a title and a smaller subtitle. */
class ItemRowContent(
    private val backgroundColor:    Long,
    private val view: VectorIcon,
    private val title:      String,
    private val charCode:            String
) : Callback2<Any?, Any?, Any?> {
    override fun invoke(
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        // Both arguments arrive untyped, and the non-null casts throw if either the composer or
        // the changed flags are null.
        val composer: Composer = (composerArg as Composer?)!!
        val changed1: Int = (changedArg as Int?)!!
        // The body runs unless the low two bits of the flags equal 2 and the composer allows
        // skipping. For example, changed = 2 gives false for the second argument, while changed =
        // 0 gives true and forces a run.
        if (composer.shouldExecute(changed1 and 1, changed1 and 3 != 2)) {
            val modifier0 = BaseModifier.INSTANCE
            val modifier = androidx.compose.foundation.layout.a_2.l(modifier0, 16)
            val verticalAlignment = Alignment.centerVertically
            val rowPolicy =
                RowMeasurePolicies.measurePolicy(Arrangement.start, verticalAlignment, composer, 48)
            // For an Int, hashCode returns the value itself, so this equals compoundKeyHash.
            val instanceId: Int = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val modifier_1 = ComposedModifier.materialize(composer, modifier)
            val nodeFactory = ComposeNodeTags.nodeFactory
            // On first composition a new node is built from nodeFactory. On recomposition the node
            // at this position is reused, which is why every property below is set again on each
            // pass.
            composer.startReusableNode()
            if (composer.inserting)
                composer.createNode(nodeFactory)
            else
                composer.useNode()
            ComposerHelpers.set(composer, ComposeNodeTags.setMeasurePolicy, rowPolicy)
            ComposerHelpers.set(composer, ComposeNodeTags.setLocals, localMap)
            val setKeyHash = ComposeNodeTags.setKeyHash
            // The key hash is written only for a newly inserted node or when the remembered value
            // no longer matches instanceId.
            if (composer.inserting || composer.rememberedValue() != instanceId)
                ComposeGroupSync.syncKeyHash(instanceId, composer, instanceId, setKeyHash)
            ComposerHelpers.set(composer, ComposeNodeTags.setModifier, modifier_1)
            val modifier2 = androidx.compose.foundation.layout.c_2.h(modifier0, 40)
            // The circular clip is added before backgroundColor is attached in the next step.
            val modifier3 = HifzComponents.clip(modifier2, BorderHelper.circle)
            val shape = ShapeDefaults.rectangle
            val modifier4 = androidx.compose.foundation.a_2.b(modifier3, backgroundColor, shape)
            val boxPolicy = BoxDefaults.boxMeasurePolicy(Alignment.center, false)
            val instanceId2: Int = composer.compoundKeyHash.hashCode()
            val localMap2 = composer.currentCompositionLocalMap()
            val modifier6 = ComposedModifier.materialize(composer, modifier4)
            composer.startReusableNode()
            if (composer.inserting)
                composer.createNode(nodeFactory)
            else
                composer.useNode()
            ComposerHelpers.set(composer, ComposeNodeTags.setMeasurePolicy, boxPolicy)
            ComposerHelpers.set(composer, ComposeNodeTags.setLocals, localMap2)
            if (composer.inserting || composer.rememberedValue() != instanceId2)
                ComposeGroupSync.syncKeyHash(instanceId2, composer, instanceId2, setKeyHash)
            ComposerHelpers.set(composer, ComposeNodeTags.setModifier, modifier6)
            // The icon tint is fixed to white whatever backgroundColor is, so the contrast depends
            // on the chosen background.
            val color: Long = AlphaColorFactory.white
            Icon.icon(view, null, null, color, composer, 3120, 4)
            // Closes the box, so the spacer and the column below become siblings of the circle
            // inside the row.
            composer.end(true)
            SpacerLayout.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifier0, 12))
            val top = Arrangement.top
            val columnPolicy =
                ColumnMeasurePolicies.measurePolicy(top, Alignment.start, composer, 0)
            val instanceId3: Int = composer.compoundKeyHash.hashCode()
            val localMap3 = composer.currentCompositionLocalMap()
            val modifier9 = ComposedModifier.materialize(composer, modifier0)
            composer.startReusableNode()
            if (composer.inserting)
                composer.createNode(nodeFactory)
            else
                composer.useNode()
            ComposerHelpers.set(composer, ComposeNodeTags.setMeasurePolicy, columnPolicy)
            ComposerHelpers.set(composer, ComposeNodeTags.setLocals, localMap3)
            if (composer.inserting || composer.rememberedValue() != instanceId3)
                ComposeGroupSync.syncKeyHash(instanceId3, composer, instanceId3, setKeyHash)
            ComposerHelpers.set(composer, ComposeNodeTags.setModifier, modifier9)
            val titleWeight = FontWeights.emphasis
            // The title is drawn with backgroundColor as its color, so it matches the circle, and
            // with the emphasis font weight.
            ItemText.text(title, null, backgroundColor, 0L, titleWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131034)
            val subtitleSize: Long = DimensionUnits.sp(12)
            // The subtitle color is read from the current color scheme local and follows it, while
            // its size is fixed at 12 sp.
            val colorLocal1: MaterialColors = composer.consume(ColorLocal.scheme) as MaterialColors
            val contentColor2: Long = colorLocal1.mutedColor
            ItemText.text(charCode, null, contentColor2, subtitleSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
            // The first end closes the column and the second closes the row opened at the top.
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit.INSTANCE
    }
}
