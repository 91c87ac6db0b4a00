/*
 * Runs one stored UI action, chosen by the integer kind, against the target object, which each
 * branch casts to the type it expects, so a kind paired with the wrong target fails with a cast
 * error. Most branches call a single view-model or navigation method. Others update a state flow
 * with a compareAndSet retry loop that rereads the current value until its copy is stored without
 * a concurrent write slipping in between. Branches 12, 15 and 22 check the state first, update it,
 * then launch the save or resend in the view model's scope with the snapshot read before that
 * update.
 */
package app.calendar

import androidx.compose.ui.node.LayoutNode
import androidx.lifecycle.viewModelScope
import app.auth.signup.GoogleSignInState
import app.auth.signup.GoogleSignInViewModel
import app.auth.signup.NameFormState
import app.auth.signup.NameViewModel
import app.auth.signup.OtpUiState
import app.auth.signup.PhoneInputViewModel
import app.auth.signup.PhoneUiState
import app.auth.signup.PhoneVerifyViewModel
import app.navigation.NavigationHelper
import app.plandetail.PlanDetailState
import app.plandetail.PlanDetailViewModel
import app.plans.PlanListViewModel
import app.profile.ProfileUiState
import app.profile.ProfileViewModel
import app.navigation.actions.CalendarViewModel
import kotlinx.coroutines.launch

