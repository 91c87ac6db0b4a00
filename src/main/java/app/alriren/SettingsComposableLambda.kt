/*
 * Draws one of several small composable bodies over a single state holder, chosen by caseIndex.
 * Most branches draw an icon button whose click callback wraps the state and is cached in the
 * composer's slot. Case 2 shows the state's text in a column, case 3 shows a clear button only for
 * non-empty text, case 4 shows an icon chosen by a Boolean state, and case 10 shows a switch.
 * Every branch applies the same skip rule to the changed flags and returns Unit.
 */
package app.alriren

import ir.quatalix.R
import java.util.ArrayList
import callbacks.Callback0
import callbacks.Callback2
import app.ui.ButtonDefaults
import app.ui.Icon
import app.ui.MaterialColors
import app.ui.ColorLocal
import material.SwitchDefaults
import runtime.ClickCallback
import runtime.ComposerConstants
import runtime.Composer
import runtime.ComposerHelpers
import ui.Alignment
import ui.ComposedModifier
import app.dispatch.Arrangement
import app.dispatch.ColumnMeasurePolicies
import node.ComposeNodeTags
import core.Unit
import app.support.ImageVectorGroup
import vector.FillTypes
import graphics.PathPainter
import graphics.AlphaColorFactory
import platform.android.DigitUtils
import parcel.creators.ComposeGroupSync
import app.content.FaqMappers
import charity.CharitySettings
import app.navigation.actions.SetStateLambda
import challenge.ChallengeScreens
import drawer.DrawerContents
import app.faraj.FarajNotifications
import icons.DependencyLookup
import app.core.tasks.PrayerCallback
import app.plandetail.PlansScreenKt
import app.plans.SettingsScreen
import app.navigation.SplashScreenKt

