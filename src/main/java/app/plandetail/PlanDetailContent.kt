/*
 * Lays out the plan registration fields in a start-aligned column with 12 dp between children,
 * passing the screen state and view model straight through to PlanRegistrationFields.
 */
package app.plandetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PlanDetailContent(uiState: PlanDetailState, viewModel: PlanDetailViewModel) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        PlanRegistrationFields(uiState, viewModel)
    }
}
