/*
 * A single Callback1 whose invoke runs one of nine bodies chosen by kind, each reading its inputs
 * from the four captured fields and the call argument. The bodies launch a destination action,
 * bind or start text-input sessions, set one of two numeric states, register the app's routes on a
 * GraphBuilder, navigate to a route node, clamp an animation step, drive a transition clock frame,
 * and feed animation steps into scrolling. Kinds 1 and 2 return a disposable; every other body
 * returns the same shared value after its side effects.
 */
package app.home

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.l0_2
import animation.AnimatedValue
import animation.AnimationStep
import animation.AnimationUtil
import animation.AnimationValueState
import animation.TransitionClock
import animation.TransitionEntry
import app.jobs.StateResetLambda
import callbacks.Callback0
import callbacks.Callback1
import collections.EmptyItems
import compose.ComposeState
import compose.IntState
import compose.MutableComposeState
import compose.SessionBinding
import conditions.StopCondition
import coroutines.Launcher
import coroutines.WorkScope
import destinations.Destination
import gestures.FloatChecks
import gestures.ScrollTarget
import handlers.MergedCallback
import input.InputService
import ir.quatalix.app.navigation.ComingSoonRoute
import ir.quatalix.app.navigation.MainRoute
import ir.quatalix.app.navigation.Register1Route
import ir.quatalix.app.navigation.Register2Route
import ir.quatalix.app.navigation.Register3Route
import ir.quatalix.app.navigation.Register4Route
import ir.quatalix.app.navigation.SplashRoute
import ir.quatalix.app.navigation.TermsRoute
import lambdas.StableLambda
import material.HostState
import navgraph.GraphRoutes
import navigation.BackStackEntry
import navigation.GraphBuilder
import navigation.NavigationController
import navigation.RouteNode
import navigator.DestinationNavigator
import platforminput.InputOptions
import platforminput.InputSession
import platforminput.InputSessionHost
import platforminput.InputValue
import scrolling.ScrollLogic
import textfield.EmptyDisposable
import textfield.TextFieldState
import textinput.SessionDisposer
import textinput.TextFieldController
import textinput.TextFieldSession
import textinput.TextInputOptions
import kotlin.jvm.internal.s_2
import kotlin.jvm.internal.t_2
import kotlin.jvm.internal.w_2