class DelegatedAction(
    private val kind: Int,
    private val target: Any?
)  : () -> Any? {
    /**
     * Every branch returns Unit except 13, which returns the target's u0() result, and 14, which
     * returns either a value or null.
     */
    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val flow = (this.target as GroupViewModel).state
                while (true) {
                    val value = flow.value
                    val currentState = (value as GroupDetailUiState)
                    // The selected day advances by one but never past the member count, e.g. day 5
                    // of 7 becomes 6, while day 7 of 7 stays 7.
                    val day = (currentState.selectedDay + 1).let { next ->
                        val members = currentState.getMemberCount()
                        if (next > members) { members } else { next }
                    }
                    // If another writer replaced the state after it was read, compareAndSet fails
                    // and the loop retries with the fresh value, so that other write is not
                    // overwritten.
                    if (flow.compareAndSet(value, run {
                        currentState.copy(selectedDay = day)
                    })) {
                        break
                    }
                }
                return Unit
            }
            // Kinds 1 and 2 share the same reload, as do 3/4 and 10/11 below.
            1, 2 -> { (this.target as GroupViewModel).load(); return Unit }
            3, 4 -> { (this.target as PlanViewModel).load(); return Unit }
            5 -> { (this.target as NavigationHelper).goBack(); return Unit }
            6 -> {
                val flow = (this.target as PlanDetailViewModel).uiState
                while (true) {
                    val value = flow.value
                    val currentState = value as PlanDetailState
                    // Only showForm changes; every other field of the plan detail state is kept.
                    if (flow.compareAndSet(value, currentState.copy(showForm = false))) {
                        break
                    }
                }
                return Unit
            }
            7 -> { (this.target as PlanDetailViewModel).loadPlan(); return Unit }
            8 -> {
                val flow = (this.target as PlanDetailViewModel).uiState
                while (true) {
                    val value = flow.value
                    val currentState = value as PlanDetailState
                    // Reopening the form also resets busy and success, so a form opened after a
                    // submission starts with both flags false.
                    if (flow.compareAndSet(value, currentState.copy(showForm = true, busy = false, success = false))) {
                        break
                    }
                }
                return Unit
            }
            9 -> {
                val viewModel = (this.target as PlanDetailViewModel)
                // register is handed to submit as the work to run; this branch does not call it
                // directly.
                viewModel.submit { viewModel.register() }
                return Unit
            }
            10, 11 -> { (this.target as PlanListViewModel).load(); return Unit }
            12 -> {
                val viewModel = (this.target as ProfileViewModel)
                val flow = viewModel.mutableState
                val value = flow.value as ProfileUiState
                // A save already in progress makes this branch a no-op, so repeated taps do not
                // start a second save.
                if (!value.saving) {
                    while (true) {
                        val currentValue = flow.value
                        val currentState = currentValue as ProfileUiState
                        if (flow.compareAndSet(currentValue, currentState.copy(saving = true, error = null))) {
                            break
                        }
                    }
                    // saveProfile receives value, the state read before saving was set, so it
                    // still holds saving = false and the old error.
                    viewModel.viewModelScope.launch { viewModel.saveProfile(value) }
                }
                return Unit
            }
            13 -> { return (this.target as p0.e_2).u0() }
            14 -> {
                val view = (this.target as android.view.View)
                val apiLevel = android.os.Build.VERSION.SDK_INT
                // Each call is gated by SDK_INT: the first runs only on API 30 and above, the
                // session lookup only on 29 and above. Below 29 the branch always returns null, as
                // it also does when no session is found.
                if (apiLevel >= 30) {
                    b4.f_2.f(view)
                }
                if (apiLevel >= 29) {
                    val session = c6.y_2.a(view)
                    if (session != null) {
                        return r2.a_2(session, view)
                    }
                }
                return null
            }
            15 -> {
                val viewModel = (this.target as PhoneVerifyViewModel)
                val flow = viewModel.state
                val value = flow.value as OtpUiState
                // A resend is allowed only after the countdown is exactly 0 and while neither a
                // resend nor a verification is running; otherwise nothing happens.
                if (value.secondsLeft == 0 && !value.resending && !value.verifying) {
                    while (true) {
                        val currentValue = flow.value
                        val currentState = (currentValue as OtpUiState)
                        // Only error and message are cleared here, and resendCode receives the
                        // snapshot taken before this clear.
                        if (flow.compareAndSet(currentValue, currentState.copy(error = null, message = null))) {
                            break
                        }
                    }
                    viewModel.viewModelScope.launch { viewModel.resendCode(value) }
                }
                return Unit
            }
            16 -> { (this.target as PhoneVerifyViewModel).submitCode(); return Unit }
            17 -> {
                val flow = (this.target as PhoneInputViewModel).state
                while (true) {
                    val value = flow.value
                    val currentState = value as PhoneUiState
                    // The error is dismissed and loading is cleared in one atomic update.
                    if (flow.compareAndSet(value, currentState.copy(error = null, loading = false))) {
                        break
                    }
                }
                return Unit
            }
            18, 19 -> {
                val flow = (this.target as GoogleSignInViewModel).state
                while (true) {
                    val value = flow.value
                    val currentState = (value as GoogleSignInState)
                    // Kinds 18 and 19 both only clear blocked.
                    if (flow.compareAndSet(value, currentState.copy(blocked = false))) {
                        break
                    }
                }
                return Unit
            }
            20 -> { (this.target as PhoneInputViewModel).requestCode(); return Unit }
            21, 23 -> { (this.target as NameViewModel).submitName(); return Unit }
            22 -> {
                val viewModel = (this.target as NameViewModel)
                val flow = viewModel.state
                val value = flow.value as NameFormState
                if (!value.saving) {
                    // When both names are blank, the form goes to submitName instead of being
                    // saved, and saving is left untouched.
                    if (value.firstName.isBlank() && value.lastName.isBlank()) {
                        viewModel.submitName()
                    } else {
                        while (true) {
                            val currentValue = flow.value
                            val currentState = (currentValue as NameFormState)
                            if (flow.compareAndSet(currentValue, currentState.copy(saving = true, error = null))) {
                                break
                            }
                        }
                        // saveName receives the snapshot taken before saving was set to true.
                        viewModel.viewModelScope.launch { viewModel.saveName(value) }
                    }
                }
                return Unit
            }
            24 -> {
                // With no active target, every pending focus event node gets Inactive. Otherwise
                // the active target's ancestors get their states from the walk below, and the rest
                // get Inactive. Afterwards b() is called on both sets and manager.e is reset to
                // false.
                val manager = (this.target as t1.g_2)
                val focusTargets = manager.c
                val focusEvents = manager.d
                val owner = manager.a
                val activeTarget = owner.h
                val inactive = t1.s_2.Inactive
                if (activeTarget == null) {
                    // Every pending focus event node becomes inactive.
                    val elements = focusEvents.b
                    val metadata = focusEvents.a
                    // Metadata groups 0..size-2 are scanned; a slot byte below 128 marks an
                    // occupied slot whose element sits at index*8 + j.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // A group whose eight bytes all have the high bit set is skipped, so
                            // none of its elements is touched.
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                // count is 8 for every group before lastIndex and 7 for lastIndex
                                // itself, because index - lastIndex stays negative until then. For
                                // example, with a metadata size of 3, group 0 covers elements 0..7
                                // and group 1 covers elements 8..14.
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(index shl 3) + j] as t1.e_2).I(inactive)
                                    }
                                    // Shifting moves to the next slot's byte, lowest byte first.
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                } else if (activeTarget.n) {
                    // Q0 runs on the active target only when focusTargets.c accepts it, and it
                    // runs before the target's P0 state is read.
                    if (focusTargets.c(activeTarget)) {
                        activeTarget.Q0()
                    }
                    val focusState = activeTarget.P0()
                    // The ancestor walk requires an attached node; otherwise k2.a_2.b is called
                    // with this message before the walk starts.
                    if (!activeTarget.a.n) {
                        k2.a_2.b("visitAncestors called on an unattached node")
                    }
                    // Walk up from the active target; only the nearest focus target passes its own state on.
                    var node: o1.q_2? = activeTarget.a
                    var layoutNode: LayoutNode? = n2.f_2.x(activeTarget)
                    var focusTargetCount = 0
                    while (layoutNode != null) {
                        // A layout node is scanned only if its E.f.d mask shares a bit with
                        // 0x1400. Either way, the walk then moves to its parent t() and restarts
                        // at that parent's E.e node.
                        if ((layoutNode.E.f.d and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.c
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        focusTargetCount++
                                    }
                                    if (node is t1.e_2 && focusEvents.c(node)) {
                                        // focusTargetCount counts the 0x400 nodes seen so far,
                                        // including the current one. At 0 or 1 the node gets the
                                        // active target's own state; from the second 0x400 node
                                        // upward it gets ActiveParent.
                                        if (focusTargetCount <= 1) {
                                            node.I(focusState)
                                        } else {
                                            node.I(t1.s_2.ActiveParent)
                                        }
                                        focusEvents.l(node)
                                    }
                                }
                                node = node.e
                            }
                        }
                        layoutNode = layoutNode.t()
                        node = layoutNode?.E?.e
                    }
                    // Remaining focus event nodes are not ancestors of the active target.
                    val elements = focusEvents.b
                    val metadata = focusEvents.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            // This second sweep repeats the group scan above for whatever
                            // focusEvents still holds after the walk.
                            if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    if ((slot and 0xffL) < 128L) {
                                        (elements[(index shl 3) + j] as t1.e_2).I(inactive)
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                }
                // owner.c() runs when there is no active target or when owner.c reports Inactive.
                if (owner.h == null || owner.c.P0() == inactive) {
                    owner.c()
                }
                focusTargets.b()
                focusEvents.b()
                manager.e = false
                return Unit
            }
            25, 26 -> { (this.target as NavigationHelper).goBack(); return Unit }
            // Kinds 27 and 28 step the calendar back and forward; every other kind, including
            // negatives and 29 upward, goes to today.
            27 -> { (this.target as CalendarViewModel).previous(); return Unit }
            28 -> { (this.target as CalendarViewModel).next(); return Unit }
            else -> { (this.target as CalendarViewModel).goToday(); return Unit }
        }
    }
}
