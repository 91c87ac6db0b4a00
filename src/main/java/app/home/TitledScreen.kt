/*
 * Shows a placeholder for a feature that has no screen yet: the title from titleRes, a fixed
 * coming-soon line and a full-width back button that calls onNavigate. The 16 dp spacing combined
 * with CenterVertically keeps the three items together in the middle of the screen rather than
 * spread over its height.
 */
package app.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.jobs.TextButton
import ir.quatalix.R

/** A feature that is not in the app yet: its title, the coming-soon line, and a way back. */
@Composable
fun TitledScreen(titleRes: Int, onNavigate: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(titleRes), style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.coming_soon))
        TextButton(label = stringResource(R.string.back), onClick = onNavigate)
    }
}
