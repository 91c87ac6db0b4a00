/*
 * Runs one of many small, unrelated actions chosen by an integer kind, each reading its two
 * captured values and casting them to the types that case expects. Callers build an instance with
 * the general three-argument constructor or one of the specialised constructors that fix the kind,
 * then call invoke, possibly many times. The kind must agree with what was stored in arg1 and
 * arg2, or the casts in invoke throw ClassCastException. Instances share no state; each case acts
 * only on its own captured objects, such as callbacks, mutable value holders, serializers,
 * navigation objects or SettingsViewModel.
 */
package app.home

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import c1.c1_2
import app.content.FaqItem
import ce.e1_2
import ce.z0_2
import app.calendar.GroupState
import ui.state.d2_2
import ui.state.i1_2
import app.data.FontSize
import app.data.NetworkStatusCallback
import app.data.ReminderSettings
import app.data.ThemeMode
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.core.network.HistoryGroupDto
import ir.quatalix.app.core.network.MessageDto
import ir.quatalix.app.feature.library.SahifehPrayer
import ir.quatalix.app.feature.library.Surah
import ir.quatalix.app.navigation.GroupMembersRoute
import ir.quatalix.app.navigation.GroupRoute
import app.jobs.SocialLink
import kotlinx.serialization.descriptors.SerialDescriptor
import app.plans.RescheduleCoroutine
import app.plans.SettingsViewModel
import o2.v0
import app.notifications.SettingKey
import app.executor.factory.BorderHelper
import app.auth.signup.LinkClickHandler

/**
 * Shared body for many small lambdas; [kind] selects which one runs, with its captured values in [arg1] and [arg2].
 */
class SwitchThunk : () -> Any? {
    val kind: Int
    val arg1: Any?
    val arg2: Any?

