/*
 * Dispatches one two-argument callback to one of many unrelated bodies, chosen by the kind fixed
 * at construction, so each instance always runs the same branch. Most kinds read p1 as a Composer
 * and p2 as change flags. They then either emit an icon, a text or a loading indicator labelled
 * from string resources, or skip the group when the composer declines to draw. Other kinds write
 * state out: saveable registry values go into the holder's saved map, and navigation controller
 * state goes into a Bundle. The rest fold coroutine context elements or strings, pass an argument
 * back, or add one to a count, and nothing is kept between calls.
 */
package app.calendar

import android.os.Bundle
import bundles.BundleWriter
import collections.ListDeque
import collections.Maps
import content.MainContent
import coroutines.CombinedContext
import coroutines.ContextElement
import coroutines.ContinuationInterceptor
import coroutines.internal.CoroutineContext
import coroutines.internal.EmptyCoroutineContext
import coroutines.InterceptorKey
import foundation.Add
import foundation.ArrowForward
import foundation.ExtraIcon
import callbacks.Callback2
import gestures.Orientation
import icons.Minus
import icons.NavIcons
import icons.UiHelpers
import indicators.LoadingIndicator
import ir.quatalix.R
import lifecycle.FlowExtKt
import app.ui.Icon
import app.ui.LocalTypography
import app.ui.MaterialColors
import app.ui.Text
import material.TextStyles
import app.ui.Typography
import modifier.Modifier
import navigation.NavBackStackEntry
import navigation.NavBackStackEntryState
import navigation.Navigator
import navigation.StartDiffLambda
import panels.PanelContent
import runtime.Composer
import runtime.ComposerHelpers
import saveable.SaveableRegistry
import saveable.SaveableStateHolder
import scrolling.ScrollerPosition
import style.ColorPalette
import text.TextStyle
import ui.Units
import ui.packState
import ui.stringResource

/**
 * Each kind from 0 to 28 has its own branch in invoke. Any other kind falls to the last branch,
 * which treats p1 as an Int and returns it plus one.
 */
class MultiLambdaFunction(@JvmField val kind: Int) : Callback2<Any?, Any?, Any?> {
    /**
     * Drops its first argument and keeps only kind, so two instances built with the same kind
     * behave the same whatever that first value was.
     */
    constructor(ignored: Int, kind: Int) : this(kind)

