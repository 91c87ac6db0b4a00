/*
 * Packs the bodies of many composables from different screens into one Callback2 object. Each
 * constructor stores a kind number, one Int and three captured values. invoke switches on kind,
 * casts the captured values back to the types that branch expects, and calls the matching
 * composable with the Composer it receives as its first argument. The second invoke argument is
 * never read. The captured fields are set once, so the same object can be invoked again with the
 * same inputs.
 */
package app.alriren

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import app.calendar.DayHeader
import app.calendar.GroupInfoBody
import app.calendar.HifzGroupState
import app.calendar.HifzGroupViewModel
import app.core.tasks.counterSheet
import app.dispatch3.ItemLayout
import app.dispatch3.ItemRenderer
import app.dispatch3.ItemSource
import app.library.ui.ClockFace
import app.library.ui.ErrorRetry
import app.library.ui.IconSurface
import app.library.ui.SettingsSection
import app.menu.ContextMenuComposable
import app.navigation.actions.LabeledField
import callbacks.Callback0
import callbacks.Callback1
import callbacks.Callback2
import contextmenu.ContextMenuItem
import contextmenu.ContextMenuState
import events.EventState
import app.support.ImageVectorBuilder
import holder.ComposeStateHolder
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.feature.hifz.HifzVerse
import lambdas.ContentLambda
import panel.PanelLayout
import app.content2.StringResource
import selection.SelectionHandleLayer
import selection.SelectionState
import solar.SolarTimes
import app.theme.HifzState
import widget.WidgetLayout
import widget.WidgetState

/**
 * Composable lambdas of several screens in one class; [kind] selects which one
 * runs and [changedFlags] carries either the captured flags or a plain argument.
 */
internal class ComposeLambda : Callback2 {
    /**
     * Picks the branch in invoke. Values 0 to 19 each have their own branch, and any other value
     * falls through to the widget body branch.
     */
    val kind: Int
    /**
     * In most branches this value is OR-ed with 1 and passed through updateChangedFlags as the
     * callee's last argument. Kinds 0, 1, 3, 7 and 10 instead pass it as an ordinary parameter,
     * and kind 14 uses it as a string resource id.
     */
    val changedFlags: Int
    /**
     * The three captured values are untyped, and invoke casts them by kind. If the values given to
     * a constructor do not match the types that kind expects, invoke throws ClassCastException and
     * the constructor gives no warning.
     */
    val capturedC: Any?
    val capturedD: Any?
    val capturedE: Any?

