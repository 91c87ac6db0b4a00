/*
 * Draws the home tab as a fixed header over one scrolling column of cards. HomeContent collects
 * four state values from two view models and passes plain values down. Each card turns a tap into
 * an in-app path for onOpenLink, a call to the plans-tab callback or, for slides, either the local
 * video player or onOpenSlide. HomeSlides holds the only local state, the URL of the playing
 * video, which SlideItem sets and the player clears on dismiss. The service tiles come from the
 * fixed homeServices list, whose colours are stored as packed Long values and unpacked again by
 * ServiceTile.
 */
package app.home

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import app.alriren.ExoVideoPlayer
import app.channel.ChannelMediaUtils
import app.content2.PersianDateFormat
import app.jobs.OptionalText
import app.jobs.localizeDigits
import app.plandetail.PlanDetailListViewModel
import app.theme.AppTheme
import app.theme.LocalAppColors
import ir.quatalix.R
import ir.quatalix.app.core.network.MyPlanDto
import ir.quatalix.app.core.network.SlideDto

/**
 * The home tab: the app's header, the slides, today's dates and occasions, the user's plans and
 * the service tiles. [onOpenDrawer] is the menu button, [onOpenPlans] opens the plans tab,
 * [onOpenLink] gets an in-app link (as the deep links are written) and [onOpenSlide] a slide that
 * is not played here.
 */
@Composable
fun HomeContent(
    onOpenDrawer: () -> Unit,
    onOpenPlans: () -> Unit,
    onOpenLink: (String) -> Unit,
    onOpenSlide: (SlideDto) -> Unit,
    viewModel: HomeViewModel = hiltViewModel(),
    slidesViewModel: PlanDetailListViewModel = hiltViewModel(),
) {
    // today stays null until the calendar first emits, and the today card is left out until then
    // rather than shown empty.
    val today by viewModel.calendarEvents.collectAsState()
    // allDays holds a List<Any>, and only its MyPlanDto entries are kept below, so any other
    // element is dropped without notice.
    val myPlans by viewModel.allDays.collectAsState()
    // hasNewPosts decides which tile gets the dot: true marks the tile whose link is /channel, and
    // false passes null, which matches no tile.
    val hasNewPosts by viewModel.channelEvents2.collectAsState()
    val slides by slidesViewModel.uiState.collectAsState()
    // The header sits outside the scrolling column, so it stays in place while the cards scroll.
    Column(modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        HomeHeader(onOpenDrawer)
        // weight(1f) gives this column all the height left under the header. Because padding comes
        // after verticalScroll, the 16 dp inset scrolls along with the content.
        Column(
            modifier = Modifier.weight(1f).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // With no slides, the pager is left out entirely and the cards below move up.
            if (slides.slides.isNotEmpty()) {
                HomeSlides(slides.slides, onOpenSlide)
            }
            // A tap on today's card opens the calendar through the same /calendar path that the
            // calendar tile uses.
            today?.let { TodayCard(it) { onOpenLink("/calendar") } }
            MyPlansCard(myPlans.filterIsInstance<MyPlanDto>(), onOpenPlans, onOpenLink)
            ServicesGrid(onOpenLink, if (hasNewPosts) "/channel" else null)
        }
    }
}

/** The menu button, the logo and the app's name over a divider. */
@Composable
fun HomeHeader(onOpenDrawer: () -> Unit) {
    // The header is drawn on the surface colour, while the column below uses the background
    // colour, so the two stand apart.
    Surface(color = MaterialTheme.colorScheme.surface) {
        Column {
            // statusBarsPadding keeps the row below the status bar, because this header is drawn
            // at the very top of the screen.
            Row(
                modifier = Modifier.fillMaxWidth().statusBarsPadding().padding(horizontal = 16.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(onClick = onOpenDrawer) {
                    Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.menu))
                }
                // Here the logo carries the brand name as its description, since no text name is
                // shown beside it.
                Image(
                    painter = painterResource(R.drawable.img_logo),
                    contentDescription = stringResource(R.string.brand_name),
                    modifier = Modifier.size(36.dp).clip(CircleShape),
                )
            }
            HorizontalDivider(thickness = 2.dp, color = LocalAppColors.current.divider)
        }
    }
}

/**
 * The slides, one page each. A slide whose video is a file or an Aparat page plays here; any
 * other slide goes to [onSlideClick].
 */
