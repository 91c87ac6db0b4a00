/*
 * Routes each emitted value to one of thirteen numbered behaviours or a default, picked by
 * caseIndex, with receiver and argument reinterpreted per case as a downstream collector,
 * callbacks, refs, a scope or UI objects. Some cases transform and forward downstream, two stop
 * collection by throwing an AbortFlowException owned by this instance, and the rest apply
 * interactions, session events, signup results or offsets to UI state. Casts are unchecked, so
 * constructor arguments must match what the chosen case expects or emit fails on a cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.home

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.navigation.NavController
import app.auth.signup.CompleteProfile
import app.auth.SignupSuccess
import charity.CharityViewModel
import app.data.SessionEvent
import ir.quatalix.R
import ir.quatalix.app.core.network.CalendarDto
import ir.quatalix.app.feature.charity.Narration
import ir.quatalix.app.navigation.Register1Route
import java.io.Serializable
import java.time.LocalDate
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.launch

/**
 * Flow collector shared by several flows; [caseIndex] selects what is done with each value.
 */
class SuspendBlock(
    val caseIndex: Int,
    val receiver: Any?,
    val argument: Any?,
) : FlowCollector<Any?> {

    /**
     * Argument-first order for a Serializable payload; FlowBuilder case 2 builds a case 6
     * collector with it, so that value must also be a suspend predicate.
     */
    constructor(argument: Serializable, receiver: FlowCollector<Any?>, caseIndex: Int) :
        this(caseIndex, receiver, argument)

    // Collector for a distinct-until-changed flow; the flow itself is not kept.
    constructor(flow: Flow<*>, previous: Ref.ObjectRef<Any?>, receiver: FlowCollector<Any?>) :
        this(5, receiver, previous)

    /**
     * Emits START once, on the first positive value; zero, negative and later values do nothing
     * because the flag stays set. Example: 0, 2, 1 emits START only on 2.
     */
    suspend fun startCollection(value: Int) {
        val started = argument as Ref.BooleanRef
        if (value <= 0 || started.element) return
        started.element = true
        val orig = receiver as FlowCollector<Any?>
        orig.emit(SharingCommand.START)
    }

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // The calendar is read again on every value, and a null DTO is passed on to
                // homeToday as is.
                val dto = value as CalendarDto?
                val orig = receiver as FlowCollector<Any?>
                val hijriCalendar = (argument as HomeViewModel).calendar.get()
                orig.emit(homeToday(hijriCalendar, dto))
                return
            }
        }
        when (caseIndex) {
            1 -> {
                val event = value as Interaction
                val holder = argument as i0.c1_2
                val interactions = receiver as p.f0_2
                // Enter, Focus and Press are added with a; each ending event passes the
                // interaction it ends to i, and any other type changes nothing before the flags
                // are rebuilt.
                if (event !is HoverInteraction.Enter && event !is FocusInteraction.Focus && event !is PressInteraction.Press) {
                    if (event is HoverInteraction.Exit) {
                        interactions.i(event.enter)
                    } else if (event is FocusInteraction.Unfocus) {
                        interactions.i(event.focus)
                    } else if (event is PressInteraction.Release) {
                        interactions.i(event.press)
                    } else if (event is PressInteraction.Cancel) {
                        interactions.i(event.press)
                    }
                } else {
                    interactions.a(event)
                }
                // Hover, focus and press each set their own bit.
                var flags = 0
                // Flags come from every interaction still held, so hovering while pressed gives 2
                // or 4 = 6 and a lone focus gives 1.
                for (index in 0 until interactions.b) {
                    val current = interactions.a[index] as Interaction
                    if (current is HoverInteraction.Enter) {
                        flags = flags or 2
                    } else if (current is FocusInteraction.Focus) {
                        flags = flags or 1
                    } else if (current is PressInteraction.Press) {
                        flags = flags or 4
                    }
                }
                holder.b.g(flags)
                return
            }
        }
        when (caseIndex) {
            2 -> {
                val event = value as SessionEvent
                // Each session event has its own error string, written to the state in argument
                // before navigating.
                val messageRes = when (event) {
                    SessionEvent.Expired -> R.string.error_session_expired
                    SessionEvent.Blocked -> R.string.error_user_blocked
                }
                (argument as androidx.compose.runtime.MutableState<Int>).value = messageRes
                val nav = receiver as NavController
                nav.navigate(Register1Route) {
                    popUpTo(0) { inclusive = true }
                }
                return
            }
        }
        when (caseIndex) {
            3 -> {
                val result = value as Any
                // A SignupSuccess runs receiver, any other non-null result runs argument, and a
                // null value fails the cast.
                if (result is SignupSuccess) (receiver as () -> Unit).invoke() else (argument as () -> Unit).invoke()
                return
            }
        }
        when (caseIndex) {
            4 -> {
                val data = value as Any
                // Only CompleteProfile passes names to receiver; anything else runs argument with
                // no data.
                if (data is CompleteProfile) (receiver as (String, String) -> Unit).invoke(data.firstName, data.lastName) else (argument as () -> Unit).invoke()
                return
            }
        }
        when (caseIndex) {
            5 -> {
                val previous = argument as Ref.ObjectRef<Any?>
                // NULL marks that nothing has passed yet, so the first value always goes through
                // even if null; later values pass only when unequal to the last one, e.g. 1, 1, 2,
                // 1 forwards 1, 2, 1.
                if (previous.element === NULL || previous.element != value) {
                    previous.element = value
                    val orig = receiver as FlowCollector<Any?>
                    orig.emit(value)
                }
                return
            }
        }
        when (caseIndex) {
            6 -> {
                val predicate = argument as suspend (Any?) -> Boolean
                // Values pass while the predicate holds; the first failing one is dropped and ends
                // collection with an abort that FlowBuilder case 2 recognises by owner identity.
                if (predicate(value)) {
                    val orig = receiver as FlowCollector<Any?>
                    orig.emit(value)
                } else {
                    throw AbortFlowException(this)
                }
                return
            }
        }
        when (caseIndex) {
            7 -> {
                val predicate = receiver as suspend (Any?) -> Boolean
                // Non-matching values are skipped; the first match is stored in the ref before the
                // abort, so the caller can read it after catching.
                if (predicate(value)) {
                    (argument as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
                return
            }
        }
        when (caseIndex) {
            8 -> {
                startCollection((value as Number).toInt())
                return
            }
        }
        when (caseIndex) {
            9 -> {
                val target = value as Offset
                val animatable = receiver as Animatable<Offset, *>
                // Only a change of y between two specified offsets animates, launched in the scope
                // so emit need not wait; otherwise the value jumps. Example: (0,10) to (5,10)
                // snaps because y is unchanged.
                if (animatable.value.isSpecified && target.isSpecified && animatable.value.y != target.y) {
                    (argument as CoroutineScope).launch {
                        animatable.animateTo(target)
                    }
                } else {
                    animatable.snapTo(target)
                }
                return
            }
        }
        when (caseIndex) {
            10 -> {
                val orig = receiver as FlowCollector<Any?>
                val messages = value as List<Narration>
                // Scales randomOffset by the list length and truncates: 0.5 with 4 items gives
                // index 2; an index outside the list, as with an empty list, emits null.
                val index = ((argument as CharityViewModel).randomOffset * messages.size).toInt()
                orig.emit(messages.getOrNull(index))
                return
            }
        }
        when (caseIndex) {
            11 -> {
                val event = value as Interaction
                val ripple = receiver as x0.a_2
                if (event is PressInteraction.Press) {
                    // The container is created once and cached in h, and the view it yields is
                    // kept in i so a later release or cancel reaches the same view.
                    var container = ripple.h
                    if (container == null) {
                        container = u0.a_2.b(ripple.g)
                        ripple.h = container
                    }
                    val hostView = container.a(ripple)
                    hostView.b(
                        event,
                        ripple.c,
                        ripple.k,
                        ripple.l,
                        (ripple.e.value as v1.s_2).a,
                        (ripple.f.value as x0.e_2).d,
                        ripple.m,
                    )
                    ripple.i.value = hostView
                } else if (event is PressInteraction.Release) {
                    (ripple.i.value as x0.i_2?)?.d()
                } else if (event is PressInteraction.Cancel) {
                    (ripple.i.value as x0.i_2?)?.d()
                } else {
                    ripple.b.g(event, argument as CoroutineScope)
                }
                return
            }
        }
        when (caseIndex) {
            12 -> {
                val event = value as Interaction
                val node = receiver as x0.b_2
                if (event is PressInteraction) {
                    // Presses go to N0 or x.a depending on w; all other interactions use the layer
                    // in t, created and stored on first need.
                    if (node.w) {
                        node.N0(event)
                    } else {
                        node.x.a(event)
                    }
                } else {
                    var stateLayer = node.t
                    if (stateLayer == null) {
                        stateLayer = b4.i_2(node.s, node.p)
                        n2.f_2.m(node)
                        node.t = stateLayer
                    }
                    stateLayer.g(event, argument as CoroutineScope)
                }
                return
            }
        }
        // Every other caseIndex lands here: presses in flight are counted in receiver, and the
        // node changes only when "any press active" flips. Example: press, press, release leaves
        // 1, still true, so only the first press updates q.
        val event = value as Interaction
        val pressCount = receiver as Ref.IntRef
        when (event) {
            is PressInteraction.Press -> pressCount.element++
            is PressInteraction.Release -> pressCount.element--
            is PressInteraction.Cancel -> pressCount.element--
        }
        val newValue = pressCount.element > 0
        val node = argument as y0.d9_2
        if (node.q != newValue) {
            node.q = newValue
            n2.f_2.n(node)
        }
    }
}