/** Composable content lambdas over one state, selected by [caseIndex]. */
class SettingsComposableLambda(private val state: ClickCallback, private val caseIndex: Int) : Callback2<Any?, Any?, Any?> {
    /**
     * Each branch casts the arguments itself, so a wrong type for either argument throws before
     * anything is emitted.
     */
    override fun invoke(wrappedComposer: Any?, changedInt: Any?): Any? {
        // This is the sentinel a slot holds before it is ever written. Comparing against it by
        // identity separates a first composition from a callback that was already remembered.
        val emptyMarker = ComposerConstants.empty
        val unitResult = Unit.INSTANCE

        // caseIndex is fixed for each instance, so one object always draws the same content. Any
        // index outside 0 to 13 falls into the else branch.
        when (caseIndex) {
            0 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                // The same skip rule appears in every branch. With changed = 2 the second argument
                // is false and the composer may skip, keeping the earlier output through
                // skipToGroupEnd. With changed = 0 or 3 it is true and the body runs.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The callback is rebuilt only when the composer reports state as changed or
                    // the slot is still empty. The button therefore keeps the same callback object
                    // across recompositions and gets a new one when a different state arrives.
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === emptyMarker) {
                        // LambdaSlotFactory is built from state and 5, while case 1 uses 4, so the
                        // two buttons receive different callbacks over the same state.
                        onClick = LambdaSlotFactory(state, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content comes from HifzTopicsContent.navigationButtonContent, and
                    // the cached callback becomes the click handler.
                    ButtonDefaults.iconButton(onClick as Callback0<*>, null, false, null, null, null, HifzTopicsContent.navigationButtonContent, composer, 0x30000000, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            1 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === emptyMarker) {
                        // This follows the same remember pattern as case 0 with the other number,
                        // so each button keeps its own callback in its own slot.
                        onClick = LambdaSlotFactory(state, 4)
                        composer.updateRememberedValue(onClick)
                    }
                    // This is the action counterpart of case 0 and uses
                    // HifzTopicsContent.actionButtonContent as the icon content.
                    ButtonDefaults.iconButton(onClick as Callback0<*>, null, false, null, null, null, HifzTopicsContent.actionButtonContent, composer, 0x30000000, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            2 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier1 = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.a, 16)
                    // Children of the column are separated by the spacedBy(10) gap and aligned to
                    // the start edge.
                    val arrangement = Arrangement.spacedBy(10)
                    val measurePolicy = ColumnMeasurePolicies.measurePolicy(arrangement, Alignment.start, composer, 6)
                    val instanceId = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val modifier2 = ComposedModifier.materialize(composer, modifier1)
                    val nodeFactory = ComposeNodeTags.nodeFactory
                    // The node setup runs in a fixed order: start the node, create it on insert or
                    // reuse it, then set the measure policy, locals, key hash and modifier. The
                    // text child is emitted only after all of that.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    ComposerHelpers.set(composer, ComposeNodeTags.setMeasurePolicy, measurePolicy)
                    ComposerHelpers.set(composer, ComposeNodeTags.setLocals, localMap)
                    val setKeyHash = ComposeNodeTags.setKeyHash
                    // The key hash is written only for a new node or when the remembered value
                    // differs from instanceId.
                    if (composer.inserting || composer.rememberedValue() != instanceId) {
                        ComposeGroupSync.syncKeyHash(instanceId, composer, instanceId, setKeyHash)
                    }
                    ComposerHelpers.set(composer, ComposeNodeTags.setModifier, modifier2)
                    // The value is cast as nullable, so a null state renders as an empty text
                    // instead of failing.
                    val value = state.getValue() as String?
                    GroupDetailViewModel.text(value ?: "", composer, 0)
                    // Closes the column node started above, after its single text child.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            3 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The button is only shown while the text is not empty
                    if ((state.getValue() as String).length > 0) {
                        // The cast here requires a non-null String, unlike case 2. The two
                        // branches open replace groups with different keys, so switching between
                        // empty and non-empty text swaps the group contents instead of mixing
                        // their slots.
                        composer.startReplaceGroup(691615368)
                        val stateChanged = composer.changed(state)
                        var onClick = composer.rememberedValue()
                        if (stateChanged || onClick === emptyMarker) {
                            // Callback variant 16 is cached in the same way, but its slot sits
                            // inside the non-empty group. It is discarded when that group is
                            // replaced and rebuilt when the text becomes non-empty again.
                            onClick = LambdaSlotFactory(state, 16)
                            composer.updateRememberedValue(onClick)
                        }
                        ButtonDefaults.smallIconButton(onClick as Callback0<*>, null, false, null, FaqMappers.clearButtonContent, composer, 0x30000, 30)
                    } else {
                        // Empty text still opens a group, so the single end below always has a
                        // group to close.
                        composer.startReplaceGroup(-39979137)
                    }
                    // Closes whichever replace group was opened above.
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            4 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // A true state selects the keyboard icon and a false one the icon from
                    // DependencyLookup.modeIcon(). The cast requires a non-null Boolean.
                    val icon = if ((state.getValue() as Boolean)) {
                        // Keyboard icon is built once and cached
                        var vectorBuilder = DependencyLookup.keyboardIcon
                        // The vector is stored in DependencyLookup.keyboardIcon after the first
                        // build. Later compositions, from this or any other instance, reuse it
                        // instead of running the path code below again.
                        if (vectorBuilder == null) {
                            // All four size values are 24, so the path coordinates below lie in a
                            // 24 by 24 space.
                            val builder = ImageVectorGroup("Filled.Keyboard", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = FillTypes.defaultFillType
                            // Every subpath is filled with a single black brush.
                            val iVector = PathPainter(AlphaColorFactory.black)

                            // The outer outline spans x 2 to 22 and y 5 to 19, with its corners
                            // drawn as relative curves about one unit wide, and is closed before
                            // the inner shapes start.
                            val builder2 = ComposeGroupSync.newPath(20.0f, 5.0f, 4.0f, 5.0f)
                            builder2.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                            builder2.lineTo(2.0f, 17.0f)
                            builder2.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            builder2.horizontalLineToRelative(16.0f)
                            builder2.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            builder2.lineTo(22.0f, 7.0f)
                            builder2.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                            builder2.close()

                            // Each following block is its own closed subpath. They are 2 by 2
                            // squares in two rows, at y 8 and y 11, with left edges at x 5, 8, 11,
                            // 14 and 17.
                            builder2.moveTo(11.0f, 8.0f)
                            builder2.horizontalLineToRelative(2.0f)
                            builder2.verticalLineToRelative(2.0f)
                            builder2.horizontalLineToRelative(-2.0f)
                            builder2.lineTo(11.0f, 8.0f)
                            builder2.close()
                            builder2.moveTo(11.0f, 11.0f)
                            builder2.horizontalLineToRelative(2.0f)
                            builder2.verticalLineToRelative(2.0f)
                            builder2.horizontalLineToRelative(-2.0f)
                            builder2.verticalLineToRelative(-2.0f)
                            builder2.close()

                            builder2.moveTo(8.0f, 8.0f)
                            builder2.horizontalLineToRelative(2.0f)
                            builder2.verticalLineToRelative(2.0f)
                            builder2.lineTo(8.0f, 10.0f)
                            builder2.lineTo(8.0f, 8.0f)
                            builder2.close()
                            builder2.moveTo(8.0f, 11.0f)
                            builder2.horizontalLineToRelative(2.0f)
                            builder2.verticalLineToRelative(2.0f)
                            builder2.lineTo(8.0f, 13.0f)
                            builder2.verticalLineToRelative(-2.0f)
                            builder2.close()

                            builder2.moveTo(7.0f, 13.0f)
                            builder2.lineTo(5.0f, 13.0f)
                            builder2.verticalLineToRelative(-2.0f)
                            builder2.horizontalLineToRelative(2.0f)
                            builder2.verticalLineToRelative(2.0f)
                            builder2.close()
                            builder2.moveTo(7.0f, 10.0f)
                            builder2.lineTo(5.0f, 10.0f)
                            builder2.lineTo(5.0f, 8.0f)
                            builder2.horizontalLineToRelative(2.0f)
                            builder2.verticalLineToRelative(2.0f)
                            builder2.close()

                            // The only wider shape is an 8 by 2 bar from x 8 to 16 and y 15 to 17,
                            // below the two rows of squares.
                            builder2.moveTo(16.0f, 17.0f)
                            builder2.lineTo(8.0f, 17.0f)
                            builder2.verticalLineToRelative(-2.0f)
                            builder2.horizontalLineToRelative(8.0f)
                            builder2.verticalLineToRelative(2.0f)
                            builder2.close()

                            builder2.moveTo(16.0f, 13.0f)
                            builder2.horizontalLineToRelative(-2.0f)
                            builder2.verticalLineToRelative(-2.0f)
                            builder2.horizontalLineToRelative(2.0f)
                            builder2.verticalLineToRelative(2.0f)
                            builder2.close()

                            builder2.moveTo(16.0f, 10.0f)
                            builder2.horizontalLineToRelative(-2.0f)
                            builder2.lineTo(14.0f, 8.0f)
                            builder2.horizontalLineToRelative(2.0f)
                            builder2.verticalLineToRelative(2.0f)
                            builder2.close()

                            builder2.moveTo(19.0f, 13.0f)
                            builder2.horizontalLineToRelative(-2.0f)
                            builder2.verticalLineToRelative(-2.0f)
                            builder2.horizontalLineToRelative(2.0f)
                            builder2.verticalLineToRelative(2.0f)
                            builder2.close()

                            builder2.moveTo(19.0f, 10.0f)
                            builder2.horizontalLineToRelative(-2.0f)
                            builder2.lineTo(17.0f, 8.0f)
                            builder2.horizontalLineToRelative(2.0f)
                            builder2.verticalLineToRelative(2.0f)
                            builder2.close()

                            // All collected path nodes are added as one path with the black fill,
                            // and build() turns the group into the vector that is cached next.
                            ImageVectorGroup.addPath(builder, builder2.nodes as ArrayList<*>, 0, iVector)
                            vectorBuilder = builder.build()
                            DependencyLookup.keyboardIcon = vectorBuilder
                        }
                        vectorBuilder
                    } else {
                        DependencyLookup.modeIcon()
                    }
                    // The content description comes from a localized string resource and the tint
                    // from the scheme's muted color. Both are read on every composition that is
                    // not skipped.
                    val desc = DigitUtils.localizedString(R.string.time_switch_mode, composer)
                    val color = (composer.consume(ColorLocal.scheme) as MaterialColors).mutedColor
                    Icon.icon(icon, desc, null, color, composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            5 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === emptyMarker) {
                        // Cases 5 to 8 build PrayerCallback with their own numbers (11, 12, 17 and
                        // 25) and cache it exactly as case 0 does.
                        onClick = PrayerCallback(state, 11)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content comes from PlansScreenKt.navigationButtonContent.
                    ButtonDefaults.iconButton(onClick as Callback0<*>, null, false, null, null, null, PlansScreenKt.navigationButtonContent, composer, 0x30000000, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            6 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === emptyMarker) {
                        onClick = PrayerCallback(state, 12)
                        composer.updateRememberedValue(onClick)
                    }
                    // This pairs with case 5 over the same state but uses
                    // PlansScreenKt.actionButtonContent and callback number 12.
                    ButtonDefaults.iconButton(onClick as Callback0<*>, null, false, null, null, null, PlansScreenKt.actionButtonContent, composer, 0x30000000, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            7 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === emptyMarker) {
                        onClick = PrayerCallback(state, 17)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content comes from SettingsScreen.buttonContent.
                    ButtonDefaults.iconButton(onClick as Callback0<*>, null, false, null, null, null, SettingsScreen.buttonContent, composer, 0x30000000, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            8 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === emptyMarker) {
                        onClick = PrayerCallback(state, 25)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content comes from SplashScreenKt.buttonContent, with
                    // PrayerCallback number 25.
                    ButtonDefaults.iconButton(onClick as Callback0<*>, null, false, null, null, null, SplashScreenKt.buttonContent, composer, 0x30000000, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            9 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === emptyMarker) {
                        // Cases 9, 11, 12 and 13 and the else branch build SetStateLambda, each
                        // with its own number.
                        onClick = SetStateLambda(state, 6)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content comes from ChallengeScreens.navigationButtonContent, and
                    // case 11 is its action counterpart.
                    ButtonDefaults.iconButton(onClick as Callback0<*>, null, false, null, null, null, ChallengeScreens.navigationButtonContent, composer, 0x30000000, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            10 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Passes the Boolean state as the switch's first argument. There is no
                    // remembered callback in this branch, and a null state fails the cast.
                    SwitchDefaults.INSTANCE.render(state.getValue() as Boolean, null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            11 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === emptyMarker) {
                        onClick = SetStateLambda(state, 5)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content comes from ChallengeScreens.actionButtonContent, with
                    // SetStateLambda number 5.
                    ButtonDefaults.iconButton(onClick as Callback0<*>, null, false, null, null, null, ChallengeScreens.actionButtonContent, composer, 0x30000000, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            12 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === emptyMarker) {
                        onClick = SetStateLambda(state, 14)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content comes from CharitySettings.buttonContent, with
                    // SetStateLambda number 14.
                    ButtonDefaults.iconButton(onClick as Callback0<*>, null, false, null, null, null, CharitySettings.buttonContent, composer, 0x30000000, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            13 -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Unlike the other button branches, this one does not consult
                    // composer.changed(state). The callback created on the first composition
                    // therefore stays in the slot even if a different state is passed later.
                    var onClick = composer.rememberedValue()
                    if (onClick === emptyMarker) {
                        onClick = SetStateLambda(state, 25)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content comes from DrawerContents.buttonContent.
                    ButtonDefaults.iconButton(onClick as Callback0<*>, null, false, null, null, null, DrawerContents.buttonContent, composer, 0x30000006, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
            else -> {
                val composer = wrappedComposer as Composer
                val changed = changedInt as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val stateChanged = composer.changed(state)
                    var onClick = composer.rememberedValue()
                    if (stateChanged || onClick === emptyMarker) {
                        // Any caseIndex outside 0 to 13 lands here, so an unexpected index shows
                        // this button instead of throwing.
                        onClick = SetStateLambda(state, 29)
                        composer.updateRememberedValue(onClick)
                    }
                    // The icon content comes from FarajNotifications.buttonContent.
                    ButtonDefaults.iconButton(onClick as Callback0<*>, null, false, null, null, null, FarajNotifications.buttonContent, composer, 0x30000000, 510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitResult
            }
        }
    }
}