@Composable
fun HomeSlides(slides: List<SlideDto>, onSlideClick: (SlideDto) -> Unit) {
    // Holds the URL of the video on screen, or null when none is playing. It lives above the
    // pager, so at most one video plays at a time and the choice survives paging.
    val playing = remember { mutableStateOf<String?>(null) }
    val pagerState = rememberPagerState { slides.size }
    HorizontalPager(state = pagerState, pageSpacing = 8.dp) { page ->
        SlideItem(slides[page], playing, onSlideClick)
    }
    // The player is composed after the pager, so it draws over the slides. onDismiss sets the
    // state back to null, which removes the player.
    playing.value?.let { url -> ExoVideoPlayer(url = url, onDismiss = { playing.value = null }) }
}

/** One slide: its image at twice its height's width, with a play badge when it has a video. */
@Composable
fun SlideItem(slide: SlideDto, playing: MutableState<String?>, onSlideClick: (SlideDto) -> Unit) {
    // This value is read once for the badge below, while the click handler reads slide.videoUrl
    // again at tap time.
    val videoUrl = slide.videoUrl
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(2.0f)
            .clip(RoundedCornerShape(16.dp))
            .clickable {
                // A null video becomes an empty string, so both checks below receive a String.
                val video = slide.videoUrl ?: ""
                // A slide plays here only when its URL is an Aparat link or when VIDEO_URL_PATTERN
                // matches some part of it. containsMatchIn does not require the whole URL to
                // match. Any other slide goes to onSlideClick.
                if (ChannelMediaUtils.isAparatUrl(video) || ChannelMediaUtils.VIDEO_URL_PATTERN.containsMatchIn(video)) {
                    playing.value = video
                } else {
                    onSlideClick(slide)
                }
            },
        contentAlignment = Alignment.Center,
    ) {
        // OptionalText draws nothing for a null or blank image URL, so such a slide shows only the
        // empty clipped box.
        OptionalText(slide.imageUrl, Modifier.fillMaxSize())
        // The badge shows for any non-blank video URL, even one the click handler will not play
        // here. A tap on such a slide goes to onSlideClick.
        if (videoUrl != null && !videoUrl.isBlank()) {
            Box(
                modifier = Modifier.size(56.dp).clip(CircleShape).background(Color.Black.copy(alpha = 0.5f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    Icons.Filled.PlayArrow,
                    contentDescription = stringResource(R.string.play_video),
                    modifier = Modifier.size(34.dp),
                    tint = Color.White,
                )
            }
        }
    }
}

