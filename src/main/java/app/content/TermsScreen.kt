/*
 * Shows the terms page from the view model's nullable terms flow. While the terms are null, the
 * title card shows the string resource and LoadingBar stands in for the body. Once the terms
 * arrive, their own title and body replace both.
 */
package app.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.jobs.LoadingBar
import app.jobs.TitledCard
import ir.quatalix.R

/**
 * The terms page: its title over its body, back through [onNavigate]; the loading bar shows until
 * the terms (cached or fetched) arrive.
 */
@Composable
fun TermsScreen(
    onNavigate: () -> Unit,
    viewModel: TermsViewModel = hiltViewModel(),
) {
    val terms by viewModel.termsFlow.collectAsState()
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        // The heading can change once the data loads: it shows the resource title first, then the
        // title carried by the terms.
        TitledCard(title = terms?.title ?: stringResource(R.string.terms_title), onBack = onNavigate)
        val current = terms
        if (current == null) {
            LoadingBar()
        } else {
            // The Text itself scrolls. navigationBarsPadding and the 16 dp padding come after
            // verticalScroll, so they sit inside the scrolled content, and the end of the body
            // clears the navigation bar once scrolled to the bottom.
            Text(
                text = current.body,
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .navigationBarsPadding()
                    .padding(16.dp),
                lineHeight = 24.sp,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
