/*
 * Renders the channel feed from the view model's uiState, with a header switch that flips push
 * delivery through togglePush. The loading bar and retry screen appear only while no posts are
 * listed, so a later page that is loading or has failed keeps the current list on screen. Posts go
 * into a lazy list with a date chip each time the local calendar day changes between consecutive
 * posts. A derived reachedEnd flag, together with the item count, calls load() when the last item
 * is visible, more posts exist and no load is running.
 */
package app.channel

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.content2.PersianDateFormat
import app.jobs.ChoiceButton
import app.jobs.ErrorRetry
import app.jobs.LoadingBar
import app.jobs.SectionText
import app.jobs.TitledCard
import app.jobs.localizeDigits
import app.messages.DateGroup
import app.theme.AppTheme
import app.theme.LocalAppColors
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import ir.quatalix.R
import ir.quatalix.app.core.network.ChannelPostDto
import java.time.OffsetDateTime
import kotlinx.coroutines.launch
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun ChannelScreen(
    onBack: () -> Unit,
    onOpenLink: (String) -> Unit,
    viewModel: ChannelViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val enabled by viewModel.pushEnabled.collectAsState()
    val listState = rememberLazyListState()
    // Derived so that scrolling recomposes only when this boolean flips. With 12 list entries
    // (headers plus posts), it is true once index 11 is visible. With no items, lastVisible
    // defaults to 0, and 0 >= -1 makes it true.
    val reachedEnd by remember {
        derivedStateOf {
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
            lastVisible >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // Keyed on the item count as well as reachedEnd, so a short page that leaves the end still
    // visible asks for the next page. The flags are read from uiState.value so they are current
    // when the effect runs.
    LaunchedEffect(reachedEnd, state.items.size) {
        val current = viewModel.uiState.value
        if (reachedEnd && current.hasMore && !current.loading) viewModel.load()
    }
    val zone = java.time.ZoneId.systemDefault()
    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background),
    ) {
        TitledCard(
            title = stringResource(R.string.channel_title),
            modifier = Modifier,
            subtitle = stringResource(R.string.channel_subtitle),
            onBack = onBack,
        ) {
            // checked follows the pushEnabled flow only. A tap sets nothing locally, so the switch
            // moves only when the flow emits. The launch is needed because togglePush suspends.
            Switch(
                checked = enabled,
                onCheckedChange = { viewModel.viewModelScope.launch { togglePush(viewModel) } },
            )
        }
        when {
            // Loading is tested before failure. A retry that is running therefore shows the bar
            // instead of the error.
            state.loading && state.items.isEmpty() -> LoadingBar()
            state.failed && state.items.isEmpty() -> ErrorRetry(onRetry = viewModel::load)
            // Reached only when nothing is loading and nothing failed, that is, after a load that
            // returned no posts.
            state.items.isEmpty() ->
                SectionText(stringResource(R.string.channel_empty))
            else ->
                LazyColumn(
                    Modifier.weight(1f),
                    state = listState,
                    contentPadding = PaddingValues(12.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    // lastDate changes while the list content is built, not while items compose.
                    // Only adjacent posts share a header: days A, A, B give header A, two posts,
                    // then header B and one post.
                    var lastDate: java.time.LocalDate? = null
                    state.items.forEach { post ->
                        val date =
                            OffsetDateTime
                                .parse(post.createdAt)
                                .atZoneSameInstant(zone)
                                .toLocalDate()
                        if (date != lastDate) {
                            item { DateHeader(date) }
                            lastDate = date
                        }
                        item { ChannelPostItem(post, onOpenLink) }
                    }
                }
        }
    }
}

@Composable
private fun DateHeader(date: java.time.LocalDate) {
    val zone = java.time.ZoneId.systemDefault()
    // The date goes to start-of-day millis and back in the same zone, so it yields the same day,
    // which is then compared with today. A date one day before today gives YESTERDAY.
    val timestamp = date.atStartOfDay(zone).toInstant().toEpochMilli()
    val today = java.time.LocalDate.now(zone)
    val placement =
        when (java.time.Instant.ofEpochMilli(timestamp).atZone(zone).toLocalDate()) {
            today -> DateGroup.TODAY
            today.minusDays(1) -> DateGroup.YESTERDAY
            else -> DateGroup.OLDER
        }
    val dateText =
        when (placement) {
            DateGroup.TODAY -> stringResource(R.string.channel_today)
            DateGroup.YESTERDAY -> stringResource(R.string.channel_yesterday)
            // Only dates older than yesterday are written out in full, in the current layout
            // style.
            DateGroup.OLDER ->
                PersianDateFormat.formatLongDate(date, AppTheme.localLayoutStyle.current)
        }
    Box(
        Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            dateText,
            Modifier
                .clip(CircleShape)
                .background(LocalAppColors.current.dateChip)
                .padding(horizontal = 12.dp, vertical = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

@Composable
private fun ChannelPostItem(
    dto: ChannelPostDto,
    onOpenLink: (String) -> Unit,
) {
    val context = LocalContext.current
    // A blank URL counts as absent, so no image slot is drawn.
    val mediaUrl = dto.mediaUrl?.takeIf { it.isNotBlank() }
    val timeText =
        OffsetDateTime
            .parse(dto.createdAt)
            .atZoneSameInstant(java.time.ZoneId.systemDefault())
            .format(java.time.format.DateTimeFormatter.ofPattern("HH:mm"))
    val localizedTime = localizeDigits(timeText)
    Surface(
        Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
        border = BorderStroke(1.dp, LocalAppColors.current.cardBorder),
    ) {
        Column(Modifier.padding(12.dp)) {
            if (mediaUrl != null) {
                AsyncImage(
                    model = ImageRequest.Builder(context).data(mediaUrl).crossfade(true).build(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            val localText = dto.text
            if (localText != null) Text(localText)
            val localButtonText = dto.buttonText
            val link = dto.buttonLink
            // The button is shown only when both its label and link exist. A tap hands the link to
            // onOpenLink.
            if (localButtonText != null && link != null) {
                ChoiceButton(localButtonText, false) { onOpenLink(link) }
            }
            Text(localizedTime)
        }
    }
}
