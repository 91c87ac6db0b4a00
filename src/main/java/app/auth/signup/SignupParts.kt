/*
 * Supplies the pieces the signup steps are built from: suspend collectors that turn each view
 * model's event flow into navigation callbacks, and Compose parts for the code step, the phone
 * step, the blocked-account dialog and the welcome and name steps. The collectors call back once
 * per emitted event and keep running until the flow ends or the calling coroutine is cancelled, so
 * the caller's scope decides how long each step listens. The UI parts hold no state of their own.
 * They read the view models' UI state and pass user input back through view-model methods or
 * caller lambdas. The exception is PhoneNumberTextField, which also writes its focus into a
 * MutableState that its caller owns.
 */
package app.auth.signup

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForward
import androidx.compose.material.icons.filled.Cached
import androidx.compose.material.icons.filled.Cancel
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.content2.PhoneNumbers
import app.data.OtpRequestData
import app.jobs.localizeDigits
import app.social.Language
import app.theme.AppColors
import app.theme.LocalAppColors
import app.ui.components.StepProgressBar
import com.microsoft.clarity.modifiers.clarityMask
import ir.quatalix.R
import platform.android.DigitUtils

/*
 * The parts SignupScreens' steps call, written from their calls and from the compiled bodies that
 * hold them elsewhere in the tree (named at each).
 */

/** Hands each code-step event on: the name step, or signed in (CoroutineTask kind 19). */
suspend fun collectOtpEvents(viewModel: PhoneVerifyViewModel, onCompleteProfile: () -> Unit, onSignedIn: () -> Unit) {
    // collect suspends this function for as long as the flow keeps emitting, so it should run in a
    // coroutine tied to the screen; each event is acted on once, in the order it arrives.
    viewModel.eventsFlow.collect { event ->
        when (event) {
            AuthEvent.NavigateToName -> onCompleteProfile()
            AuthEvent.NavigateHome -> onSignedIn()
        }
    }
}

/** Hands each code sent on, with its wait and any code the server sent along. */
suspend fun collectPhoneEvents(viewModel: PhoneInputViewModel, onCodeRequested: (OtpRequestData) -> Unit) {
    // Every emitted request is passed on unchanged, with no filtering or deduplication, so two
    // emissions lead to two onCodeRequested calls.
    viewModel.eventsFlow.collect { onCodeRequested(it) }
}

/** A new Google account goes to the name step with its names; a known one is signed in (CoroutineTask kind 20). */
suspend fun collectGoogleEvents(
    viewModel: GoogleSignInViewModel,
    onNewUser: (String, String) -> Unit,
    onSignedIn: () -> Unit,
) {
    // Null first or last names from CompleteProfile are turned into empty strings before
    // onNewUser, so the name step never receives null, only "".
    viewModel.eventFlow.collect { event ->
        when (event) {
            is CompleteProfile -> onNewUser(event.firstName.orEmpty(), event.lastName.orEmpty())
            // SignedIn is a singleton object, so it is matched by equality here, while
            // CompleteProfile is matched by type with is.
            SignedIn -> onSignedIn()
        }
    }
}

/** The name step's only event leads home. */
suspend fun collectNameEvents(viewModel: NameViewModel, onDone: () -> Unit) {
    // The event's content is ignored: any emission at all calls onDone, so a second emission would
    // call it a second time.
    viewModel.eventsFlow.collect { onDone() }
}

/** Header of the code step (Reg3Content's second body): back, the title over "step 3 of 4", the logo, the bar. */
@Composable
fun OtpTopBar(onBack: () -> Unit, color: Color) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.size(44.dp)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = color)
            }
            Spacer(Modifier.width(8.dp))
            // weight(1f) gives the title column all the width left over after the back button and
            // spacer, which pushes the logo to the end of the row.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(R.string.reg3_title),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall,
                )
                // The step numbers go through localizeDigits so they are shown in the same digit
                // script as the rest of the localized text.
                Text(
                    text = stringResource(R.string.reg3_subtitle, localizeDigits("3"), localizeDigits("4")),
                    color = color,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Image(
                painter = painterResource(R.drawable.img_logo),
                contentDescription = null,
                modifier = Modifier.size(44.dp).clip(CircleShape),
            )
        }
        Spacer(Modifier.height(8.dp))
        // The bar's step 3 matches the "3 of 4" passed to the subtitle above; the two are set
        // separately, so changing the step means changing both.
        StepProgressBar(3, modifier = Modifier.padding(horizontal = 4.dp))
    }
}

/**
 * Where the code went: the number grouped as 0912 345 6789 (PlayerContentLambda kind 0), masked in
 * recordings, and the edit button ([onEdit], ProfileUiLambda variant 1) back to the number.
 */