    constructor(b: Int, c: Callback0, d1: Callback1, e: CategoryScreenState, ignored: Int) {
        // Fixes kind at 1, the category screen. The trailing Int is not stored.
        kind = 1; changedFlags = b; capturedC = c; capturedD = d1; capturedE = e
    }
    /**
     * Fixes kind at 3, the item renderer. The first parameter becomes capturedD, not capturedC.
     */
    constructor(d1: ItemSource, c: Any?, b: Int, e: Any?, ignored: Int) {
        kind = 3; changedFlags = b; capturedC = c; capturedD = d1; capturedE = e
    }
    /**
     * This constructor and the ones after it take kind from the caller, except the kind 14 and
     * kind 16 constructors, which fix it. They differ only in parameter order and declared types.
     */
    constructor(d1: Any?, b: Int, c: Any?, e: Function<*>, ignored: Int, kind: Int) {
        this.kind = kind; changedFlags = b; capturedC = c; capturedD = d1; capturedE = e
    }
    constructor(d1: Any?, e: Any?, c: Callback0, b: Int, kind: Int) {
        this.kind = kind; changedFlags = b; capturedC = c; capturedD = d1; capturedE = e
    }
    constructor(d1: Any?, c: Any?, e: Any?, b: Int, kind: Int) {
        this.kind = kind; changedFlags = b; capturedC = c; capturedD = d1; capturedE = e
    }
    constructor(d1: Any?, c: Any?, e: Function<*>, ignored: Int, b: Int, kind: Int) {
        this.kind = kind; changedFlags = b; capturedC = c; capturedD = d1; capturedE = e
    }
    constructor(d1: ComposableLambda, c: HifzState, b: Int, e: ImageVectorBuilder) {
        kind = 14; changedFlags = b; capturedC = c; capturedD = d1; capturedE = e
    }
    constructor(d1: Modifier, c: State<*>, e: ComposableLambda, b: Int) {
        kind = 16; changedFlags = b; capturedC = c; capturedD = d1; capturedE = e
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a Composer. Any other value throws here, before any branch runs.
        val composer = p1 as Composer
        when (kind) {
            0 -> {
                val dto = capturedD as HifzVerse
                // The verse review receives changedFlags as a plain argument and gets
                // updateChangedFlags(1) as its flags.
                HifzScreens.showVerseReview(dto, changedFlags, capturedC as Callback0, capturedE as Callback0, composer, updateChangedFlags(1))
            }
            1 -> {
                val a = capturedC as Callback0
                val b = capturedD as Callback1
                val c = capturedE as CategoryScreenState
                HifzScreens2.categoryScreen(changedFlags, a, b, c, composer, updateChangedFlags(1))
            }
            2 -> {
                val a = capturedD as LifecycleOwner
                val b = capturedC as EventState
                val c = capturedE as Callback1
                // Lifecycle effect that receives the event state and callback captured for it.
                SolarTimes.lifecycleEffect(a, b, c, composer, updateChangedFlags(changedFlags or 1))
            }
            3 -> {
                val a = capturedD as ItemSource
                val b = capturedC
                val c = capturedE
                // Here capturedC and capturedE are passed without a cast, so any type reaches the
                // renderer unchanged.
                ItemRenderer.render(a, b, changedFlags, c, composer, updateChangedFlags(1))
            }
            4 -> {
                val a = capturedD as ItemLayout
                val b = capturedC
                val c = capturedE as ComposableLambda
                a.content(b, c, composer, updateChangedFlags(changedFlags or 1))
            }
            5 -> {
                val a = capturedD as String
                val b = capturedC as String
                val c = capturedE as ComposableLambda
                // This branch passes a fixed updateChangedFlags(385), and changedFlags travels
                // separately as the last argument.
                SettingsSection(a, b, c, composer, updateChangedFlags(385), changedFlags)
            }
            6 -> {
                val a = capturedD as HifzGroupState
                val b = capturedC as GroupDetailDto
                val c = capturedE as HifzGroupViewModel
                DayHeader(a, b, c, composer, updateChangedFlags(changedFlags or 1))
            }
            7 -> {
                val a = capturedD as String
                val b = capturedC as Callback0
                val c = capturedE as Callback1
                // The counter sheet takes changedFlags as its second parameter and a constant
                // flags value of 1.
                counterSheet(a, changedFlags, b, c, composer, updateChangedFlags(1))
            }
            8 -> {
                val a = capturedD as ComposeStateHolder
                val b = capturedC as Array<Any?>
                val c = capturedE as Callback1
                // Provides the captured array of values to the callback content.
                a.provide(b, c, composer, updateChangedFlags(changedFlags or 1))
            }
            9 -> {
                val a = capturedD as StringResource
                val b = capturedC as Callback0
                val c = capturedE as Modifier
                ErrorRetry(a, b, c, composer, updateChangedFlags(changedFlags or 1))
            }
            10 -> {
                val a = capturedD as ArrayList<*>
                val b = capturedC as Modifier
                val c = capturedE as Callback1
                // The clock face takes the captured list, with changedFlags as its second
                // parameter.
                ClockFace(a, changedFlags, b, c, composer, updateChangedFlags(1))
            }
            11 -> {
                val a = capturedD as ImageVectorBuilder
                val b = capturedC as Callback0
                val c = capturedE as String
                // The capture order differs from the call order here: the String capturedE goes
                // before the Callback0 capturedC.
                IconSurface(a, c, b, composer, updateChangedFlags(changedFlags or 1))
            }
            12 -> {
                val a = capturedD as ComposableLambda
                val b = capturedC
                val c = capturedE
                // Unlike the other branches, the OR with 1 is applied after updateChangedFlags.
                // Both captured values pass to the wrapped lambda without a cast.
                a.invoke(b, c, composer, updateChangedFlags(changedFlags) or 1)
            }
            13 -> {
                val a = capturedD as ContentLambda
                val b = capturedC
                val c = capturedE as ComposableLambda
                a.render(b, c, composer, updateChangedFlags(changedFlags or 1))
            }
            14 -> {
                val a = capturedD as ComposableLambda
                val b = capturedC as HifzState
                val c = capturedE as ImageVectorBuilder
                // Draws a header row above the wrapped content, all inside a 16 dp padded column.
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // A 32 dp circle tinted with the state's colour at 10% opacity, holding
                        // the icon body built from the captured vector builder.
                        Surface(
                            modifier = Modifier.size(32.dp),
                            shape = CircleShape,
                            color = b.color.copy(alpha = 0.1f),
                            content = GroupInfoBody(c, 4),
                        )
                        Spacer(Modifier.width(8.dp))
                        // The label text is looked up from the string resource id stored in
                        // changedFlags.
                        Text(
                            text = stringResource(changedFlags),
                            style = MaterialTheme.typography.labelLarge,
                        )
                    }
                    Spacer(Modifier.height(12.dp))
                    // The wrapped content is invoked with flags 0 after a 12 dp gap, so it always
                    // sits below the header row.
                    a.invoke(composer, 0)
                }
            }
            15 -> {
                val a = capturedD as ContextMenuItem
                val b = capturedE as ContextMenuState
                val c = capturedC as Callback0
                // Renders one context menu entry with its menu state and click callback.
                ContextMenuComposable.menuItem(a, b, c, composer, updateChangedFlags(changedFlags or 1))
            }
            16 -> {
                val a = capturedD as Modifier
                val b = capturedC as State<*>
                val c = capturedE as ComposableLambda
                // Built only by the kind 16 constructor, whose parameter types match these casts.
                PanelLayout.panel(a, b, c, composer, updateChangedFlags(changedFlags or 1))
            }
            17 -> {
                val a = capturedD as SelectionState
                val b = capturedC as Alignment
                val c = capturedE as ComposableLambda
                SelectionHandleLayer.handles(a, b, c, composer, updateChangedFlags(changedFlags or 1))
            }
            18 -> {
                val a = capturedD as String
                val b = capturedE as String
                val c = capturedC as Callback0
                // The label comes from capturedD and the second string from capturedE.
                LabeledField(a, b, c, composer, updateChangedFlags(changedFlags or 1))
            }
            19 -> {
                val a = capturedD as Modifier
                val b = capturedC as WidgetState
                val c = capturedE as Callback1
                // Like kind 5, this branch passes a constant flags value of 1, and changedFlags is
                // the trailing argument.
                WidgetLayout.header(a, b, c, composer, updateChangedFlags(1), changedFlags)
            }
            else -> {
                // The default branch for every kind not listed above, including 20 or any larger
                // or negative value.
                val a = capturedD as WidgetState
                val b = capturedC as Modifier
                val c = capturedE as ComposableLambda
                WidgetLayout.body(a, b, c, composer, updateChangedFlags(changedFlags or 1))
            }
        }
        // Every branch ends here, so callers always receive Unit.
        return Unit
    }
}
