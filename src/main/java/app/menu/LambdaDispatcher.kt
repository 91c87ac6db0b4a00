/*
 * Routes many unrelated two-argument callbacks through one class, picking the behaviour by the
 * integer kind and reading its two captured values from first and second. invoke handles the
 * non-composable kinds itself: text context menu setup, scroll-delta forwarding, writing two int
 * states, and saving a Faraj reminder time. Every other kind from 0 to 21 is treated as composable
 * content, so invoke's (p1, p2) become the Composer and change flags, and Content draws the
 * matching UI. Each branch casts first and second to the types its kind expects, so a dispatcher
 * built with a mismatched kind and arguments fails with a ClassCastException when called.
 */
package app.menu

import actions.MenuItemAction
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth.signup.PhoneEntryStep
import app.auth.signup.ProfileCompletionScreen
import app.auth.signup.SignupPhoneActions
import app.auth.signup.SignupPhoneState
import app.auth.signup.SignupProfileState
import app.auth.signup.SignupUiState
import app.auth.signup.WelcomeStep
import app.challenge.AdminReviewSection
import app.challenge.ChallengeForm
import app.challenge.ChallengeFormFields
import app.challenge.ChallengeUiState
import app.challenge.ChallengeViewModel
import app.channel.ChannelPostItem
import app.channel.VideoWithFallback
import app.contact.ContactScreens
import app.contact.ContactViewModel
import app.content2.DigitLocale
import app.data.ReminderSettings
import drawer.DrawerContents
import app.executor.factory.BorderHelper
import app.executor.factory.BorderStyle
import app.faraj.FarajViewModel
import app.navigation.actions.DayPrayerTimesRow
import app.navigation.actions.TitleFor
import app.notifications.NotificationButtonContent
import app.notifications.ReminderType
import app.prayer.PrayerDay
import app.theme.LocalAppColors
import app.theme.PrayerAccent
import app.ui.ButtonDefaults
import app.ui.CardSurface
import app.ui.ColorLocal
import app.ui.Icon
import app.ui.LoadingIndicator
import app.ui.LocalTypography
import app.ui.Text
import callbacks.Callback0
import callbacks.Callback1
import callbacks.Callback2
import charity.CharitySettings
import charity.CharityViewModel
import contextmenu.MenuBuilder
import coroutines.WorkScope
import gestures.ScrollConsumer
import ir.quatalix.R
import ir.quatalix.app.core.data.User
import ir.quatalix.app.core.network.ChallengeDto
import ir.quatalix.app.core.network.ChannelPostDto
import kotlin.jvm.internal.Ref
import launcher.PermissionLauncher
import menuhost.MenuState
import menuitems.ContextMenuItems
import platform.android.DigitUtils
import shape.RoundedShapes
import text.SelectionRange
import text.packRange
import textfield.TextSelectionController
import textfield.populateTextMenu

/**
 * Holds the kind selector and two captured values; the meaning and expected type of first and
 * second depend entirely on kind, and the same pair is read again on every call.
 */
class LambdaDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Callback2 {

