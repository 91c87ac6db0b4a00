/*
 * Renders the plan detail page: a header above a loading view, an error view or a scrollable body,
 * picked from the plan and the registration state. The state is read from a MutableState the
 * caller owns, so any write to that holder recomposes the screen. Whether the plan is null decides
 * between loading and error, and once a plan exists the body is shown whatever the loading flag
 * says. Inside the body, RegistrationState picks one step composable, and for NOT_REGISTERED the
 * showForm flag then picks the form or the plan summary. Navigation and refresh go out through the
 * caller's callbacks, while opening and closing the form go to the view model.
 */
package app.plandetail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.ErrorView
import components.LoadingView
import components.ScreenHeader
import ir.quatalix.R
import ir.quatalix.app.core.network.PlanDetailDto

@Composable
fun PlanDetailScreen(
    plan: PlanDetailDto?,
    onSubmit: () -> Unit,
    uiStateHolder: MutableState<PlanDetailState>,
    viewModel: PlanDetailViewModel,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onStepSelect: (String) -> Unit,
    onEdit: () -> Unit,
    scrollState: ScrollState,
    status: String
) {
    // The delegated read subscribes this composable to every change of the PlanDetailState held by
    // uiStateHolder.
    val uiState by uiStateHolder
    // Scaffold's inner padding is applied first, then imePadding keeps the column above the
    // on-screen keyboard.
    Scaffold { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).imePadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ScreenHeader(
                title = plan?.planTitle.orEmpty(),
                subtitle = when (uiState.registrationState) {
                    RegistrationState.NOT_REGISTERED ->
                        if (uiState.showForm) stringResource(R.string.reg_form_title) else null
                    RegistrationState.GRACE_PERIOD -> stringResource(R.string.plan_step_edit)
                    RegistrationState.PENDING_APPROVAL -> stringResource(R.string.plan_step_pending)
                    RegistrationState.APPROVED -> stringResource(R.string.plan_step_started)
                },
                // While the form is shown, back closes the form instead of leaving the screen.
                onBack = if (uiState.showForm) viewModel::hideForm else onCancel
            )
            // Example: a null plan with loading true shows the loading view, a null plan with
            // loading false shows the error, and a non-null plan skips both even while loading is
            // set.
            if (plan == null && uiState.loading) {
                LoadingView(null)
            } else if (plan == null) {
                // Retry here calls the onRetry callback.
                ErrorView(null, onRetry, null)
            } else {
                // weight(1f) gives the body the height left under the header, so verticalScroll
                // has a bounded viewport; the hoisted scrollState keeps the scroll position across
                // recompositions.
                Column(
                    modifier = Modifier.weight(1f).verticalScroll(scrollState).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(14.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    when (uiState.registrationState) {
                        RegistrationState.NOT_REGISTERED -> {
                            if (uiState.showForm) {
                                PlanRegistrationFormStep(
                                    uiState = uiState,
                                    viewModel = viewModel
                                )
                            } else {
                                // Its submit action calls viewModel.startRegistration rather than
                                // this screen's onSubmit parameter.
                                PlanApprovedStep(
                                    plan = plan,
                                    onStepSelect = onStepSelect,
                                    onSubmit = viewModel::startRegistration
                                )
                            }
                        }

                        RegistrationState.GRACE_PERIOD ->
                            PlanEditFormStep(
                                uiState = uiState,
                                plan = plan,
                                viewModel = viewModel
                            )

                        // The pending step reuses onRetry for its refresh action and sends its
                        // edit action to onSubmit, not to onEdit.
                        RegistrationState.PENDING_APPROVAL ->
                            PlanPendingStep(
                                status = status,
                                onRefresh = onRetry,
                                onEdit = onSubmit
                            )

                        RegistrationState.APPROVED ->
                            PlanActiveStep(uiState, plan, onEdit = onEdit)
                    }
                }
            }
        }
    }
}
