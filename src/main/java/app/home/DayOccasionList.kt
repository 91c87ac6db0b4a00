/*
 * Draws a bottom navigation bar inside the navigation-bar inset: a divider, then a full-width row
 * with one selectable column for each entry of navItems. A column counts as current when the back
 * stack entry in selectedDay matches one of that entry's routes. This match flag sets the color,
 * the label weight, the selected state and the click handler's inputs. Every layout node is
 * emitted by hand in the same sequence: start, create or reuse, then set the measure policy,
 * locals, key hash and modifier, then emit the children and call endNode. The three nesting levels
 * must therefore close innermost first.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import parcel.creators.ComposeGroupSync
import app.support.Preconditions
import app.theme.Dimens
import app.theme.HifzState

// Bottom navigation bar: a divider above a row of selectable items, one per nav item.
class DayOccasionList(
    val dayState: HifzState,
    val selectedColor: Long,
    val color: Long,
    val navState: NavHostController,
    val selectedDay: State<NavBackStackEntry?>,
    val index: Int,
    val selected: Boolean
) : Function2<Composer, Int, Unit> {
    /**
     * Runs as the composable body, and changed carries the caller's change bits for this lambda.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of changed equal 2, the caller reports that nothing changed. If
        // the composer also allows skipping, the whole body is skipped through skipToGroupEnd
        // below.
        if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
            val modifier = Modifier.navigationBarsPadding()
            val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val hashCode = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val compositionLocals = composer.currentCompositionLocalMap
            val composedModifier = composer.materializeModifier(modifier)
            composer.startReusableNode()
            // On first composition a new node is built. On recomposition the existing node at this
            // position is reused and only its setters run.
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionLocals, ComposeUiNode.SetResolvedCompositionLocals)
            // The key hash is pushed to the node only on insertion or when the stored value
            // differs from the current composite key hash, so unchanged nodes skip that write.
            if (composer.inserting || composer.rememberedValue() != hashCode) {
                ComposeGroupSync.apply(hashCode, composer, hashCode, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(composedModifier, ComposeUiNode.SetModifier)
            // The divider color comes from dayState, and the divider is drawn above the row as the
            // outer column's first child.
            HorizontalDivider(null, 0.0f, this.dayState.dividerColor, composer, 0, 3)
            val rowModifier = Modifier.fillMaxWidth().height(Dimens.bottomBarHeight).padding(horizontal = 12.dp)
            // SpaceBetween has no visible effect here because every child takes weight 1 with
            // fill, so the weighted children consume the whole width.
            val rowPolicy = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically, composer, 54)
            val hashCode1 = java.lang.Long.hashCode(composer.compositeKeyHashCode)
            val compositionLocals1 = composer.currentCompositionLocalMap
            val composedModifier1 = composer.materializeModifier(rowModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(ComposeUiNode.Constructor)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(compositionLocals1, ComposeUiNode.SetResolvedCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != hashCode1) {
                ComposeGroupSync.apply(hashCode1, composer, hashCode1, ComposeUiNode.SetCompositeKeyHash)
            }
            Updater<ComposeUiNode>(composer).set(composedModifier1, ComposeUiNode.SetModifier)
            // Opens one group that holds the slots of every item in the loop; endReplaceGroup
            // after the loop closes it.
            composer.startReplaceGroup(-2039253592)
            for (item in navItems) {
                // An item is current when the back stack entry's destination matches any of its routes.
                val found = item.routes.any { route ->
                    val destination = this.selectedDay.value?.destination
                    // With no back stack entry yet, destination is null and no item is marked
                    // current.
                    destination != null && destination.hasRoute(route)
                }
                val itemColor = if (found) {
                    this.selectedColor
                } else {
                    color
                }
                if (!(1.0f > 0.0f)) {
                    Preconditions.check("invalid weight; must be greater than zero")
                }
                // Weight 1 with fill on every item splits the row width equally. For example, a
                // 360 dp row minus 2 × 12 dp padding leaves 336 dp, so four items get 84 dp each.
                val weightModifier = LayoutWeightElement(1.0f, true).fillMaxHeight()
                val role = Role.Tab
                // The click handler is rebuilt only when the item, the controller instance or the
                // match flag changes. Otherwise the instance stored in the previous composition is
                // reused, which keeps the modifier stable.
                val changedItem = composer.changedInstance(item)
                val navController = this.navState
                val changedFlag = changedItem or composer.changedInstance(navController) or composer.changed(found)
                var clickAction = composer.rememberedValue()
                if (changedFlag || clickAction === Composer.Empty) {
                    clickAction = ClickCallback(item, navController, found)
                    composer.updateRememberedValue(clickAction)
                }
                @Suppress("UNCHECKED_CAST")
                val clickable = weightModifier.selectable(found, role = role, onClick = clickAction as () -> Unit).padding(bottom = 6.dp)
                val alignment = Alignment.CenterHorizontally
                val rowArrangement = Arrangement.Start
                val verticalAlignment = Alignment.Bottom
                // Badge and label are stacked 4 dp apart, pushed to the bottom of the column and
                // centered horizontally.
                val columnPolicy1 = columnMeasurePolicy(Arrangement.spacedBy(4.dp, verticalAlignment), alignment, composer, 54)
                val hashCode2 = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                val compositionLocals2 = composer.currentCompositionLocalMap
                val composedModifier2 = composer.materializeModifier(clickable)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(ComposeUiNode.Constructor)
                } else {
                    composer.useNode()
                }
                Updater<ComposeUiNode>(composer).set(columnPolicy1, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(compositionLocals2, ComposeUiNode.SetResolvedCompositionLocals)
                val hashSetter = ComposeUiNode.SetCompositeKeyHash
                if (composer.inserting || composer.rememberedValue() != hashCode2) {
                    ComposeGroupSync.apply(hashCode2, composer, hashCode2, hashSetter)
                }
                Updater<ComposeUiNode>(composer).set(composedModifier2, ComposeUiNode.SetModifier)
                // The badge lambda receives item, index and selected from this class, while the
                // content lambda receives the resolved itemColor together with the item.
                BadgedBox(rememberComposableLambda(80922812, true, ItemContent(item, this.index, this.selected), composer), null, rememberComposableLambda(-716502722, true, ContextRouteContent(0, itemColor, item), composer), composer, 390)
                // The label is 11 sp in itemColor: SemiBold for the current item, Normal
                // otherwise. For example, an item whose routes include the current destination
                // renders in selectedColor and SemiBold.
                Text(stringResource(item.label, composer), null, itemColor, 11.sp, if (found) FontWeight.SemiBold else FontWeight.Normal, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131026)
                // Closes this item's column node, balancing the startReusableNode opened for it.
                composer.endNode()
            }
            composer.endReplaceGroup()
            // Closes the row, and the next line closes the outer column; dropping either leaves
            // the node tree unbalanced.
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