    /**
     * The leading Int is dropped and the remaining three arguments are forwarded unchanged, so
     * both constructors build identical dispatchers.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignored: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second)

    // Composable kinds receive the composer and its change flags as (p1, p2).
    private val composableContent: @Composable () -> Unit = { Content() }

    /**
     * For composable kinds p1 and p2 are the Composer and change flags, not data; for the other
     * kinds they are the runtime arguments cast below.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        // Branch order matters: 8, 17 and 18 lie inside 0..21 and must be tested first, otherwise
        // the range branch would treat them as composable content and Content would draw nothing
        // for them.
        when (kind) {
            8 -> {
                val controller = first as TextSelectionController
                val scope = second as WorkScope
                val menu = p1 as MenuBuilder
                val context = p2 as Context
                val editable = controller.editable.value
                val text = controller.currentText()?.text
                var range: SelectionRange? = null
                val selection = controller.selection
                if (selection != null) {
                    // The selection stores start in the high 32 bits and end in the low 32 bits,
                    // e.g. (3 shl 32) or 7 means start 3, end 7.
                    val packed = selection.packed
                    val mapping = controller.offsetMapping
                    // Each end is mapped separately through the controller's offset mapping and
                    // then packed again in the same high/low layout, so the menu sees offsets in
                    // the mapped text rather than the raw selection.
                    val mapped = packRange(
                        mapping.map((packed shr 32).toInt()),
                        mapping.map((packed and 0xffffffffL).toInt()),
                    )
                    // Without a selection the range stays null and the menu is filled with no
                    // range.
                    range = SelectionRange(mapped)
                }
                populateTextMenu(
                    menu,
                    context,
                    editable,
                    text,
                    range,
                    controller.menuState,
                    MenuItemAction(controller, scope, context, 19),
                )
            }
            17 -> {
                val previous = first as Ref.FloatRef
                val consumer = second as ScrollConsumer
                val value = p1 as Float
                p2 as Float
                // previous keeps the last position passed on, and the consumer receives only the
                // change since then.
                val last = previous.element
                // The stored position advances only by what the consumer used: with last 10 and
                // value 25 the delta is 15; if 5 is consumed the element becomes 15, so the next
                // call's delta still includes the unused 10.
                previous.element = consumer.consume(value - last) + last
            }
            // Writes p1 into the state held in first and p2 into the state held in second, in that
            // order.
            18 -> {
                val firstValue = p1 as Int
                val secondValue = p2 as Int
                (first as MutableIntState).intValue = firstValue
                (second as MutableIntState).intValue = secondValue
            }
            in 0..21 -> {
                // A composable lambda is invoked at runtime with a Composer and an Int of change
                // flags, so the cast lets this plain callback drive Content inside composition.
                @Suppress("UNCHECKED_CAST")
                (composableContent as (Composer, Int) -> Unit).invoke(p1 as Composer, p2 as Int)
            }
            else -> {
                // Reached for any kind below 0 or above 21, since every value in between is caught
                // by an earlier branch.
                val vm = first as FarajViewModel
                @Suppress("UNCHECKED_CAST")
                val config = second as MutableState<ReminderSettings>
                val hour = p1 as Int
                val minute = p2 as Int
                // Only hour and minute change; other reminder settings are copied from the current
                // value, e.g. hour 21 and minute 30 replace just those two fields.
                val updated = config.value.copy(hour = hour, minute = minute)
                vm.reminders.save(ReminderType.FARAJ, updated)
                // The sheet closes only after save returns, so a save that throws leaves it open.
                vm.sheet.dismiss()
            }
        }
    }

    /**
     * Reached only through invoke's range branch, so kinds 8, 17 and 18 never arrive here and fall
     * into the empty else like any unmatched kind.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    private fun Content() {
        when (kind) {
            0 -> ContextMenuComposable(first as MenuState, second as ContextMenuItems)
            1 -> (first as DrawableImage).Render(second as Drawable)
            2 -> {
                val ctx = first as Context
                val launcher = second as PermissionLauncher
                Column(
                    Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Default.Notifications, null, tint = ColorLocal.current.alert)
                        Spacer(Modifier.width(8.dp))
                        Text(
                            stringResource(R.string.notif_required_title),
                            color = ColorLocal.current.alert,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                    Text(
                        stringResource(R.string.notif_required_body),
                        color = ColorLocal.current.alert,
                        style = LocalTypography.current.body,
                    )
                    // remember keyed on ctx and launcher keeps the same click handler across
                    // recompositions and builds a new one only when either changes.
                    ButtonDefaults.Button(
                        onClick = remember(ctx, launcher) { ClickDispatcher(5, ctx, launcher) },
                        content = NotificationButtonContent.primaryLabel,
                    )
                }
            }
            3 -> {
                val onClose = first as Callback0
                val ctx = second as Context
                // The handler is remembered against onClose and ctx, so a new close callback
                // yields a new handler instead of a stale one.
                CardSurface(
                    onClick = remember(onClose, ctx) { ClickDispatcher(onClose, ctx) },
                    content = NotificationButtonContent.secondaryLabel,
                )
            }
            4 -> {
                val locale = first as DigitLocale
                val progress = second as MutableState<SignupUiState>
                // Reading progress.value during composition ties this text to the signup state, so
                // it redraws when the digits change; they are localized to the given locale before
                // display.
                Text(
                    DigitUtils.localize(progress.value.digits, locale),
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 1.sp,
                    style = LocalTypography.current.label,
                )
            }
            5 -> PhoneEntryStep(first as SignupPhoneState, second as SignupPhoneActions)
            6 -> ProfileCompletionScreen(first as Callback0, second as SignupProfileState)
            7 -> WelcomeStep(first as Callback0, second as Callback0)
            9 -> {
                val day = first as PrayerDay
                val onPickCity = second as Callback0
                Column(Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(Icons.Default.Schedule, null, tint = PrayerAccent)
                        Spacer(Modifier.width(8.dp))
                        // weight(1f) lets the title take the remaining width, pushing the city
                        // chip to the row's end.
                        Text(
                            stringResource(R.string.prayer_horizon, TitleFor(day)),
                            Modifier.weight(1f),
                            style = LocalTypography.current.subtitle,
                        )
                        // The chip is clipped to a pill before the background and click are
                        // applied, so both follow the rounded shape; padding is start 10, top 4,
                        // end 6, bottom 4.
                        Row(
                            Modifier
                                .clip(RoundedShapes.pill)
                                .background(LocalAppColors.current.chip)
                                .clickable(onClick = onPickCity)
                                .padding(10.dp, 4.dp, 6.dp, 4.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                stringResource(R.string.prayer_pick_city),
                                color = ColorLocal.current.accent,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium,
                            )
                            Icon(
                                Icons.Default.ArrowDropDown,
                                null,
                                Modifier.size(16.dp),
                                tint = ColorLocal.current.accent,
                            )
                        }
                    }
                    Spacer(Modifier.height(12.dp))
                    DayPrayerTimesRow(
                        day,
                        ColorLocal.current.muted,
                        ColorLocal.current.content,
                        LocalAppColors.current.track,
                        PrayerAccent,
                    )
                }
            }
            10 -> AdminReviewSection(first as ChallengeDto, second as Callback0)
            11 -> ChallengeFormFields(first as ChallengeForm, second as ChallengeViewModel)
            12 -> {
                val state = first as ChallengeUiState
                val viewModel = second as ChallengeViewModel
                // Unlike kind 11, this wraps the same form fields in a scrollable column and takes
                // the form from the UI state.
                Column(Modifier.verticalScroll(rememberScrollState())) {
                    ChallengeFormFields(state.form, viewModel)
                }
            }
            13 -> (first as BorderHelper).Content(second as BorderStyle)
            14 -> VideoWithFallback(
                url = first as String,
                onFallbackToSite = second as Callback0,
            )
            15 -> {
                val loading = first as MutableState<Boolean>
                val playing = second as MutableState<Boolean>
                // Loading takes precedence: while it is true the play state is ignored and a small
                // white spinner is shown.
                if (loading.value) {
                    LoadingIndicator(Modifier.size(18.dp), Color.White, 2.dp)
                } else {
                    // Icon and its content description follow the same flag, so Pause is paired
                    // with the pause label and PlayArrow with the play label.
                    Icon(
                        if (playing.value) Icons.Default.Pause else Icons.Default.PlayArrow,
                        stringResource(if (playing.value) R.string.channel_pause else R.string.channel_play),
                    )
                }
            }
            16 -> ChannelPostItem(first as ChannelPostDto, second as Callback1)
            19 -> CharitySettings.CharitySettingsScreen(first as Callback0, second as CharityViewModel)
            20 -> ContactScreens.showContactScreen(first as Callback0, second as ContactViewModel)
            // Kind 21 is the last kind with content; other kinds in range without a branch, such
            // as 8, 17 and 18, render nothing.
            21 -> DrawerContents.UserHeader(first as User, second as Callback0)
            else -> {}
        }
    }
}