@Composable
fun OtpPhoneSummary(onEdit: () -> Unit, state: OtpUiState, color: Color) {
    Row(
        modifier = Modifier.padding(start = 14.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.reg3_sent_to),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        val phone = PhoneNumbers.toNationalNumber(state.phone)
        // Only an 11-digit national form starting with 09 is grouped, for example 09123456789
        // becomes 0912 345 6789 (characters 0–3, 4–6, then 7 onward). Any other shape falls back
        // to state.phone exactly as stored, without grouping.
        val displayPhone = if (phone.length == 11 && phone.startsWith("09")) {
            "${phone.substring(0, 4)} ${phone.substring(4, 7)} ${phone.substring(7)}"
        } else state.phone
        Text(
            text = localizeDigits(displayPhone),
            modifier = Modifier.padding(horizontal = 6.dp).clarityMask(),
            color = color,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp,
            style = MaterialTheme.typography.labelLarge,
        )
        // A TextButton's content is laid out as a row, so the label, the 2dp spacer and the pencil
        // icon sit side by side.
        TextButton(onClick = onEdit) {
            Text(
                text = stringResource(R.string.reg3_edit),
                color = color,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelSmall,
            )
            Spacer(Modifier.width(2.dp))
            Icon(Icons.Filled.Edit, contentDescription = null, modifier = Modifier.size(15.dp), tint = color)
        }
    }
}

