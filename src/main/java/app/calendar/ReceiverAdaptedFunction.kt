/*
 * Adapts a bound receiver into a two-argument callback whose kind chooses the body. Kind 0 stores
 * two ints into a copy of the current ReminderSettings in the receiver's store, then asks its
 * scheduler to schedule. Every other kind handles a focus change on a PlanViewModel. It ignores
 * detached models and unchanged focus, notifies the focus listener, pins or releases a handle and
 * its bounds reporting, and invalidates the model. Finally it emits Focus and Unfocus interactions
 * to the interaction source.
 */
package app.calendar

import async.CoroutineKt
import app.menu.ActionDispatcher
import focus.SourceResponse
import app.calendar.PlanViewModel
import callbacks.Callback2
import interaction.Focus
import interaction.Unfocus
import app.alriren.StateMachineLambda
import node.ViewModelStore
import app.data.ReminderSettings
import app.calendar.PdfShareCoroutine

class ReceiverAdaptedFunction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    @JvmField val kind: Int
) : kotlin.jvm.internal.j(
    arity,
    flags,
    owner,
    receiver,
    name,
    signature
), Callback2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val firstValue = (p1 as Number).toInt()
                val secondValue = (p2 as Number).toInt()
                val viewModel = receiver as ReminderViewModel
                val store = viewModel.store
                // p1 and p2 must be Numbers and are narrowed to Int before going into the copy of
                // the current settings. The store is updated before schedule is called.
                store.update(
                    ReminderSettings.copy(
                        store.state.flow.value as ReminderSettings,
                        false,
                        firstValue,
                        secondValue,
                        1
                    )
                )
                viewModel.scheduler.schedule()
                return Unit
            }
            else -> {
                val before = p1 as SourceResponse
                val after = p2 as SourceResponse
                val viewModel = receiver as PlanViewModel
                // Detached models, and calls where focus did not change, return before any side
                // effect, so repeated events with the same focus state do nothing.
                if (!viewModel.attached) {
                    return Unit
                }
                val now = after.isFocused()
                if (now == before.isFocused()) {
                    return Unit
                }

                val crossed = viewModel.focusListener
                if (crossed != null) {
                    crossed.invoke(now)
                }
                var job: PdfShareCoroutine?
                if (now) {
                    // On gaining focus, a coroutine is launched in the model's scope. The value
                    // that observe leaves in the token then becomes pinHandle, and it is acquired
                    // first if it is not null.
                    CoroutineKt.launch(viewModel.coroutineScope(), null, StateMachineLambda(viewModel, null, 24), 3)
                    val token = kotlin.jvm.internal.w_2()
                    ViewModelStore.observe(viewModel, ActionDispatcher(17, token, viewModel))
                    job = token.a as PdfShareCoroutine?
                    if (job != null) {
                        job.acquire()
                    } else {
                        job = null
                    }
                    viewModel.pinHandle = job
                    val signedOutUser = viewModel.layoutCoordinates
                    if (signedOutUser != null) {
                        // Bounds are reported only when layoutCoordinates exists and its tail is
                        // attached. On losing focus, the observer gets null instead.
                        if (signedOutUser.tail().attached) {
                            val sync = viewModel.boundsObserver()
                            if (sync != null) {
                                sync.onPositioned(viewModel.layoutCoordinates)
                            }
                        }
                    }
                } else {
                    // Releases the handle taken when focus was gained, so each acquire has one
                    // matching release. Clearing pinHandle stops later code from releasing it
                    // again.
                    job = viewModel.pinHandle
                    if (job != null) {
                        job.release()
                    }
                    viewModel.pinHandle = null
                    val sync = viewModel.boundsObserver()
                    if (sync != null) {
                        sync.onPositioned(null)
                    }
                }
                ViewModelStore.invalidate(viewModel)
                val user = viewModel.interactionSource
                if (user == null) {
                    return Unit
                }

                // A new Focus replaces any earlier one, which is first closed with an Unfocus, so
                // at most one focus interaction is open. Losing focus only closes the open one.
                if (now) {
                    val old = viewModel.focusInteraction
                    if (old != null) {
                        viewModel.emit(user, Unfocus(old))
                        viewModel.focusInteraction = null
                    }
                    val h = Focus()
                    viewModel.emit(user, h)
                    viewModel.focusInteraction = h
                } else {
                    val old = viewModel.focusInteraction
                    if (old != null) {
                        viewModel.emit(user, Unfocus(old))
                        viewModel.focusInteraction = null
                    }
                }
                return Unit
            }
        }
    }
}
