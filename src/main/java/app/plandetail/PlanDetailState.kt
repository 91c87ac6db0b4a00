/*
 * Holds one immutable snapshot of the plan detail screen: load flags, the fetched plan and
 * registration, form fields with their error flags, a busy flag, the grace countdown and a
 * one-shot message.
 */
package app.plandetail

import ir.quatalix.app.core.network.PlanDetailDto
import ir.quatalix.app.core.network.RegistrationStatusDto
import app.content2.StringResource

/** UI state of the plan detail screen. */
data class PlanDetailState(
    val loading: Boolean,
    val failed: Boolean,
    val plan: PlanDetailDto?,
    val registration: RegistrationStatusDto?,
    val showForm: Boolean,
    val name: String,
    val wish: String,
    val nameError: Boolean,
    val wishError: Boolean,
    val busy: Boolean,
    val secondsLeft: Long,
    val message: StringResource?,
) {
    /**
     * Derived on every read from registration; a null registration, a null status or any
     * unrecognised string yields NOT_REGISTERED.
     */
    val registrationState: RegistrationState
        get() = when (registration?.status) {
            "Approved" -> RegistrationState.APPROVED
            "PendingApproval" -> RegistrationState.PENDING_APPROVAL
            "GracePeriod" -> RegistrationState.GRACE_PERIOD
            else -> RegistrationState.NOT_REGISTERED
        }
}
