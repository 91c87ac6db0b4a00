/*
 * Shows the splash screen's logo, brand name and a small spinner, and sends the user on once
 * SplashViewModel's signedIn value settles on true or false. The value is collected as Compose
 * state, and a LaunchedEffect keyed on it runs the matching callback, while null leaves the screen
 * waiting. The layout never depends on the decision, so the same content stays up until the
 * caller's navigation replaces it.
 */
package app.features

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.splash.SplashViewModel
import ir.quatalix.R

/**
 * The splash route: the logo while [SplashViewModel] decides, then Main through [contactClick] with
 * a stored session, or the first sign-up step through [ctaClick] without one.
 */
@Composable
fun FeatureScreen(
    contactClick: () -> Unit,
    ctaClick: () -> Unit,
    viewModel: SplashViewModel = hiltViewModel(),
) {
    // collectAsState without an initial value starts from the flow's current value, so a decision
    // already made when the screen first composes is acted on in the first effect run.
    val signedIn by viewModel.signedIn.collectAsState()
    // Keyed on the decision, so each way is taken once, when it is known.
    LaunchedEffect(signedIn) {
        // Null means undecided: the effect still runs for it but does nothing, and when the value
        // later turns true or false the key changes and the effect restarts to navigate.
        when (signedIn) {
            true -> contactClick()
            false -> ctaClick()
            null -> Unit
        }
    }
    Box(
        modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // With a null contentDescription, accessibility services skip the logo and read the
            // brand name below it instead.
            Image(
                painter = painterResource(R.drawable.img_logo),
                contentDescription = null,
                modifier = Modifier.size(96.dp).clip(CircleShape),
            )
            Text(
                text = stringResource(R.string.brand_name),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineSmall,
            )
            // The spinner is fixed at 24 dp with a 2 dp stroke, so it stays small under the 96 dp
            // logo.
            CircularProgressIndicator(modifier = Modifier.size(24.dp), strokeWidth = 2.dp)
        }
    }
}