    constructor(kind: Int, arg1: Any?, arg2: Any?) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = arg2
    }

    /**
     * Fixes kind 15, so invoke passes arg2 to the callback in arg1 only when arg2 is non-null.
     */
    constructor(arg2: Int?, arg1: (Any?) -> Any?) {
        this.kind = 15
        this.arg2 = arg2
        this.arg1 = arg1
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Cases that only cause side effects return Unit; the others (4, 5, 6, 7, 10, 11, 18 and
        // 28) return the value they build.
        return when (kind) {
            0 -> {
                (arg1 as (Any?) -> Any?).invoke((arg2 as HomeServiceItem).id)
                Unit
            }
            1 -> {
                val navController = arg1 as l5.x_2
                // The groupId comes from the GroupRoute that a.a_2.V yields for arg2, and it is
                // then passed inside a GroupMembersRoute together with the controller from arg1.
                val groupId = (a.a_2.V(arg2 as l5.i_2, GroupRoute::class) as GroupRoute).groupId
                l5.x_2.b(navController, GroupMembersRoute(groupId))
                Unit
            }
            2 -> {
                val set = arg1 as p.k0_2
                val scope = arg2 as c1.z_2
                val elements = set.b
                val metadata = set.a
                // The final metadata word is not scanned as a full group, and an array with fewer
                // than two words gives a negative lastIndex, so nothing is visited.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    // each metadata word holds eight control bytes; a byte below 0x80 marks an occupied slot
                    while (true) {
                        var slot = metadata[i]
                        // Per byte, the mask keeps bit 7 only when the byte's high bit is set and
                        // its low bit is clear; the words skipped here are those where every one
                        // of the eight bytes has that pattern, so no byte in them is below 0x80.
                        if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                            // Gives 8 for every word before lastIndex and 7 for the word at
                            // lastIndex: for i=0 and lastIndex=2, (-2).inv() is 1 and 1 ushr 31 is
                            // 0, while at i==lastIndex, 0.inv() is -1 and -1 ushr 31 is 1.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    // Element index is word index times eight plus byte position,
                                    // so byte 3 of word 2 maps to elements[19].
                                    scope.A(elements[(i shl 3) + j])
                                }
                                slot = slot shr 8
                            }
                            // Only the word at lastIndex has a count below 8, so this ends the
                            // scan after that word.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == lastIndex) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }
            3 -> {
                val faqItem = arg1 as FaqItem
                val expanded = arg2 as c1_2<Any?>
                val value = expanded.value as String?
                val id = faqItem.id
                // Selecting the item that is already expanded collapses it by storing null; any
                // other item replaces the stored id, so at most one id is held at a time.
                expanded.value = if (value == id) null else id
                Unit
            }
            4 -> {
                val enumSerializer = arg1 as ce.z_2<*>
                val name = arg2 as String
                val values = enumSerializer.a
                val length = values.size
                // The descriptor is sized to the number of enum values, and one element is then
                // added per value name, in declaration order.
                val enumDescriptor: e1_2 = ce.y_2(name, length)
                for (value in values) {
                    enumDescriptor.k(value.name, false)
                }
                enumDescriptor
            }
            5 -> {
                val name = arg1 as String
                val serializer = arg2 as z0_2
                oe.l_2.T(name, ae.l_2.g, emptyArray<SerialDescriptor>(), a0.m0_2(10, serializer))
            }
            6 -> {
                val first = arg1 as l1.f_2
                val second = arg2 as l1.c_2
                d0.p0_2(first, emptyMap(), second)
            }
            7 -> {
                val state = arg1 as c1.g0_2<*>
                val owner = arg2 as e0.c_2
                val value = state.value as e0.p_2
                val range = (owner.d.f as d0.b0_2).value as jd.d_2
                val combined = b8.a_2(range, value)
                e0.q_2(owner, value, combined)
            }
            8 -> {
                (arg1 as (Any?) -> Any?).invoke((arg2 as Surah).id)
                Unit
            }
            9 -> {
                (arg1 as (Any?) -> Any?).invoke((arg2 as SahifehPrayer).id)
                Unit
            }
            10 -> {
                val serialDescriptor = arg1 as SerialDescriptor
                val json = arg2 as de.c_2
                // Maps each alternative name to the index of the element that declares it.
                val linkedHashMap = LinkedHashMap<String, Int>()
                val configuration = json.a
                ee.s_2.n(json, serialDescriptor)
                val elementsCount = serialDescriptor.elementsCount
                for (i in 0 until elementsCount) {
                    val elementAnnotations = serialDescriptor.getElementAnnotations(i)
                    val matches = ArrayList<Any?>()
                    for (annotation in elementAnnotations) {
                        if (annotation is de.u_2) {
                            matches.add(annotation)
                        }
                    }
                    // An element's names are used only when exactly one de.u_2 annotation is
                    // found; with zero or several, that element adds nothing to the map.
                    val jsonNames = (if (matches.size == 1) matches[0] else null) as de.u_2?
                    if (jsonNames != null) {
                        for (name in jsonNames.names) {
                            // Only used to word the error message.
                            val kindName = if (serialDescriptor.kind == ae.k_2.d) "enum value" else "property"
                            // A name claimed by two elements throws: if elements 0 and 2 both list
                            // "id", the error reports that "id" for element 2 is already one of
                            // the names for element 0.
                            if (linkedHashMap.containsKey(name)) {
                                val otherIndex = (qc.z_2.Q(name, linkedHashMap) as Number).toInt()
                                throw ee.r_2(
                                    "The suggested name '" + name + "' for " + kindName + " " +
                                        serialDescriptor.getElementName(i) + " is already one of the names for " +
                                        kindName + " " + serialDescriptor.getElementName(otherIndex) + " in " +
                                        serialDescriptor
                                )
                            }
                            linkedHashMap[name] = i
                        }
                    }
                }
                // Returns an immutable empty map when no element declared names, otherwise the
                // filled LinkedHashMap.
                if (linkedHashMap.isEmpty()) emptyMap<String, Int>() else linkedHashMap
            }
            11 -> f6.e_2.b(arg1 as f6.e_2, arg2 as kotlin.jvm.internal.s_2)
            12 -> {
                val context = arg1 as Context
                val messageDto = arg2 as MessageDto
                // Shares one text built from the title and body, separated by a blank line.
                BorderHelper.shareText(context, messageDto.title + "\n\n" + messageDto.body)
                Unit
            }
            13 -> {
                val callback = arg1 as (Any?) -> Any?
                val groupState = arg2 as GroupState
                // The callback receives the state the selected day should move to: true when that
                // day is not yet in done, false when it already is.
                callback.invoke(!groupState.done.contains(groupState.selectedDay))
                Unit
            }
            14 -> {
                val groupDetail = arg1 as GroupDetailDto?
                val loaded = arg2 as c1_2<Any?>
                // Only ever sets the flag to true; a null detail leaves it unchanged instead of
                // resetting it.
                if (groupDetail != null) {
                    loaded.value = true
                }
                Unit
            }
            15 -> {
                val value = arg2 as Int?
                val callback = arg1 as (Any?) -> Any?
                if (value != null) {
                    callback.invoke(value)
                }
                Unit
            }
            16 -> {
                val text = arg1 as String?
                (arg2 as c1_2<Any?>).value = text
                Unit
            }
            17 -> {
                val newValue = arg1 as d3.x_2
                val state = arg2 as c1_2<Any?>
                val current = state.value as d3.x_2
                // Writes a new value only when its b differs by y2.k0_2.b or its c differs, so an
                // equal value does not replace the current one.
                if (!y2.k0_2.b(newValue.b, current.b) || newValue.c != current.c) {
                    state.value = newValue
                }
                Unit
            }
            18 -> {
                // With a null linkScope, the text in arg2 is returned unchanged.
                val linkScope = arg1 as d2_2?
                var text = arg2 as y2.g_2
                if (linkScope != null) {
                    val annotators = linkScope.c
                    val annotated: y2.g_2?
                    if (annotators.isEmpty()) {
                        annotated = linkScope.b
                    } else {
                        // Each annotator runs in order on one fresh scope seeded with the current
                        // linkScope.b, so later annotators see earlier changes.
                        val annotatorScope = i1_2(linkScope.b)
                        val size = annotators.size
                        for (i in 0 until size) {
                            (annotators[i] as (i1_2) -> Any?).invoke(annotatorScope)
                        }
                        annotated = annotatorScope.b
                    }
                    // The result is stored back into linkScope.b even when it is null, and the
                    // caller gets it only when it is non-null.
                    linkScope.b = annotated
                    if (annotated != null) {
                        text = annotated
                    }
                }
                text
            }
            19 -> {
                val range = arg1 as y2.e_2<*>
                val uriHandler = arg2 as v0
                val link = range.a as y2.m_2
                // A y2.l_2 link opens its URL with ACTION_VIEW, a y2.k_2 link runs its listener if
                // it has one, and any other link kind does nothing.
                if (link is y2.l_2) {
                    try {
                        val url = link.a
                        try {
                            val context = uriHandler.a
                            val uri = Uri.parse(url)
                            context.startActivity(Intent("android.intent.action.VIEW", uri))
                        } catch (e: ActivityNotFoundException) {
                            // This IllegalArgumentException is caught by the outer catch, so a URL
                            // that no installed app can handle is dropped without effect.
                            throw IllegalArgumentException(a0.a0_2.h('.', "Can't open ", url), e)
                        }
                    } catch (ignored: IllegalArgumentException) {
                    }
                } else if (link is y2.k_2) {
                    val listener: LinkClickHandler? = link.c
                    if (listener != null) {
                        listener.action.invoke()
                    }
                }
                Unit
            }
            20 -> {
                (arg1 as ConnectivityManager).unregisterNetworkCallback(arg2 as NetworkStatusCallback)
                Unit
            }
            21 -> {
                val context = arg1 as Context
                val socialLink = arg2 as SocialLink
                // runCatching swallows any exception from parsing or starting the activity, so a
                // bad or unhandled link does nothing.
                runCatching {
                    val uri = Uri.parse(socialLink.url)
                    context.startActivity(Intent("android.intent.action.VIEW", uri))
                }
                Unit
            }
            22 -> {
                (arg1 as (Any?) -> Any?).invoke((arg2 as HistoryGroupDto).id)
                Unit
            }
            23 -> {
                val navigatorState = arg1 as l5.k_2
                val navBackStackEntry = arg2 as l5.i_2
                // The back stack is rebuilt while holding navigatorState.a.
                synchronized(navigatorState.a) {
                    val backStack = navigatorState.b
                    val kept = ArrayList<l5.i_2>()
                    // Keeps only the entries before the given one, so it and everything above it
                    // are dropped; if it is absent, every entry is kept.
                    for (item in backStack.value as Iterable<*>) {
                        val entry = item as l5.i_2
                        if (entry == navBackStackEntry) {
                            break
                        }
                        kept.add(entry)
                    }
                    backStack.k(null, kept)
                }
                Unit
            }
            24 -> {
                val settingsViewModel = arg1 as SettingsViewModel
                (arg2 as c1_2<Any?>).value = false
                // Launches the first RescheduleCoroutine variant (argument 0) before any stored
                // settings are changed.
                pd.w_2.v(androidx.lifecycle.v0.g(settingsViewModel), null, RescheduleCoroutine(settingsViewModel, null, 0), 3)
                // Saves the default reminder settings: 7 with the flag off.
                settingsViewModel.plans.save(ReminderSettings(7, false))
                val store = settingsViewModel.prefs
                // The preferences must be cleared before the keys are read below, so that the
                // rebuilt map reflects the cleared store.
                store.preferences.edit().clear().apply()
                val values = store.values
                val keys = SettingKey.entries
                val capacity = qc.z_2.S(qc.n_2.H0(keys, 10))
                // The map's initial capacity is never below 16.
                val map = LinkedHashMap<SettingKey, Any?>(if (capacity < 16) 16 else capacity)
                for (key in keys) {
                    map[key] = store.read(key)
                }
                // Replaces the published values with the freshly read map, which holds one entry
                // for each SettingKey.
                values.k(null, map)
                // The second RescheduleCoroutine variant (argument 1) runs only after the store
                // and values have been reset.
                pd.w_2.v(androidx.lifecycle.v0.g(settingsViewModel), null, RescheduleCoroutine(settingsViewModel, null, 1), 3)
                settingsViewModel.reschedulers.reset()
                // Emits Unit on events once the reset steps above have been started or done.
                settingsViewModel.events.u(Unit)
                Unit
            }
            25 -> {
                val settingsViewModel = arg1 as SettingsViewModel
                val mode = arg2 as ThemeMode
                // Hands the chosen theme mode to a job launched on the scope obtained from the
                // view model, then emits an event without waiting for that job.
                pd.w_2.v(androidx.lifecycle.v0.g(settingsViewModel), null, androidx.lifecycle.l0_2(settingsViewModel, mode, null, 18), 3)
                settingsViewModel.events.u(Unit)
                Unit
            }
            26 -> {
                val settingsViewModel = arg1 as SettingsViewModel
                val size = arg2 as FontSize
                // Same pattern as the theme case, with the chosen font size as the value.
                pd.w_2.v(androidx.lifecycle.v0.g(settingsViewModel), null, androidx.lifecycle.l0_2(settingsViewModel, size, null, 17), 3)
                settingsViewModel.events.u(Unit)
                Unit
            }
            27 -> {
                (arg1 as m5.n_2).e(arg2 as l5.i_2, false)
                Unit
            }
            28 -> {
                val regex = arg1 as md.l_2
                val input = arg2 as CharSequence
                // Builds a matcher over the whole input from the pattern held in regex.a and
                // passes it with start index 0.
                val matcher = regex.a.matcher(input)
                BorderHelper.c(matcher, 0, input)
            }
            else -> {
                (arg1 as kotlin.jvm.internal.w_2<Any?>).a = (arg2 as () -> Any?).invoke()
                Unit
            }
        }
    }

    /**
     * linkScope is accepted but not stored; the instance behaves like kind 19 built from range and
     * uriHandler.
     */
    constructor(linkScope: d2_2, range: y2.e_2<*>, uriHandler: v0) : this(19, range, uriHandler)

    /**
     * flag is accepted but not stored; the instance behaves like kind 23 built from the navigator
     * state and entry.
     */
    constructor(navigatorState: l5.k_2, entry: l5.i_2, flag: Boolean) : this(23, navigatorState, entry)
}
