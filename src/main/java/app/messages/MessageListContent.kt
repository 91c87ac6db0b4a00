package app.messages

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.LocalAppColors
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import ir.quatalix.app.core.network.MessageDto

/** Where a date falls from today's point of view, for the day headers and time stamps. */
enum class DateGroup { TODAY, YESTERDAY, OLDER }

/**
 * Scrolls to the oldest unread message once the list shows it, then marks the scroll handled; with
 * no unread message there is nothing to scroll to and it is handled at once.
 */
suspend fun scrollToTarget(
    listState: LazyListState,
    state: State<MessagesUiState>,
    scrollHandled: MutableState<Boolean>,
) {
    val target = state.value.firstUnreadId
    val index = if (target == null) -1 else state.value.messages.indexOfFirst { it.id == target }
    if (index >= 0) listState.scrollToItem(index)
    scrollHandled.value = true
}

/** True while the last item is shown; an empty list counts as not at the end. */
fun isAtListEnd(listState: LazyListState): Boolean {
    val info = listState.layoutInfo
    val last = info.visibleItemsInfo.lastOrNull() ?: return false
    return last.index >= info.totalItemsCount - 1
}

/** Asks for the next older page once the end is reached, but not before the first scroll is done. */
fun loadMoreIfNeeded(
    viewModel: MessagesViewModel,
    reachedEnd: State<Boolean>,
    scrollHandled: State<Boolean>,
) {
    if (reachedEnd.value && scrollHandled.value) viewModel.loadMore()
}

/** One item per message, keyed by id; the oldest unread one has the new-messages divider above it. */
fun LazyListScope.messageListItems(state: State<MessagesUiState>, onOpenLink: (String) -> Unit) {
    val firstUnreadId = state.value.firstUnreadId
    items(state.value.messages, key = { it.id }) { dto ->
        Column {
            if (dto.id == firstUnreadId) MessagesDivider()
            MessageItem(dto, onOpenLink)
        }
    }
}

/**
 * A message card's content: the type's icon, title and time, the body, the optional image and the
 * optional button, which opens the message's link.
 */
@Composable
fun MessageCardContent(style: MessageStyle, dto: MessageDto, onOpenLink: (String) -> Unit, context: Context) {
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Box(
                Modifier
                    .size(36.dp)
                    .clip(CircleShape)
                    .background(style.accent.copy(alpha = 0.12f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(style.icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = style.accent)
            }
            Spacer(Modifier.width(10.dp))
            Column(Modifier.weight(1f)) {
                Text(dto.title, fontWeight = FontWeight.SemiBold, fontSize = 14.sp)
                Text(
                    formatTimestamp(MessageListUtils.parseInstant(dto)),
                    color = LocalAppColors.current.textSecondary,
                    fontSize = 11.sp,
                )
            }
            // An unread message carries a dot in its type's colour.
            if (!dto.isRead) {
                Box(
                    Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(style.accent),
                )
            }
        }
        Text(dto.body, style = MaterialTheme.typography.bodyMedium)
        val image = dto.imageUrl?.takeIf { it.isNotBlank() }
        if (image != null) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(image).crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp)),
                contentScale = ContentScale.FillWidth,
            )
        }
        val text = dto.buttonText
        val link = dto.buttonLink
        // The button appears only when both its text and its link are present.
        if (text != null && link != null) {
            Button(
                onClick = { onOpenLink(link) },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(containerColor = style.buttonBg, contentColor = style.buttonFg),
            ) {
                Text(text)
            }
        }
    }
}
