package intro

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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.quatalix.R

/** One page of the first-run intro: a title and a line about a part of the app. */
data class IntroPageData(val titleRes: Int, val textRes: Int)

val introPages: List<IntroPageData> = listOf(
    IntroPageData(R.string.intro_plans_title, R.string.intro_plans_text),
    IntroPageData(R.string.intro_library_title, R.string.intro_library_text),
    IntroPageData(R.string.intro_reminders_title, R.string.intro_reminders_text),
)

@Composable
fun IntroPage(page: IntroPageData) {
    Column(
        modifier = Modifier.fillMaxSize().padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(page.titleRes), style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Text(stringResource(page.textRes), style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
    }
}
