/*
 * ComposeLambda puts four unrelated composable bodies behind one invoke entry point. Each public
 * constructor fixes a kind code and stores its arguments in the five generic slots, and invoke
 * casts those slots back to the types that constructor accepted. Kind 1 lists plans, kind 2 is a
 * charity amount form with quick-amount chips, kind 3 is a navigation drawer column and kind 0
 * shows shareable text that can be expanded. All mutable values live in caller-owned MutableState
 * objects, so the host keeps them across recompositions while this class only reads and writes
 * them.
 */
package app.calendar

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.SupportAgent
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.quatalix.R
import ir.quatalix.app.core.data.User
import drawer.DrawerContents
import app.drawer.DrawerFooter
import app.drawer.DrawerItem
import app.theme.BrandColor
import app.theme.HifzState
import app.theme.LocalHifzState
import app.jobs.localizeDigits
import charity.CharityState
import charity.CharityViewModel
import java.util.Locale

/**
 * Composable content shared by several screens; [kind] selects the body.
 */
class ComposeLambda private constructor(
    private val kind: Int,
    private val state: Any?,
    private val primary: Any?,
    private val secondary: Any?,
    private val tertiary: Any?,
    private val context: Any?,
) {
    /**
     * Slot names do not describe their contents: for kind 1, state holds the plans, primary the
     * selection callback, tertiary the selected plan and context the refresh callback.
     */
    constructor(state: MutableState<*>, primary: (Any?) -> Unit, secondary: PlanViewModel, tertiary: MutableState<*>, context: () -> Unit) : this(1, state, primary, secondary, tertiary, context)
    /**
     * For kind 2, primary carries the unit label shown in the field and context the Android
     * Context needed by addCharity.
     */
    constructor(state: MutableState<String>, secondary: CharityViewModel, context: Context, primary: String, tertiary: MutableState<CharityState>) : this(2, state, primary, secondary, tertiary, context)
    /**
     * For kind 3, the context slot carries a HifzState colour set, not an Android Context, and
     * state is the logout flag.
     */
    constructor(primary: User, secondary: () -> Unit, tertiary: (String) -> Unit, context: HifzState, state: MutableState<Boolean>) : this(3, state, primary, secondary, tertiary, context)
    /**
     * Kind 0 has no explicit test in invoke and is rendered by its final else branch, with state
     * as the expanded flag and tertiary as the overflow flag.
     */
    constructor(primary: String, secondary: String, state: MutableState<Boolean>, tertiary: MutableState<Boolean>, context: Context) : this(0, state, primary, secondary, tertiary, context)

    /** [scope] is the receiver of the hosting layout (CardBox, PullToRefreshBox, Card or ModalDrawerSheet). */
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        // The casts in every branch rely on each kind code being produced by exactly one
        // constructor whose parameter types match what that branch expects.
        if (kind == 1) {
            val onPlanSelected = primary as (Any?) -> Unit
            val planViewModel = secondary as PlanViewModel
            val selectedPlan = tertiary as MutableState<*>
            val onRefresh = context as () -> Unit
            val plans = this.state as MutableState<*>
            // The list pads its edges by 16dp and spaces items by 12dp. planItems receives the
            // same caller-owned states, so a selection or refresh flows back to the host.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                planItems(plans, onPlanSelected, planViewModel, selectedPlan, onRefresh)
            }
        } else if (kind == 2) {
            val charityViewModel = secondary as CharityViewModel
            val context = this.context as Context
            val unitLabel = primary as String
            val uiState = tertiary as MutableState<CharityState>
            // amountText only ever holds digits because the field filter below strips everything
            // else.
            val amountText = this.state as MutableState<String>
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(u0.d_2.h(), null, tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(8.dp))
                Text(
                    stringResource(R.string.charity_add_title),
                    style = MaterialTheme.typography.titleSmall,
                )
            }
            Spacer(Modifier.height(12.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                // onValueChange keeps only digit characters, so pasting "1,500" stores "1500" and
                // input made of letters alone leaves an empty string.
                OutlinedTextField(
                    value = amountText.value,
                    onValueChange = { input -> amountText.value = input.filter { it.isDigit() } },
                    modifier = Modifier.weight(1f),
                    label = { Text(unitLabel) },
                    trailingIcon = { Text(unitLabel) },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    shape = RoundedCornerShape(12.dp),
                    colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = LocalHifzState.current.accent),
                )
                // The field has weight 1f, so it takes whatever width the fixed-size button beside
                // it leaves.
                Spacer(Modifier.width(8.dp))
                // The button passes the current digit string to addCharity unparsed, together with
                // the host Context.
                Button(
                    onClick = { charityViewModel.addCharity(context, amountText.value) },
                    modifier = Modifier.heightIn(min = 52.dp),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = LocalHifzState.current.accent,
                        contentColor = LocalHifzState.current.onAccent,
                    ),
                ) {
                    Icon(Icons.Filled.Add, null)
                }
            }
            Spacer(Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Both lists are read from uiState during composition, so any change to the
                // charity state recomposes the chips.
                val history = uiState.value.history
                val presets = uiState.value.settings.quickAmounts
                // Preset amounts first, then earlier amounts, without repeats, at most four chips
                val quickAmounts = (presets + history.distinct()).distinct().take(4)
                // With presets [1000, 5000] and history [5000, 2000, 2000, 7000], the merged
                // distinct list is [1000, 5000, 2000, 7000], and take(4) keeps all four. If both
                // lists are empty, no chips are drawn. Each chip has weight 1f, so fewer chips are
                // each drawn wider.
                for (amount in quickAmounts) {
                    // Tapping a chip replaces the field text with amount.toString(), which has no
                    // separators and so matches what the digit-only field accepts.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .clip(CircleShape)
                            .background(LocalHifzState.current.chipBackground)
                            .clickable { amountText.value = amount.toString() }
                            .padding(vertical = 8.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The label is for display only. For example, 12500 is formatted as
                        // "12,500" using Locale.US grouping and then passed to localizeDigits,
                        // while the value written to the field stays unformatted.
                        Text(
                            localizeDigits(String.format(Locale.US, "%,d", amount)),
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 12.sp,
                            fontWeight = c3.t_2.h,
                            maxLines = 1,
                        )
                    }
                }
            }
        } else if (kind == 3) {
            val user = primary as User
            val onProfileClick = secondary as () -> Unit
            val onNavigate = tertiary as (String) -> Unit
            // Of this colour set, only the divider colour is used in this branch.
            val colors = context as HifzState
            val logoutDialogState = this.state as MutableState<Boolean>
            // The middle column has weight 1f, so it absorbs the leftover height and scrolls when
            // its items overflow. This keeps the header at the top and DrawerFooter at the bottom.
            Column(Modifier.fillMaxHeight()) {
                DrawerContents(user, onProfileClick)
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(2.dp),
                ) {
                    // Each item passes a fixed route string to onNavigate. The host decides what
                    // each route opens, so a renamed route must be changed on both sides.
                    DrawerItem(u0.b_2.l(), Color(0xFFD1FAE5), BrandColor, R.string.drawer_profile, R.string.drawer_profile_desc) {
                        onNavigate("profile")
                    }
                    DrawerItem(Icons.Filled.Tune, Color(0xFFF0FDFA), Color(0xFF0F766E), R.string.drawer_settings, R.string.drawer_settings_desc) {
                        onNavigate("settings")
                    }
                    DrawerItem(u0.a_2.l(), Color(0xFFFFF7ED), Color(0xFFC2410C), R.string.drawer_guide, R.string.drawer_guide_desc) {
                        onNavigate("guide")
                    }
                    DrawerItem(u.b0_2.l(), Color(0xFFFFFBEB), Color(0xFFB45309), R.string.drawer_faq, R.string.drawer_faq_desc) {
                        onNavigate("faq")
                    }
                    DrawerItem(u0.b_2.p(), Color(0xFFEFF6FF), Color(0xFF1D4ED8), R.string.drawer_about, R.string.drawer_about_desc) {
                        onNavigate("about")
                    }
                    HorizontalDivider(Modifier.padding(vertical = 4.dp), color = colors.divider)
                    DrawerItem(Icons.Filled.SupportAgent, Color(0xFFFAF5FF), Color(0xFF7E22CE), R.string.drawer_support, R.string.drawer_support_desc) {
                        onNavigate("support")
                    }
                    // Logout passes null for the description and an extra error colour. Instead of
                    // navigating, it sets the caller's logoutDialogState to true, and the host
                    // reacts to that flag.
                    DrawerItem(
                        Icons.AutoMirrored.Filled.Logout,
                        MaterialTheme.colorScheme.errorContainer,
                        MaterialTheme.colorScheme.error,
                        R.string.drawer_logout,
                        null,
                        MaterialTheme.colorScheme.error,
                    ) {
                        logoutDialogState.value = true
                    }
                }
                DrawerFooter()
            }
        } else {
            val title = primary as String
            val body = secondary as String
            val overflowState = tertiary as MutableState<Boolean>
            // The host Context is needed only to start the share chooser.
            val hostContext = context as Context
            val expandedState = this.state as MutableState<Boolean>
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(u0.a_2.g(), null, Modifier.size(18.dp), tint = MaterialTheme.colorScheme.primary)
                Spacer(Modifier.width(6.dp))
                Text(
                    stringResource(R.string.today_content),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.titleSmall,
                )
                // The shared text is title, a blank line, then body, so title "A" and body "B"
                // become "A\n\nB". The separator is added even when the title is blank.
                IconButton(onClick = {
                    val intent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, title + "\n\n" + body)
                    }
                    hostContext.startActivity(Intent.createChooser(intent, null))
                }) {
                    Icon(Icons.Filled.Share, null)
                }
            }
            // Titles and bodies that are empty or whitespace-only are not drawn, though they are
            // still included in the shared text.
            if (title.isNotBlank()) {
                Text(title, fontWeight = c3.t_2.h)
            }
            if (body.isNotBlank()) {
                Spacer(Modifier.height(4.dp))
                // While collapsed, the body is limited to six lines with an ellipsis. onTextLayout
                // records hasVisualOverflow only in that state, so expanding does not reset
                // overflowState to false when the full text fits.
                Text(
                    body,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = if (expandedState.value) Int.MAX_VALUE else 6,
                    onTextLayout = { result ->
                        if (!expandedState.value) overflowState.value = result.hasVisualOverflow
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )
                // The toggle appears when the collapsed text overflowed, or while the text is
                // expanded so it can be collapsed again. A body that fits in six lines gets no
                // toggle.
                if (overflowState.value || expandedState.value) {
                    Text(
                        stringResource(if (expandedState.value) R.string.see_less else R.string.see_more),
                        modifier = Modifier
                            .padding(top = 6.dp)
                            .clickable { expandedState.value = !expandedState.value },
                        color = MaterialTheme.colorScheme.primary,
                        fontSize = 12.sp,
                        fontWeight = c3.t_2.g,
                    )
                }
            }
        }
    }
}
