/*
 * Draws one of four Compose UIs from a single object that holds six untyped values and an integer
 * selector. `invoke` reads `kind`, casts the six values to the types that branch expects, and lays
 * out the matching UI. Kind 0 is a drawer panel with remembered callbacks, kind 1 is a row with a
 * title, an optional value and an optional button, and kind 2 is a history card listing archived
 * groups. Any other kind gives a phone country-code field. Callers must supply the values in the
 * exact slot order each branch casts, or composition fails with a cast error.
 */
package app.home

import app.dispatch.l2_2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.navigation.NavHostController

import app.content2.DigitLocale
import app.content2.PersianDateFormat

import app.jobs.UiComponents

import app.library.ui.amiriBoldFont

import app.profile.ProfileScreens

import app.social.AppConfig

import app.theme.HifzState
import app.theme.ThemeCompanion

import c3.t_2

import drawer.DrawerContents
import drawer.LoaderViewModel

import ir.quatalix.R
import ir.quatalix.app.core.data.User
import ir.quatalix.app.core.network.HistoryDto
import ir.quatalix.app.core.network.HistoryGroupDto

import kotlinx.coroutines.CoroutineScope

import app.auth.signup.DigitTransformation
import app.auth.signup.PhoneInputViewModel
import app.auth.signup.PhoneUiState

import u.o1_2

import app.ui.s5_2

/**
 * The six constructor slots have no fixed meaning of their own; `kind` decides how each is cast.
 * They are typed `Any?` so that a branch can cast a slot to a nullable type and accept null there.
 */
