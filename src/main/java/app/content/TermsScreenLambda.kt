/*
 * Builds one of three composable bodies and exposes it as a Function2 that takes a Composer and
 * change flags. Each public constructor fixes the body: 0 is an expandable FAQ row, 1 is an intro
 * pager with skip, page dots and a next or start button, and 2 hands off to FarajListSection.
 * Constructors put their case-specific objects into the untyped data and model fields, and Content
 * casts them back, so caseIndex and those fields must match. The shared flag means "expanded" in
 * case 0. In case 1 it hides skip and makes the button finish through onClick.
 */
package app.content

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.faraj.FarajListSection
import app.theme.AppColors
import app.theme.LocalAppColors
import app.theme.NoteAccent
import app.theme.NoteText
import app.ui.PrimaryButton
import intro.IntroPage
import intro.introPages
import ir.quatalix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import u.b0_2
import u.o1_2
import u.s_2
import u0.c_2
import u0.d_2

/**
 * The constructor is private so that only the three public constructors can pair a caseIndex with
 * the object types its branch will cast.
 */
public class TermsScreenLambda private constructor(
    private val caseIndex: Int,
    private val flag: Boolean,
    private val onClick: () -> Unit,
    private val data: Any,
    private val model: Any,
) : Function2<Any?, Any?, Unit> {

    public constructor(pagerState: PagerState, onClick: () -> Unit, scope: CoroutineScope, flag: Boolean) :
        this(1, flag, onClick, pagerState, scope)

    public constructor(onClick: () -> Unit, flag: Boolean, colors: AppColors, item: FaqItem) :
        this(0, flag, onClick, colors, item)

    /**
     * onClickAction is kept in model and cast back to a function in the else branch; changed is
     * not stored.
     */
    public constructor(list: List<*>, flag: Boolean, onClick: () -> Unit, onClickAction: () -> Unit, changed: Int) :
        this(2, flag, onClick, list, onClickAction)

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        val changed = p2 as Int
        // Compiled composable lambdas take the composer and change flags as trailing arguments.
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        val compiled = content as (Composer, Int) -> Unit
        compiled(composer, changed)
    }

    @Composable
    private fun Content() {
        // Any index other than 0 or 1 reaches the else branch, which casts data to List; only the
        // list constructor guarantees that cast succeeds.
        when (caseIndex) {
            0 -> run {
                val colors = data as AppColors
                val item = model as FaqItem
                // animateContentSize animates the column's height when the answer section below
                // appears or disappears with flag.
                Column(modifier = Modifier.animateContentSize()) {
                    // The whole header row is the toggle target. This class only reads flag, so
                    // the caller's onClick must flip it for the row to expand or collapse.
                    Row(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Box(
                            modifier = Modifier
                                .size(34.dp)
                                .clip(RoundedCornerShape(10.dp))
                                .background(colors.primary.copy(alpha = 0.1f)),
                            contentAlignment = Alignment.Center,
                        ) {
                            // fromKey can give null for an unknown category key, which gets a
                            // default icon. Ordinals 0 to 3 each get their own icon, and any
                            // higher ordinal throws, so a new FaqCategory entry also needs a
                            // branch here.
                            val icon = when (FaqCategory.fromKey(item.category)?.ordinal) {
                                null -> b0_2.l()
                                0 -> o1_2.f()
                                1 -> d_2.o()
                                2 -> s_2.r()
                                3 -> c_2.g()
                                else -> throw NoWhenBranchMatchedException()
                            }
                            Icon(
                                imageVector = icon,
                                contentDescription = null,
                                modifier = Modifier.size(18.dp),
                                tint = MaterialTheme.colorScheme.primary,
                            )
                        }
                        Spacer(modifier = Modifier.width(10.dp))
                        // weight(1f) lets the question take the leftover width, so a long question
                        // wraps and the chevron stays at the row's end.
                        Text(
                            text = item.question,
                            modifier = Modifier.weight(1f),
                            fontSize = 14.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                        // The chevron turns 180 degrees while expanded, and its direction is the
                        // only visible cue of the state in the header.
                        Icon(
                            imageVector = d_2.p(),
                            contentDescription = null,
                            modifier = Modifier.rotate(if (flag) 180f else 0f),
                            tint = colors.iconTint,
                        )
                    }
                    // The answer and note are composed only while expanded, so collapsing removes
                    // them from the tree.
                    if (flag) {
                        Column(
                            modifier = Modifier.padding(start = 14.dp, end = 14.dp, bottom = 14.dp),
                            verticalArrangement = Arrangement.spacedBy(8.dp),
                        ) {
                            Text(
                                text = item.answer,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 13.sp,
                                lineHeight = 22.sp,
                            )
                            val note = item.note
                            // The note is optional. With no note the answer text is the only
                            // child, and the 8dp spacing adds nothing.
                            if (note != null) {
                                Row(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .clip(RoundedCornerShape(10.dp))
                                        .background(NoteAccent.copy(alpha = 0.12f))
                                        .padding(8.dp),
                                    verticalAlignment = Alignment.CenterVertically,
                                ) {
                                    Icon(
                                        imageVector = b0_2.p(),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                        tint = NoteText,
                                    )
                                    Spacer(modifier = Modifier.width(6.dp))
                                    Text(
                                        text = note,
                                        color = NoteText,
                                        fontSize = 12.sp,
                                        fontWeight = FontWeight.Medium,
                                    )
                                }
                            }
                        }
                    }
                }
            }
            1 -> run {
                val pagerState = data as PagerState
                val scope = model as CoroutineScope
                Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
                    Box(
                        modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 8.dp),
                        contentAlignment = Alignment.CenterEnd,
                    ) {
                        // The Box keeps its fixed 56dp height even when the skip button is hidden,
                        // so the pager does not jump up when flag changes.
                        if (!flag) {
                            TextButton(onClick = onClick) {
                                Text(text = stringResource(R.string.intro_skip))
                            }
                        }
                    }
                    // Each page index reads introPages directly, so the pager state's page count
                    // must not exceed introPages.size or the lookup goes out of bounds.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.weight(1f),
                    ) { page ->
                        IntroPage(introPages[page])
                    }
                    Column(
                        modifier = Modifier.fillMaxWidth().padding(24.dp),
                        verticalArrangement = Arrangement.spacedBy(24.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                            val count = introPages.size
                            // One dot is drawn per intro page. The current page's dot animates to
                            // 24dp wide and the others to 8dp, so the indicator stretches as the
                            // page changes.
                            for (index in 0 until count) {
                                val selected = index == pagerState.currentPage
                                // Because count is fixed, animateDpAsState is called the same
                                // number of times in the same order on every recomposition, which
                                // Compose needs to match each dot to its animation.
                                val dotWidth by animateDpAsState(if (selected) 24.dp else 8.dp)
                                Box(
                                    modifier = Modifier
                                        .size(width = dotWidth, height = 8.dp)
                                        .clip(CircleShape)
                                        .background(
                                            if (selected) {
                                                MaterialTheme.colorScheme.primary
                                            } else {
                                                LocalAppColors.current.outline
                                            },
                                        )
                                        .clickable { scope.launch { pagerState.animateScrollToPage(index) } },
                                )
                            }
                        }
                        PrimaryButton(
                            text = stringResource(if (flag) R.string.intro_start else R.string.intro_next),
                            onClick = {
                                if (flag) {
                                    onClick()
                                } else {
                                    // Example: on page 1 the button scrolls to page 2. The button
                                    // does not finish here, because the finishing call through
                                    // onClick happens only when flag is set.
                                    scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) }
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            loading = false,
                        )
                    }
                }
            }
            else -> run {
                val list = data as List<*>
                @Suppress("UNCHECKED_CAST")
                val onClickAction = model as () -> Unit
                // The list and both callbacks are passed through unchanged, with flag given as
                // FarajListSection's second argument.
                FarajListSection(list, this.flag, this.onClick, onClickAction)
            }
        }
    }
}