// kind selects which captured body runs on invoke
class NavGraphLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val kind: Int
) : Callback1 {

    /**
     * Stores the scope in third and scaleRef in fourth, which is where kind 7 reads them back.
     */
    constructor(clockState: MutableComposeState, clock: TransitionClock, scaleRef: t_2, scope: WorkScope) :
            this(clockState, clock, scope, scaleRef, 7) {

    }

    /**
     * Reorders the arguments into first toggle, second primary, third scope, fourth secondary, the
     * slots kind 3 reads.
     */
    constructor(scope: WorkScope, toggle: MutableComposeState, primary: IntState, secondary: IntState) :
            this(toggle, primary, scope, secondary, 3) {

    }

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val navController = first as NavigationController
                val handler = second as RouteHandler
                val scope = third as WorkScope
                val hostState = fourth as HostState
                val dest = p1 as Destination
                // Wraps the chosen destination with the controller and handler in a
                // DestinationAction and launches it in the captured scope together with the host
                // state.
                val action = DestinationAction(dest, navController, handler, 1)
                Launcher.launch(scope, null, l0_2(hostState, action, null, 2), 3)
                return pc.a0_2.a
            }

            1 -> {
                val session = first as TextFieldSession
                val controller = second as TextFieldController
                val inputService = third as InputService
                val options = fourth as TextInputOptions
                // Attaches a binding of the controller, input service and options to the session,
                // then returns a SessionDisposer holding that session for the caller to dispose.
                session.binding = SessionBinding(controller, inputService, options)
                return SessionDisposer(1, session)
            }

            2 -> {
                val state = first as TextFieldState
                val host = second as InputSessionHost
                val value = third as InputValue
                val options = fourth as InputOptions
                // Nothing starts while the field state is inactive; an EmptyDisposable is returned
                // either way.
                if (state.isActive()) {
                    val processor = state.processor
                    val primaryListener = state.primaryListener
                    val secondaryListener = state.secondaryListener
                    // The callback receives an empty holder because the session only exists after
                    // startInput returns; the holder is filled once the session is set on the
                    // host.
                    val sessionRef = w_2()
                    val callback = MergedCallback(processor, primaryListener, sessionRef, 11)
                    val service = host.service
                    service.startInput(value, options, callback, secondaryListener)
                    val session = InputSession(host, service)
                    host.currentSession.set(session)
                    sessionRef.a = session
                    state.session = session
                }
                return EmptyDisposable()
            }

            3 -> {
                val scope = third as WorkScope
                val toggle = first as MutableComposeState
                val primary = second as IntState
                val secondary = fourth as IntState
                val amount = p1 as Int
                // When toggle is true, amount goes straight to primary and a StateResetLambda is
                // launched on toggle; otherwise secondary gets amount * 5 mod 60, so 13 gives 65 %
                // 60 = 5.
                if (toggle.value as Boolean) {
                    primary.setInt(amount)
                    Launcher.launch(scope, null, StateResetLambda(toggle, null, 0), 3)
                } else {
                    secondary.setInt(amount * 5 % 60)
                }
                return pc.a0_2.a
            }

            4 -> {
                val navController = first as NavigationController
                val context = second as Context
                val openTerms = third as String
                val onAction = fourth as Callback0
                val builder = p1 as GraphBuilder
                // Registers eight routes, each with a StableLambda whose screen holds the nav
                // controller; Register1Route's screen also gets the context, and MainRoute's gets
                // the terms string and the action callback.
                GraphRoutes.addRoute(
                    builder,
                    SplashRoute::class,
                    StableLambda(-426149956, RouteScreen(navController, 7), true)
                )
                GraphRoutes.addRoute(
                    builder,
                    Register1Route::class,
                    StableLambda(-974994829, ContextRouteScreen(context, navController, 2), true)
                )
                GraphRoutes.addRoute(
                    builder,
                    Register2Route::class,
                    StableLambda(1217518964, RouteScreen(navController, 8), true)
                )
                GraphRoutes.addRoute(
                    builder,
                    Register3Route::class,
                    StableLambda(-884934539, RouteScreen(navController, 9), true)
                )
                GraphRoutes.addRoute(
                    builder,
                    Register4Route::class,
                    StableLambda(1307579254, RouteScreen(navController, 10), true)
                )
                GraphRoutes.addRoute(
                    builder,
                    MainRoute::class,
                    StableLambda(-794874249, MainRouteScreen(navController, openTerms, onAction, 2), true)
                )
                GraphRoutes.addRoute(
                    builder,
                    ComingSoonRoute::class,
                    StableLambda(1397639544, RouteScreen(navController, 11), true)
                )
                GraphRoutes.addRoute(
                    builder,
                    TermsRoute::class,
                    StableLambda(-704813959, RouteScreen(navController, 12), true)
                )
                return pc.a0_2.a
            }

            5 -> {
                val navigated = first as s_2
                val navigator = second as DestinationNavigator
                val node = third as RouteNode
                val args = fourth as Bundle?
                val entry = p1 as BackStackEntry
                // The flag is set before navigating, so it already reads true even if navigateTo
                // throws.
                navigated.a = true
                navigator.navigateTo(node, args, entry, EmptyItems.instance)
                return pc.a0_2.a
            }

            6 -> {
                val animatable = first as AnimatedValue
                val valueState = second as AnimationValueState
                val onUpdate = third as Callback1?
                val changed = fourth as s_2
                val step = p1 as AnimationStep
                // Copies the step into the animatable's state, then clamps the current value. If
                // clamping changed it, the clamped value goes into both value holders, onUpdate
                // runs, the step is cancelled and changed is set; otherwise only onUpdate runs.
                AnimationUtil.updateState(step, animatable.state)
                val current = step.currentValue
                val clamped = AnimatedValue.clamp(animatable, current.value)
                if (clamped != current.value) {
                    animatable.state.valueHolder.value = clamped
                    valueState.valueHolder.value = clamped
                    if (onUpdate != null) {
                        onUpdate.invoke(animatable)
                    }
                    step.cancel()
                    changed.a = true
                } else if (onUpdate != null) {
                    onUpdate.invoke(animatable)
                }
                return pc.a0_2.a
            }

            7 -> {
                val clockState: ComposeState = first as MutableComposeState
                val clock = second as TransitionClock
                val scaleRef = fourth as t_2
                val scope = third as WorkScope
                val frameTime = p1 as Long
                // Frame time comes from the clock state's inner value when one is set, otherwise
                // from the frame argument.
                val value = clockState.value as ComposeState?
                val time = if (value != null) (value.value as Number).toLong() else frameTime
                val startTime = clock.startTimeNanos
                val animations = clock.animations
                // Restarts the clock when no start time is set (Long.MIN_VALUE) or the stored
                // duration scale no longer matches the scope's; every entry is then flagged for
                // reset and the new scale is stored.
                if (startTime == Long.MIN_VALUE || scaleRef.a != AnimationUtil.durationScale(scope.coroutineContext)) {
                    clock.startTimeNanos = frameTime
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        (content[index] as TransitionEntry).needsReset = true
                    }
                    scaleRef.a = AnimationUtil.durationScale(scope.coroutineContext)
                }
                val scale = scaleRef.a
                // A zero scale skips playing: each entry jumps to its target value and stays
                // flagged for reset.
                if (scale == 0.0f) {
                    val content = animations.content
                    val size = animations.size
                    for (index in 0 until size) {
                        val entry = content[index] as TransitionEntry
                        val target = entry.animation.targetValue
                        entry.valueState.value = target
                        entry.needsReset = true
                    }
                } else {
                    // Play time is scaled by the current animation duration scale
                    val playTime = ((time - clock.startTimeNanos) / scale).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (index in 0 until size) {
                        val entry = content[index] as TransitionEntry
                        if (!entry.finished) {
                            entry.parent.pausedState.value = false
                            // A reset entry takes the current play time as its offset, so its
                            // elapsed time restarts at zero.
                            if (entry.needsReset) {
                                entry.needsReset = false
                                entry.offsetNanos = playTime
                            }
                            val elapsed = playTime - entry.offsetNanos
                            val current = entry.animation.valueAt(elapsed)
                            entry.valueState.value = current
                            entry.finished = entry.animation.isFinishedAt(elapsed)
                        }
                        // Finished entries are not sampled again; the clock stays running while
                        // any entry is unfinished.
                        if (!entry.finished) {
                            allFinished = false
                        }
                    }
                    clock.running.value = !allFinished
                }
                return pc.a0_2.a
            }

            else -> {
                val consumed = first as t_2
                val logic = second as ScrollLogic
                val target = third as ScrollTarget
                val stopCondition = fourth as StopCondition
                val step = p1 as AnimationStep
                // delta is how far the step's value has moved past what has already been consumed,
                // so a value of 30 with 10 consumed gives 20.
                val delta = (step.currentValue.value as Number).toFloat() - consumed.a
                if (!FloatChecks.isZero(delta)) {
                    // If scrollBy takes less than delta, say 15 of 20, the remainder of 5 is
                    // nonzero, so the step is cancelled and nothing is added to the consumed
                    // total.
                    if (!FloatChecks.isZero(delta - logic.scrollBy(target, delta))) {
                        step.cancel()
                        return pc.a0_2.a
                    }
                    consumed.a += delta
                }
                // After each step the stop condition sees the running consumed total and can end
                // the animation.
                if (stopCondition.invoke(consumed.a) as Boolean) {
                    step.cancel()
                }
                return pc.a0_2.a
            }
        }
    }
}