class ProfileHistoryContent(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val kind: Int
) {
    // Each kind renders a different piece of UI from the same six captured values.
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        // Only 0, 1 and 2 have their own branches, so negative values and values above 2 all reach
        // the phone-field branch.
        when (kind) {
            0 -> {
                // A plain class cast like this throws ClassCastException at once if a slot holds
                // the wrong type, so slot order is a precondition for every branch.
                val scope = first as CoroutineScope
                val drawerState = second as DrawerState
                val navController = third as NavHostController
                val onboardingViewModel = fourth as ConfigViewModel
                val viewModel = fifth as LoaderViewModel
                val profileState = sixth as State<*>
                // Reading `value` inside composition makes this branch recompose when the state
                // changes; a null user is passed on to the panel unchanged.
                val user = profileState.value as User?
                val onClose = remember(scope, drawerState) { ActionFactory2(scope, drawerState, 2) }
                // The keys list every captured value, so a new navigation controller or config
                // view model builds a fresh callback instead of keeping a stale one.
                val onNavigate = remember(scope, drawerState, navController, onboardingViewModel) {
                    NavGraphLambda(navController, onboardingViewModel, scope, drawerState, 0)
                }
                // This callback is rebuilt only when the view model, scope or drawer state
                // changes.
                val onLogout = remember(scope, drawerState, viewModel) { DispatchAction(viewModel, scope, drawerState, 0) }
                // The user and the three callbacks are passed positionally, in the order the
                // panel's parameters expect.
                DrawerContents.DrawerPanel(user, onClose, onNavigate, onLogout)
            }
            1 -> {
                // Casts to function types go unchecked because of type erasure, so a wrong value
                // here fails only when it is called, not at this line.
                val content = first as @Composable () -> Unit
                // A null `value` drops both the value text and the 4dp spacer after it.
                val value = second as String?
                val isSaving = third as Boolean?
                val onClick = fourth as () -> Unit
                val title = fifth as String
                val subtitle = sixth as String?
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The caller's content is drawn first at the leading edge, followed by a fixed
                    // 12dp gap.
                    content()
                    Spacer(Modifier.width(12.dp))
                    // `weight(1f, true)` lets this column fill all the remaining width, which
                    // pushes the value, button and icon to the trailing edge.
                    Column(
                        modifier = Modifier.weight(1f, true),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The title goes through `UiComponents.localize`, and the subtitle does
                        // too, while the value text below is shown raw.
                        Text(
                            text = UiComponents.localize(title),
                            fontSize = 14.sp,
                            fontWeight = t_2.h
                        )
                        if (subtitle != null) {
                            Text(
                                text = UiComponents.localize(subtitle),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                fontSize = 11.sp
                            )
                        }
                    }
                    if (value != null) {
                        Text(
                            text = value,
                            color = MaterialTheme.colorScheme.primary,
                            fontSize = 18.sp,
                            fontFamily = amiriBoldFont
                        )
                        Spacer(Modifier.width(4.dp))
                    }
                    if (isSaving != null) {
                        // The 44dp button is built only when `isSaving` is non-null, and its
                        // content lambda is remembered with `isSaving` as its captured argument.
                        s5_2.f(
                            onClick,
                            Modifier.size(44.dp),
                            content = rememberComposableLambda(-755036648, true, l2_2(8, isSaving)) as @Composable () -> Unit
                        )
                    }
                    // The trailing icon is always drawn. Its null content description keeps
                    // accessibility services from announcing it, and its tint comes from the
                    // `LocalHifzState` composition local.
                    Icon(
                        imageVector = o1_2.h(),
                        contentDescription = null,
                        tint = ThemeCompanion.LocalHifzState.current.secondaryText
                    )
                }
            }
            2 -> {
                // When `profileName` is null, the card shows the empty-history sentence instead of
                // the formatted one.
                val profileName = first as String?
                val hifzState = second as HifzState
                val historyDto = third as HistoryDto
                val activeGroupId = fourth as String?
                val onGroupClick = fifth as (HistoryGroupDto) -> Unit
                val appConfig = sixth as AppConfig
                Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Box(
                            modifier = Modifier.size(32.dp).clip(RoundedCornerShape(8.dp)).background(hifzState.cardBackground),
                            contentAlignment = Alignment.Center
                        ) {
                            Icon(
                                imageVector = Icons.Filled.WorkspacePremium,
                                contentDescription = null,
                                modifier = Modifier.size(20.dp),
                                tint = MaterialTheme.colorScheme.primary
                            )
                        }
                        Spacer(Modifier.width(6.dp))
                        val title = stringResource(R.string.profile_history_title)
                        Text(
                            text = title,
                            style = MaterialTheme.typography.headlineSmall
                        )
                    }
                    val sentence = if (profileName != null) {
                        // The profile name is passed as the format argument of the sentence
                        // resource.
                        stringResource(R.string.profile_history_sentence, profileName)
                    } else {
                        stringResource(R.string.profile_history_empty)
                    }
                    val bodyStyle = MaterialTheme.typography.bodyMedium
                    Text(
                        text = sentence,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(12.dp))
                            .background(hifzState.cardBackground)
                            .padding(12.dp),
                        lineHeight = 26.sp,
                        style = bodyStyle
                    )
                    // With an empty group list, only the header row and the sentence appear; the
                    // archives label and rows are skipped.
                    if (historyDto.groups.isNotEmpty()) {
                        Text(
                            text = stringResource(R.string.profile_archives),
                            style = MaterialTheme.typography.labelLarge
                        )
                        // A plain loop composes every group at once rather than lazily, so a long
                        // history makes this whole column compose every row.
                        for (group in historyDto.groups) {
                            // The modifiers run in order: clip, then border, then padding, so the
                            // 1dp border traces the rounded edge and the padding sits inside it.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .clip(RoundedCornerShape(12.dp))
                                    .border(1.dp, hifzState.border, RoundedCornerShape(12.dp))
                                    .padding(12.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Column(
                                    modifier = Modifier.weight(1f, true),
                                    verticalArrangement = Arrangement.Top,
                                    horizontalAlignment = Alignment.Start
                                ) {
                                    Text(
                                        text = group.planTitle,
                                        fontSize = 14.sp,
                                        fontWeight = t_2.h
                                    )
                                    // Each ISO date is parsed and then formatted with `appConfig`,
                                    // and the two results are joined by a spaced en dash. For
                                    // start A and end B, the text reads "A – B".
                                    val dateRange = PersianDateFormat.formatDayMonth(
                                        PersianDateFormat.parseIsoDate(group.startDate),
                                        appConfig
                                    ) + " \u2013 " + PersianDateFormat.formatDayMonth(
                                        PersianDateFormat.parseIsoDate(group.endDate),
                                        appConfig
                                    )
                                    Text(
                                        text = dateRange,
                                        color = hifzState.secondaryText,
                                        fontSize = 11.sp
                                    )
                                    // The comparison is exact and case-sensitive: only the string
                                    // "Completed" picks the completed label, and any other status
                                    // shows the started label.
                                    val statusText = stringResource(
                                        if (group.status == "Completed") R.string.profile_group_completed else R.string.profile_group_started
                                    )
                                    Text(
                                        text = statusText,
                                        color = MaterialTheme.colorScheme.primary,
                                        fontSize = 11.sp
                                    )
                                }
                                // A group is active only when its id equals `activeGroupId`, so a
                                // null active id leaves every row with a button unless a group id
                                // is also null.
                                val isActive = activeGroupId == group.groupId
                                if (isActive) {
                                    // The active group shows a small spinner in place of its
                                    // button, so it cannot be tapped again while it is active.
                                    CircularProgressIndicator(
                                        modifier = Modifier.size(20.dp),
                                        strokeWidth = 2.dp
                                    )
                                } else {
                                    // The click object is remembered per group and callback, so
                                    // recomposition reuses it; the integer 22 is passed to the
                                    // constructor unchanged.
                                    val onClick = remember(onGroupClick, group) { SwitchThunk(22, onGroupClick, group) }
                                    s5_2.j(
                                        onClick,
                                        content = ProfileScreens.placeholderLambda
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val labelStyle = first as TextStyle
                val phoneUiState = second as PhoneUiState
                val phoneInputViewModel = third as PhoneInputViewModel
                val keyboardOptions = fourth as KeyboardOptions
                val digitLanguage = fifth as DigitLocale
                val hifzState = sixth as HifzState
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The "+" is a separate Text, so the editable field holds only the code
                    // digits.
                    Text(
                        text = "+",
                        style = labelStyle
                    )
                    val countryCode = phoneUiState.countryCode
                    // The field is controlled. It always shows `phoneUiState.countryCode`, so
                    // typed text appears only once the view model updates that state.
                    val onCountryCodeChange = phoneInputViewModel::onCountryCodeChange
                    // `TextAlign.Left` stays left-aligned even in right-to-left layouts, unlike
                    // Start.
                    val textStyle = labelStyle.copy(textAlign = TextAlign.Left)
                    // The copy keeps the caller's other keyboard options and sets only the IME
                    // action to Next.
                    val inputOptions = keyboardOptions.copy(imeAction = ImeAction.Next)
                    // A visual transformation changes only how the digits are displayed; the value
                    // sent to the view model keeps its original characters.
                    val visualTransformation = DigitTransformation(digitLanguage)
                    val cursorBrush = SolidColor(hifzState.cursor)
                    // The field is a single line, 44dp wide, with its cursor colored by the theme
                    // state's `cursor` value.
                    BasicTextField(
                        value = countryCode,
                        onValueChange = onCountryCodeChange,
                        modifier = Modifier.width(44.dp),
                        textStyle = textStyle,
                        keyboardOptions = inputOptions,
                        singleLine = true,
                        visualTransformation = visualTransformation,
                        cursorBrush = cursorBrush
                    )
                }
            }
        }
    }
}