/** The four code boxes over one hidden field; the box next to be typed is outlined in the primary. */
@Composable
fun OtpFieldContent(
    code: String,
    focusRequester: FocusRequester,
    onCodeChange: (String) -> Unit,
    isError: Boolean,
    colors: AppColors,
) {
    // The decoration never draws the inner text field, so the typed text appears only through the
    // four boxes. Any length limit is left to onCodeChange; characters past the fourth have no box
    // to show in.
    BasicTextField(
        value = code,
        onValueChange = onCodeChange,
        modifier = Modifier.focusRequester(focusRequester).clarityMask(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = ImeAction.Done),
        singleLine = true,
        decorationBox = {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The next box to type in is the one whose index equals code.length. With code
                // "12", box 2 (the third) gets the 2dp primary outline and boxes 0 and 1 get the
                // plain border. With four characters, no box matches.
                for (index in 0 until 4) {
                    val border = when {
                        // isError is checked first, so an error colours all four borders and hides
                        // the primary highlight. The border width check below does not look at
                        // isError, so the next box still gets 2dp.
                        isError -> MaterialTheme.colorScheme.error
                        index == code.length -> colors.primary
                        else -> colors.border
                    }
                    Box(
                        modifier = Modifier
                            .size(56.dp)
                            .clip(RoundedCornerShape(14.dp))
                            .background(colors.inputBackground)
                            .border(if (index == code.length) 2.dp else 1.dp, border, RoundedCornerShape(14.dp)),
                        contentAlignment = Alignment.Center,
                    ) {
                        // getOrNull gives null for boxes past the typed length, and those boxes
                        // show an empty string.
                        Text(
                            text = localizeDigits(code.getOrNull(index)?.toString() ?: ""),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        },
    )
}

/** The wait left before a new code, as m:ss in the edition's [digits]. */
@Composable
fun ResendCountdown(digits: Language, state: OtpUiState) {
    // secondsLeft is split into minutes and zero-padded seconds. For example, 125 becomes 125/60 =
    // 2 and 125%60 = 5, giving "2:05", and the digits are then converted to the script for digits.
    val seconds = state.secondsLeft
    Text(
        text = DigitUtils.localizeDigits("%d:%02d".format(seconds / 60, seconds % 60), digits),
        color = MaterialTheme.colorScheme.primary,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium,
    )
}

/** The resend button's label (ProfileUiLambda variant 2). */
@Composable
fun RowScope.ResendButtonLabel(color: Color) {
    // The RowScope receiver means this can only be called inside a Row, such as a button's
    // content, which places the icon and text side by side.
    Icon(Icons.Filled.Cached, contentDescription = null, modifier = Modifier.size(18.dp), tint = color)
    Spacer(Modifier.width(4.dp))
    // softWrap = false with maxLines = 1 keeps the label on a single line even when the button is
    // narrow.
    Text(
        text = stringResource(R.string.reg3_resend),
        color = color,
        softWrap = false,
        maxLines = 1,
        style = MaterialTheme.typography.labelLarge,
    )
}

/**
 * The number itself: the whole mobile in Iranian-mobile mode, else the national part, shown in the
 * edition's [digits]; writes its focus to [isFocused].
 */
@Composable
fun PhoneNumberTextField(
    text: String,
    isIranNumber: Boolean,
    textStyle: TextStyle,
    colors: AppColors,
    viewModel: PhoneInputViewModel,
    digits: Language,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    isFocused: MutableState<Boolean>,
) {
    // In Iranian-mobile mode, edits go to onPhoneChange; otherwise they go to
    // onNationalNumberChange. The caller must pass the text that belongs to the same mode, or the
    // field would show one value and update another.
    BasicTextField(
        value = text,
        onValueChange = if (isIranNumber) viewModel::onPhoneChange else viewModel::onNationalNumberChange,
        modifier = Modifier.fillMaxWidth().onFocusChanged { isFocused.value = it.isFocused },
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        visualTransformation = DigitTransformation(digits),
        cursorBrush = SolidColor(colors.primary),
        decorationBox = { field ->
            Box(contentAlignment = Alignment.CenterEnd) {
                // The hint shares the field's Box and shows only while text is empty; its wording
                // follows the same mode as the change handler.
                if (text.isEmpty()) {
                    Text(
                        text = stringResource(if (isIranNumber) R.string.reg2_phone_hint else R.string.reg2_national_hint),
                        color = colors.textMuted,
                        style = textStyle.copy(color = Color.Unspecified, fontWeight = FontWeight.Normal),
                    )
                }
                // field() must be called for the input to appear and take typing; calling it after
                // the hint draws the field on top of it.
                field()
            }
        },
    )
}

/** The clear button's icon. */
@Composable
fun ClearIcon(colors: AppColors) {
    // This icon has a content description, so screen readers announce the clear button, while the
    // other icons in these parts pass null and are skipped.
    Icon(
        Icons.Filled.Cancel,
        contentDescription = stringResource(R.string.reg2_clear),
        modifier = Modifier.size(18.dp),
        tint = colors.textMuted,
    )
}

/** The country code after a fixed "+" (ProfileHistoryContent's last body). */
@Composable
fun PhoneCountryCode(
    labelStyle: TextStyle,
    state: PhoneUiState,
    viewModel: PhoneInputViewModel,
    keyboardOptions: KeyboardOptions,
    digits: Language,
    colors: AppColors,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The "+" is a separate Text, so it is never part of state.countryCode or of what
        // onCountryCodeChange receives.
        Text(text = "+", style = labelStyle)
        BasicTextField(
            value = state.countryCode,
            onValueChange = viewModel::onCountryCodeChange,
            modifier = Modifier.width(44.dp),
            textStyle = labelStyle.copy(textAlign = TextAlign.Left),
            keyboardOptions = keyboardOptions.copy(imeAction = ImeAction.Next),
            singleLine = true,
            visualTransformation = DigitTransformation(digits),
            cursorBrush = SolidColor(colors.primary),
        )
    }
}

/** The phone step's card: its title and hint over the number row, and the request's error. */
@Composable
fun PhoneInputCard(colors: AppColors, viewModel: PhoneInputViewModel, state: PhoneUiState) {
    Column(modifier = Modifier.padding(20.dp)) {
        Text(
            text = stringResource(R.string.reg2_title),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.reg2_hint),
            color = colors.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(16.dp))
        // The number row itself reads from the same state and view model passed to this card.
        PhoneEntryStep(state, viewModel)
        // The error is copied into a local val so the null check can smart-cast it; a property
        // read could not be smart-cast.
        val error = state.error
        if (error != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = error.resolve(),
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/** The blocked-account dialog's button: it closes the dialog (DelegatedAction kinds 18 and 19). */
@Composable
fun BlockedDialogConfirmButton(viewModel: GoogleSignInViewModel) {
    // The button keeps no state of its own; closing the dialog is whatever dismissBlocked does in
    // the view model.
    TextButton(onClick = viewModel::dismissBlocked) {
        Text(stringResource(R.string.ok))
    }
}

/** The blocked-account dialog's text. */
@Composable
fun BlockedAccountText() {
    Text(stringResource(R.string.error_user_blocked))
}

/** The name step's skip label, the arrow after the word (ButtonContentLambda index 13). */
@Composable
fun RowScope.SkipButtonLabel() {
    // The text comes before the icon so the arrow follows the word, and the AutoMirrored arrow
    // flips direction in right-to-left layouts.
    Text(text = stringResource(R.string.skip), style = MaterialTheme.typography.labelLarge)
    Spacer(Modifier.width(8.dp))
    Icon(Icons.AutoMirrored.Filled.ArrowForward, contentDescription = null, modifier = Modifier.size(20.dp))
}

/** The welcome step's skip, in muted text (ButtonContentLambda index 14). */
@Composable
fun WelcomeSkipButton(onSkip: () -> Unit) {
    TextButton(onClick = onSkip) {
        Text(
            text = stringResource(R.string.skip),
            color = LocalAppColors.current.textMuted,
            fontSize = 13.sp,
            fontWeight = FontWeight.Medium,
        )
    }
}

/** The welcome step's badge (ProfileUiLambda's last variant). */
@Composable
fun RowScope.WelcomeBadgeIcon(color: Color) {
    // Unlike the resend label, there is no spacer between the icon and the text, so any gap has to
    // come from the calling Row's arrangement.
    Icon(Icons.Filled.Eco, contentDescription = null, modifier = Modifier.size(14.dp), tint = color)
    Text(
        text = stringResource(R.string.reg1_badge),
        color = color,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.labelMedium,
    )
}