/** Today's date in the edition's calendar, the Hijri date beside it and today's occasions. */
@Composable
fun TodayCard(today: HomeToday, onClick: () -> Unit) {
    // The edition is read from the theme, so the date's calendar and digits follow the edition
    // chosen there.
    val edition = AppTheme.localLayoutStyle.current
    // The array is indexed from zero, one entry per Hijri month.
    val hijriMonths = stringArrayResource(R.array.calendar_hijri_months)
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The label uses the palette's accent, while the date lines below use Material's
            // typography and colours.
            Text(stringResource(R.string.home_today), style = MaterialTheme.typography.labelLarge, color = LocalAppColors.current.accent)
            Text(PersianDateFormat.formatLongDate(today.date, edition), style = MaterialTheme.typography.titleMedium)
            // hijri.month is used as counting from 1, so month 1 reads hijriMonths[0], and a month
            // outside the array's range would throw. The whole line goes through localizeDigits,
            // so the day and the year take the edition's digits.
            today.hijri?.let { hijri ->
                Text(
                    localizeDigits("${hijri.day} ${hijriMonths[hijri.month - 1]} ${hijri.year}"),
                    color = LocalAppColors.current.textSecondary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Holidays are drawn in the theme's error colour and other occasions in onSurface. A
            // null title is shown as an empty line.
            today.occasions.forEach { occasion ->
                Text(
                    occasion.title.orEmpty(),
                    color = if (occasion.isHoliday) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/** The user's plans with the day each is on; with none, an invitation to the plans tab. */
@Composable
fun MyPlansCard(plans: List<MyPlanDto>, onOpenPlans: () -> Unit, onOpenLink: (String) -> Unit) {
    // This card has no onClick of its own: only the invitation button and the plan rows react to
    // taps.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(R.string.tab_my_plans), style = MaterialTheme.typography.titleSmall)
            // When plans is empty, the forEach below draws nothing, so only the note and the
            // invitation show.
            if (plans.isEmpty()) {
                Text(stringResource(R.string.home_no_plans), color = LocalAppColors.current.textSecondary)
                // The invitation is a Text styled as a pill: clip comes before background and
                // clickable, so both the fill and the ripple follow the rounded shape.
                Text(
                    stringResource(R.string.explore_cta),
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(LocalAppColors.current.accent)
                        .clickable(onClick = onOpenPlans)
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    color = LocalAppColors.current.onAccent,
                    fontWeight = FontWeight.Bold,
                )
            }
            // Each row opens /my-plans/ followed by the plan's groupId, so groupId 42 gives
            // /my-plans/42. The link names the group, not the plan.
            plans.forEach { plan ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .clickable { onOpenLink("/my-plans/" + plan.groupId) }
                        .padding(vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) lets the title take the remaining width and pushes the day text
                    // to the row's end.
                    Text(plan.plan.title, modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
                    // A row whose day is null shows only the title. Otherwise the day and
                    // durationDays are each passed through localizeDigits before they fill the
                    // string, so day 3 of 40 appears in the edition's digits.
                    plan.day?.let { day ->
                        Text(
                            stringResource(
                                R.string.my_plans_day,
                                localizeDigits(day.toString()),
                                localizeDigits(plan.durationDays.toString()),
                            ),
                            color = LocalAppColors.current.textSecondary,
                            fontSize = 12.sp,
                        )
                    }
                }
            }
        }
    }
}

/** [argb] as the packed colour value the service items keep. */
private fun packed(argb: Long): Long = Color(argb).value.toLong()

/** The services on the home tab, each opening its in-app link. */
val homeServices: List<HomeServiceItem> = listOf(
    HomeServiceItem(R.string.service_calendar, R.drawable.ic_service_calendar, packed(0xFFE0F2FEL), packed(0xFF0284C7L), "/calendar"),
    HomeServiceItem(R.string.service_quran, R.drawable.ic_service_quran, packed(0xFFDCFCE7L), packed(0xFF16A34AL), "/quran"),
    HomeServiceItem(R.string.service_mafatih, R.drawable.ic_service_mafatih, packed(0xFFFEF9C3L), packed(0xFFCA8A04L), "/mafatih"),
    HomeServiceItem(R.string.service_namaz, R.drawable.ic_service_namaz, packed(0xFFEDE9FEL), packed(0xFF7C3AEDL), "/namaz"),
    HomeServiceItem(R.string.service_faraj, R.drawable.ic_service_faraj, packed(0xFFFCE7F3L), packed(0xFFDB2777L), "/faraj"),
    HomeServiceItem(R.string.service_charity, R.drawable.ic_service_charity, packed(0xFFFFEDD5L), packed(0xFFEA580CL), "/charity"),
    HomeServiceItem(R.string.service_challenge, R.drawable.ic_service_challenge, packed(0xFFFEE2E2L), packed(0xFFDC2626L), "/challenge"),
    HomeServiceItem(R.string.service_channel, R.drawable.ic_service_channel, packed(0xFFCCFBF1L), packed(0xFF0D9488L), "/channel"),
)

/** The service tiles, three to a row; the tile whose link is [badgeLink] carries a dot. */
@Composable
fun ServicesGrid(onOpenLink: (String) -> Unit, badgeLink: String?) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text(stringResource(R.string.home_services), style = MaterialTheme.typography.titleSmall)
        // chunked(3) splits the eight services into rows of 3, 3 and 2.
        homeServices.chunked(3).forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // The badge is decided by exact string equality with badgeLink, and a null
                // badgeLink matches no tile.
                row.forEach { service ->
                    ServiceTile(service, service.link == badgeLink, Modifier.weight(1f)) { onOpenLink(service.link) }
                }
                // Short rows are padded with weighted spacers. The last row's two tiles therefore
                // keep a third of the width each instead of stretching to halves.
                repeat(3 - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

/** One service: its icon over its name, in the service's colours. */
@Composable
fun ServiceTile(service: HomeServiceItem, badge: Boolean, modifier: Modifier, onClick: () -> Unit) {
    // The colours were stored through packed(), which keeps Color.value as a Long. toULong
    // recovers the same bits, and Color(ULong) rebuilds the original colour.
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        color = Color(service.backgroundColor.toULong()),
        border = BorderStroke(1.dp, Color(service.borderColor.toULong()).copy(alpha = 0.4f)),
    ) {
        Box {
            Column(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp, horizontal = 6.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The icon has a null description, so the name below it is the only text that
                // accessibility services read.
                Image(painterResource(service.icon), contentDescription = null, modifier = Modifier.size(32.dp))
                Spacer(Modifier.height(6.dp))
                // The name uses the border colour at full alpha, while the border uses it at 40%.
                // maxLines = 1 cuts off a long name instead of growing the tile.
                Text(
                    stringResource(service.title),
                    color = Color(service.borderColor.toULong()),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                )
            }
            // The dot is aligned TopEnd inside the Box and drawn over the column. TopEnd follows
            // the layout direction, so in right-to-left layouts the dot sits at the top left.
            if (badge) {
                Box(
                    Modifier.align(Alignment.TopEnd).padding(8.dp).size(8.dp).clip(CircleShape)
                        .background(MaterialTheme.colorScheme.error),
                )
            }
        }
    }
}
