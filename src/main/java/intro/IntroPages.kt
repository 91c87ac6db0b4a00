/*
 * The first-run intro: a fixed list of pages and the screen that shows them. IntroScreen runs a
 * HorizontalPager over introPages, drawing each page with IntroPage, and keeps a dot row and a
 * primary button in step with the pager's current page. A last-page flag hides Skip and turns the
 * button into a start button; Skip and start both call the same onClick. The page count comes only
 * from introPages.size, so adding a page updates the pager, the dots and the last-page check
 * together.
 */
package intro

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.draw.clip
import app.jobs.PrimaryButton
import app.theme.LocalAppColors
import kotlinx.coroutines.launch
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ir.quatalix.R

/** One page of the first-run intro: a title and a line about a part of the app. */
data class IntroPageData(val titleRes: Int, val textRes: Int)

/**
 * Pager order follows this list; its last entry is the page where Skip disappears and the button
 * reads start.
 */
val introPages: List<IntroPageData> = listOf(
    IntroPageData(R.string.intro_plans_title, R.string.intro_plans_text),
    IntroPageData(R.string.intro_library_title, R.string.intro_library_text),
    IntroPageData(R.string.intro_reminders_title, R.string.intro_reminders_text),
)

/**
 * Centres the title and text both ways, with 16dp between them.
 */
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

/**
 * The first-run intro over the whole screen (the compiled pager body, TermsScreenLambda case 1):
 * Skip, the pages, one dot each, and a button that advances or, on the last page, ends it.
 */
@Composable
fun IntroScreen(onClick: () -> Unit) {
    // The count lambda reads introPages.size, so the pager's page count follows the list.
    val pagerState = rememberPagerState { introPages.size }
    // Tied to this composition; taps use it to run the suspending animateScrollToPage.
    val scope = rememberCoroutineScope()
    // Recomputed on each recomposition from currentPage; with three pages it is true only when
    // currentPage is 2.
    val flag = pagerState.currentPage == introPages.size - 1
    Surface(Modifier.fillMaxSize()) {
        Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
            // The bar keeps its 56dp height when Skip is hidden, so the pager does not move up on
            // the last page.
            Box(
                modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                if (!flag) {
                    TextButton(onClick = onClick) { Text(text = stringResource(R.string.intro_skip)) }
                }
            }
            // weight(1f) gives the pager all the height left between the top bar and the bottom
            // controls.
            HorizontalPager(state = pagerState, modifier = Modifier.weight(1f)) { page ->
                IntroPage(introPages[page])
            }
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                    // One dot per page, so the dot count matches the pager.
                    for (index in introPages.indices) {
                        val selected = index == pagerState.currentPage
                        // The selected dot grows to 24dp and the others stay at 8dp, with the
                        // change animated when the page changes.
                        val dotWidth by animateDpAsState(if (selected) 24.dp else 8.dp)
                        // Tapping a dot animates the pager to that page.
                        Box(
                            modifier = Modifier
                                .size(width = dotWidth, height = 8.dp)
                                .clip(CircleShape)
                                .background(if (selected) MaterialTheme.colorScheme.primary else LocalAppColors.current.outline)
                                .clickable { scope.launch { pagerState.animateScrollToPage(index) } },
                        )
                    }
                }
                // currentPage + 1 never goes past the last index, because on the last page the
                // flag calls onClick instead of scrolling.
                PrimaryButton(
                    text = stringResource(if (flag) R.string.intro_start else R.string.intro_next),
                    onClick = {
                        if (flag) onClick() else scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                    },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