    /**
     * p1 and p2 are cast inside each branch, so arguments of the wrong type for the instance's
     * kind throw ClassCastException. Branches that use only one argument ignore the other.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // Passes the low bit of changed and whether its two low bits differ from 2. For
                // example, changed 2 gives 0 and false, and changed 3 gives 1 and true. The
                // composer's answer then decides between drawing and skipping.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon(ArrowForward.get(), stringResource(
                        R.string.day_next,
                        composer
                    ), null, 0L, composer, 0, 12)
                } else {
                    // When the composer declines, nothing is emitted for this branch and the
                    // composer is moved past the group instead.
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Kinds 0, 2 and 3 pass 0L for the colour, but this icon takes its colour from
                    // the value consumed through LocalTypography.provider, cast to MaterialColors.
                    Icon(UiHelpers.shareIcon(), stringResource(
                        R.string.share,
                        composer
                    ), null, (composer.consume(LocalTypography.provider) as MaterialColors).color, composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon(Add.get(), stringResource(
                        R.string.namaz_plus,
                        composer
                    ), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon(Minus.get(), stringResource(
                        R.string.namaz_minus,
                        composer
                    ), null, 0L, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Text gets only the resolved string; every other parameter is a zero or null
                    // default. The same call shape repeats in kinds 8, 9, 14, 20, 21 and 22 with
                    // different strings.
                    Text(
                        stringResource(R.string.namaz_edit_title, composer),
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
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            5 -> {
                // Kind 5 ignores p1. It packs the current scroll offset, together with whether the
                // orientation is vertical, into one value through packState.
                val position = p2 as ScrollerPosition
                val offset = position.offset.floatValue()
                val vertical = position.orientation.value == Orientation.Vertical
                return packState(offset, vertical)
            }
            6 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Unlike the other icons, kind 6 passes a modifier built from Modifier.base
                    // and 20; kind 26 does the same with 22.
                    Icon(
                        NavIcons.back(),
                        stringResource(R.string.back, composer),
                        androidx.compose.foundation.layout.c_2.h(Modifier.base, 20),
                        0L,
                        composer,
                        384,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Kinds 7 and 19 draw their icons with no content description string.
                    Icon(UiHelpers.actionIcon(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            8 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text(
                        stringResource(R.string.edit_title, composer),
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
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            9 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text(
                        stringResource(R.string.cancel_body, composer),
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
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            10 -> {
                val composer = p1 as Composer

                // Kind 10 ignores p2, so the changed flags are never consulted and
                // MainContent.render is always called with updateFlags(1). Kind 24 does the same
                // for PanelContent.
                MainContent.render(ComposerHelpers.updateFlags(1), composer)
                return Unit
            }
            11 -> {
                // Kind 11 copies the values of each occupied registry into holder.savedStates and
                // returns that map, or null when the map ends up empty.
                val holder = p2 as SaveableStateHolder
                val savedStates = holder.savedStates
                val registries = holder.registries
                val keys = registries.keys
                val values = registries.values
                val metadata = registries.metadata
                // lastGroup is the index of the last metadata word to visit. For a metadata array
                // of 3 words it is 1; for a single word it is -1, so the loop below does not run.
                val lastGroup = metadata.size - 2
                // Walks every occupied slot of the registry table, eight slots per metadata word.
                if (lastGroup >= 0) {
                    var group = 0
                    while (true) {
                        var word = metadata[group]
                        // A word for which this bit test equals the mask is skipped whole, without
                        // visiting any of its slots.
                        if ((word.inv() shl 7 and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Evaluates to 8 for each group before lastGroup and to 7 for
                            // lastGroup itself. With lastGroup 1, group 0 gives (-1).inv() = 0,
                            // shifted to 0, so 8 slots. Group 1 gives 0.inv() = -1, and ushr 31
                            // turns that into 1, so 7 slots.
                            val slotCount = 8 - ((group - lastGroup).inv() ushr 31)
                            for (slot in 0 until slotCount) {
                                // The lowest byte of word belongs to the current slot. A value
                                // below 128 marks the slot as occupied, and only those slots are
                                // read.
                                if ((0xffL and word) < 128L) {
                                    // Slots are numbered eight per group, so group 2 slot 3 maps
                                    // to index 19. keys and values are indexed alike and must stay
                                    // parallel.
                                    val index = (group shl 3) + slot
                                    val key = keys[index]
                                    // Each registry produces its current values map. An empty
                                    // result removes any earlier saved entry for that key instead
                                    // of storing an empty map.
                                    val map = (values[index] as SaveableRegistry).saveValues()
                                    if (map.isEmpty()) {
                                        savedStates.remove(key)
                                    } else {
                                        savedStates.put(key, map)
                                    }
                                }
                                // Moves the next slot's byte into the low position for the
                                // following iteration.
                                word = word shr 8
                            }
                            // A group shorter than 8 slots only occurs at lastGroup, so this ends
                            // the walk after the last group's seven slots.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        // Reached after full groups and after groups skipped by the mask test. The
                        // walk stops once lastGroup has been handled.
                        if (group == lastGroup) {
                            break
                        }
                        group++
                    }
                }
                // An empty saved map is reported as null rather than returned.
                return if (savedStates.isEmpty()) null else savedStates
            }
            12 -> {
                // Kind 12 returns p2 untouched and ignores p1.
                return p2
            }
            13 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val text = stringResource(R.string.settings_sample, composer)
                    // The body style consumed from Typography.local is copied with Units.sp(18)
                    // and Units.sp(32) put in. The other positions keep zero or null defaults.
                    val style = TextStyle.copy(
                        (composer.consume(Typography.local) as TextStyles).body,
                        0L,
                        Units.sp(18),
                        null,
                        null,
                        0L,
                        0,
                        Units.sp(32),
                        null,
                        16646141
                    )
                    Text(
                        text,
                        androidx.compose.foundation.layout.a_2.l(Modifier.base, 16),
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        ColorPalette(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        48,
                        0,
                        65020
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            14 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text(
                        stringResource(R.string.settings_reset_confirm, composer),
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
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            15 -> {
                // Kind 15 writes the navigation controller state held by saveDiffLambda.impl into
                // a Bundle. The bundle is created only when some part has data, so the result is
                // null when the back queue, the id map and the saved states are all empty and no
                // deep link was handled.
                val saveDiffLambda = p2 as StartDiffLambda
                val impl = saveDiffLambda.impl
                val backStackStates = impl.backStackStates
                val backQueue = impl.backQueue
                val backStackIds = impl.backStackMap
                val navigatorState = ArrayList<String>()
                val navigatorBundle = UiHelpers.bundleOf()

                // Navigators are only visited here; none of them adds a name to navigatorState.
                for (entry in Maps.toMap(impl.navigatorProvider.navigators).entries) {
                    entry.key as String
                    entry.value as Navigator
                }

                // Each later section creates savedState only if it is still null, so any
                // combination of sections writes into one shared bundle without replacing earlier
                // keys.
                var savedState: Bundle?
                if (!navigatorState.isEmpty()) {
                    savedState = UiHelpers.bundleOf()
                    BundleWriter.putStringList(
                        navigatorBundle,
                        "android-support-nav:controller:navigatorState:names",
                        navigatorState
                    )
                    BundleWriter.putBundle(
                        savedState,
                        "android-support-nav:controller:navigatorState",
                        navigatorBundle
                    )
                } else {
                    savedState = null
                }

                if (!backQueue.isEmpty()) {
                    if (savedState == null) {
                        savedState = UiHelpers.bundleOf()
                    }

                    val backStack = ArrayList<Bundle>()
                    // Each back queue entry becomes its own bundle holding the entry id, the
                    // destination res id, the arguments and a freshly saved registry state.
                    for (item in backQueue) {
                        val entry = item as NavBackStackEntry
                        val destinationId = entry.destination.impl.resId
                        val entryId = entry.id
                        val entryState = entry.state
                        var argsBundle = entryState.arguments()
                        val entrySavedState = UiHelpers.bundleOf()
                        // The entry's registry controller writes into a new empty bundle, so
                        // nothing from an earlier save is carried over.
                        entryState.registryController.performSave(entrySavedState)
                        val entryBundle = UiHelpers.bundleOf()
                        BundleWriter.putString(entryBundle, "nav-entry-state:id", entryId)
                        entryBundle.putInt("nav-entry-state:destination-id", destinationId)
                        // Missing arguments are stored as an empty bundle, so the args key is
                        // present for every entry.
                        if (argsBundle == null) {
                            argsBundle = UiHelpers.bundleOf()
                        }

                        BundleWriter.putBundle(entryBundle, "nav-entry-state:args", argsBundle)
                        BundleWriter.putBundle(entryBundle, "nav-entry-state:saved-state", entrySavedState)
                        backStack.add(entryBundle)
                    }

                    // The list keeps the entry bundles in back queue order.
                    savedState.putParcelableArrayList(
                        "android-support-nav:controller:backStack",
                        backStack
                    )
                }

                if (!backStackIds.isEmpty()) {
                    if (savedState == null) {
                        savedState = UiHelpers.bundleOf()
                    }

                    // destIds and ids are filled in the same map iteration, so position i in both
                    // describes the same entry. For example, {5 to "a", 7 to null} becomes [5, 7]
                    // and ["a", ""].
                    val destIds = IntArray(backStackIds.size)
                    val ids = ArrayList<String>()
                    var index = 0
                    for (entry in backStackIds.entries) {
                        val key = (entry.key as Number).toInt()
                        var backStackId = entry.value as String?
                        destIds[index] = key
                        // A null back stack id is stored as an empty string, so the string list
                        // keeps one element per destination id.
                        if (backStackId == null) {
                            backStackId = ""
                        }
                        ids.add(backStackId)
                        index++
                    }

                    savedState.putIntArray(
                        "android-support-nav:controller:backStackDestIds",
                        destIds
                    )
                    BundleWriter.putStringList(
                        savedState,
                        "android-support-nav:controller:backStackIds",
                        ids
                    )
                }

                if (!backStackStates.isEmpty()) {
                    if (savedState == null) {
                        savedState = UiHelpers.bundleOf()
                    }

                    // savedNavigators records each key so the per-key lists can be found again.
                    // For key "x", the list is stored under the backStackStates key followed by
                    // ":x".
                    val savedNavigators = ArrayList<String>()
                    for (entry in backStackStates.entries) {
                        val key = entry.key as String
                        val states = entry.value as ListDeque
                        savedNavigators.add(key)
                        val state = ArrayList<Bundle>()
                        for (item in states) {
                            // These entries come from stored records, not live entries, so no
                            // registry save runs. Their saved-state bundle is written as held,
                            // even when it is null.
                            val record = (item as NavBackStackEntryState).record
                            val entryBundle = UiHelpers.bundleOf()
                            BundleWriter.putString(entryBundle, "nav-entry-state:id", record.entryId as String?)
                            entryBundle.putInt("nav-entry-state:destination-id", record.destinationId)
                            var args = record.args as Bundle?
                            if (args == null) {
                                args = UiHelpers.bundleOf()
                            }
                            BundleWriter.putBundle(entryBundle, "nav-entry-state:args", args)
                            BundleWriter.putBundle(
                                entryBundle,
                                "nav-entry-state:saved-state",
                                record.savedState as Bundle?
                            )
                            state.add(entryBundle)
                        }

                        val stateKey = "android-support-nav:controller:backStackStates:" + key
                        savedState.putParcelableArrayList(stateKey, state)
                    }

                    BundleWriter.putStringList(
                        savedState,
                        "android-support-nav:controller:backStackStates",
                        savedNavigators
                    )
                }

                // The deep link flag is written only when it is true, so an absent key stands for
                // false.
                if (saveDiffLambda.deepLinkHandled) {
                    if (savedState == null) {
                        savedState = UiHelpers.bundleOf()
                    }

                    savedState.putBoolean(
                        "android-support-nav:controller:deepLinkHandled",
                        saveDiffLambda.deepLinkHandled
                    )
                }

                return savedState
            }
            16 -> {
                // Kinds 16 and 17 are identical: both add the element p2 to the context p1 with
                // plus and return the combined context.
                val operation = p1 as CoroutineContext
                val acc = p2 as ContextElement

                return operation.plus(acc)
            }
            17 -> {
                val operation = p1 as CoroutineContext
                val acc = p2 as ContextElement

                return operation.plus(acc)
            }
            18 -> {
                // Kind 18 returns p1 as a Boolean and ignores p2. A p1 that is not a Boolean
                // throws.
                val operation = p1 as Boolean
                return operation
            }
            19 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon(ExtraIcon.get(), null, null, 0L, composer, 48, 12)
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            20 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text(
                        stringResource(R.string.exact_alarm_title, composer),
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
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            21 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text(
                        stringResource(R.string.exact_alarm_body, composer),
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
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            22 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Text(
                        stringResource(R.string.error_user_blocked, composer),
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
                        null,
                        composer,
                        0,
                        0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            23 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Kind 23 shows only the loading indicator, with a modifier built from
                    // Modifier.base and 40.
                    LoadingIndicator.show(composer, androidx.compose.foundation.layout.c_2.h(Modifier.base, 40))
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            24 -> {
                val composer = p1 as Composer

                PanelContent.render(ComposerHelpers.updateFlags(1), composer)
                return Unit
            }
            25 -> {
                val holder = p2 as FlowExtKt
                // Kind 25 ignores p1 and returns whatever holder.current holds at the moment of
                // the call.
                return holder.current.get()
            }
            26 -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    Icon(
                        NavIcons.place(),
                        stringResource(R.string.prayer_pick_city, composer),
                        androidx.compose.foundation.layout.c_2.h(Modifier.base, 22),
                        0L,
                        composer,
                        384,
                        8
                    )
                } else {
                    composer.skipToGroupEnd()
                }

                return Unit
            }
            27 -> {
                val acc = p1 as String
                val element = p2 as ContextElement
                // Kind 27 joins element strings with ", ". With acc "" and element A it returns
                // "A"; with acc "A" and element B it returns "A, B".
                return if (acc.isEmpty()) element.toString() else acc.toString() + ", " + element.toString()
            }
            28 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as ContextElement
                // Kind 28 first removes any element with the same key from acc, so the new element
                // replaces it rather than appearing twice.
                val minusKey = acc.minusKey(element.key)
                // If removing that key left nothing, the element alone is the result.
                if (minusKey === EmptyCoroutineContext.INSTANCE) {
                    return element
                }

                // Keeps the continuation interceptor outermost when combining.
                val interceptor = minusKey.get(InterceptorKey.INSTANCE) as ContinuationInterceptor?
                if (interceptor == null) {
                    return CombinedContext(
                        element,
                        minusKey
                    )
                }

                val rest = minusKey.minusKey(InterceptorKey.INSTANCE)
                if (rest === EmptyCoroutineContext.INSTANCE) {
                    return CombinedContext(
                        interceptor,
                        element
                    )
                }

                return CombinedContext(
                    interceptor,
                    CombinedContext(
                        element,
                        rest
                    )
                )
            }
            else -> {
                // Every kind below 0 or above 28 lands here. p1 must be an Int and p2 is ignored,
                // so 4 returns 5.
                val count = p1 as Int
                return count + 1
            }
        }

    }
}
