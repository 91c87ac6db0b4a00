/*
 * Builds the signup screens in Jetpack Compose: a welcome step, phone entry with an optional
 * Google sign-in, SMS code verification and a name form. Each screen reads an immutable UI state
 * from a Hilt view model through collectAsState and sends user actions back as method references
 * such as requestCode, submitCode or save. Navigation never happens directly in the UI. A
 * LaunchedEffect(Unit) per view model starts a collect…Events function that turns one-shot events
 * into the screen's callbacks. Shared pieces are StepHeader, which numbers steps out of a fixed
 * four, and left-to-right overrides that keep digits in order under a right-to-left locale.
 */
package app.auth.signup

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AutoAwesome
import androidx.compose.material.icons.filled.MarkEmailRead
import androidx.compose.material.icons.filled.Smartphone
import androidx.compose.material.icons.filled.Spa
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ir.quatalix.R
import app.auth.ApiError
import app.sms.SmsCodeReceiver
import app.theme.GradientEnd
import app.theme.GradientStart
import app.theme.Highlight
import app.theme.LocalAppColors
import app.theme.AppTheme
import app.theme.IconHighlight
import app.ui.components.AppTextField
import app.ui.components.BackButton
import app.ui.components.IconCircle
import app.jobs.TextButton as PrimaryButton
import app.ui.components.StepProgressBar
import app.jobs.localizeDigits as localizedDigits
import app.content2.StringResource
import app.jobs.localizeDigits
import com.microsoft.clarity.modifiers.clarityMask
import androidx.hilt.navigation.compose.hiltViewModel
import app.data.OtpRequestData
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Sms
import androidx.compose.material.icons.filled.Timer

/**
 * Full-width outlined button that SignupScreen uses for Google sign-in. Its content comes from
 * GoogleSignInButtonContent, which receives the loading flag and the app colours. The button is
 * disabled while loading, so a second tap cannot start another sign-in.
 */
@Composable
fun ActionButtonRow(
    isLoading: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val colors = LocalAppColors.current
    // The surface container with a 1dp border stands this button apart from the filled
    // PrimaryButton above it.
    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth().height(52.dp),
        enabled = enabled && !isLoading,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.surface,
            contentColor = MaterialTheme.colorScheme.onSurface,
        ),
        border = BorderStroke(1.dp, colors.border),
    ) {
        GoogleSignInButtonContent(isLoading, colors)
    }
}

/**
 * Horizontal rule with a localized label in the middle, placed between the phone submit button and
 * the Google button.
 */
@Composable
fun OrDivider() {
    val colors = LocalAppColors.current
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The two dividers both have weight 1f, so they split the width left after the label
        // equally, which keeps the label centred.
        HorizontalDivider(modifier = Modifier.weight(1f), color = colors.border)
        Text(
            text = stringResource(R.string.or),
            modifier = Modifier.padding(horizontal = 12.dp),
            color = colors.textMuted,
            fontSize = 12.sp,
        )
        HorizontalDivider(modifier = Modifier.weight(1f), color = colors.border)
    }
}

/**
 * Code entry box for the verification screen. The FocusRequester is remembered so the same
 * instance survives recompositions. The LaunchedEffect keyed on Unit asks for focus once, each
 * time the field enters composition, and not on every recomposition.
 */
@Composable
fun OtpCodeField(
    code: String,
    onCodeChange: (String) -> Unit,
    isError: Boolean,
) {
    val colors = LocalAppColors.current
    val focusRequester = remember { FocusRequester() }
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    // The code digits are always laid out left to right.
    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
        OtpFieldContent(code, focusRequester, onCodeChange, isError, colors)
    }
}

/**
 * Verification screen that shows the phone number the code went to, the code field, a resend timer
 * and the verify button. State comes from PhoneVerifyViewModel. After a successful check,
 * collectOtpEvents chooses between onCompleteProfile and onSignedIn.
 */
@Composable
fun OtpVerificationScreen(
    onBack: () -> Unit,
    onCompleteProfile: () -> Unit,
    onSignedIn: () -> Unit,
    viewModel: PhoneVerifyViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on Unit, so one collector runs for the screen's lifetime and is cancelled when the
    // screen leaves composition.
    LaunchedEffect(Unit) { collectOtpEvents(viewModel, onCompleteProfile, onSignedIn) }
    // SmsCodeReceiver gets the same onCodeChange reference as the code field, so any code it
    // delivers takes the same path as typed input.
    SmsCodeReceiver(viewModel::onCodeChange)
    val colors = LocalAppColors.current
    val digits = AppTheme.localLayoutStyle.current.digitStyle
    // In dark theme the accent uses the Material primary colour and otherwise the app palette's
    // primary. TermsText makes the same choice for its link colour.
    val accent = if (colors.isDark) MaterialTheme.colorScheme.primary else colors.primary
    val cardTextColor = if (colors.isDark) Highlight else GradientStart
    val scrollState = rememberScrollState()
    // The bottom IME inset in pixels is zero while the keyboard is hidden. This value is
    // recomputed as the inset animates.
    val imeVisible = WindowInsets.ime.getBottom(LocalDensity.current) > 0
    // Keep the focused code field above the keyboard.
    LaunchedEffect(imeVisible, scrollState.maxValue) {
        if (imeVisible) scrollState.animateScrollTo(scrollState.maxValue)
    }
    // imePadding on the outer column shrinks the whole screen above the keyboard. The weighted
    // inner column then takes what is left and scrolls.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .imePadding(),
    ) {
        // The top bar sits outside the scrolling column, so it stays fixed while the content
        // scrolls beneath it.
        Surface(color = MaterialTheme.colorScheme.background, shadowElevation = 2.dp) {
            OtpTopBar(onBack, accent)
        }
        // Weight comes before verticalScroll, so the viewport has a fixed height.
        // Arrangement.Center centres the content while it fits, and the column scrolls once the
        // content is taller.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(16.dp))
            // An 80dp circular badge with a 10%-alpha primary fill behind a 36dp icon.
            Box(
                modifier = Modifier
                    .size(80.dp)
                    .clip(CircleShape)
                    .background(colors.primary.copy(alpha = 0.1f)),
                contentAlignment = Alignment.Center,
            ) {
                Icon(Icons.Filled.MarkEmailRead, contentDescription = null, modifier = Modifier.size(36.dp), tint = accent)
            }
            Spacer(Modifier.height(8.dp))
            // A pill chip built from the stage label, a 6dp accent dot and a hint. It stands in
            // for StepHeader on this screen.
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                    .padding(horizontal = 12.dp, vertical = 4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.reg3_stage),
                    color = accent,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelSmall,
                )
                Box(
                    Modifier
                        .padding(horizontal = 6.dp)
                        .size(6.dp)
                        .clip(CircleShape)
                        .background(accent),
                )
                Text(
                    text = stringResource(R.string.reg3_stage_hint),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(R.string.reg3_heading),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(Modifier.height(8.dp))
            Surface(
                shape = RoundedCornerShape(12.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 1.dp,
                border = BorderStroke(1.dp, colors.border),
            ) {
                // OtpPhoneSummary receives the same onBack as the top bar, along with the whole UI
                // state.
                OtpPhoneSummary(onBack, uiState, cardTextColor)
            }
            Spacer(Modifier.height(20.dp))
            // The field is marked as an error whenever uiState.error is non-null, whatever the
            // code length.
            OtpCodeField(uiState.code, viewModel::onCodeChange, uiState.error != null)
            Spacer(Modifier.height(16.dp))
            // An error takes precedence over info. If both are set, only the error shows, in the
            // error colour. If neither is set, the auto-read hint chip shows instead.
            val message = uiState.error ?: uiState.info
            if (message != null) {
                Text(
                    text = message.resolve(),
                    color = if (uiState.error != null) MaterialTheme.colorScheme.error else colors.success,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodySmall,
                )
            } else {
                Row(
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(Highlight.copy(alpha = 0.3f))
                        .border(1.dp, colors.primary.copy(alpha = 0.1f), CircleShape)
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Icon(Icons.Filled.Sms, contentDescription = null, modifier = Modifier.size(16.dp), tint = accent)
                    Spacer(Modifier.width(4.dp))
                    Text(
                        text = stringResource(R.string.reg3_auto_read),
                        color = accent,
                        style = MaterialTheme.typography.labelSmall,
                    )
                }
            }
            Spacer(Modifier.height(24.dp))
            // The countdown replaces the resend button while secondsLeft is above zero.
            if (uiState.secondsLeft > 0) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(Icons.Filled.Timer, contentDescription = null, modifier = Modifier.size(18.dp), tint = IconHighlight)
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = stringResource(R.string.reg3_resend_in),
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.labelMedium,
                    )
                    Spacer(Modifier.width(6.dp))
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        // ResendCountdown is forced left to right so the remaining digits keep
                        // their order under a right-to-left layout.
                        ResendCountdown(digits, uiState)
                    }
                }
            } else {
                // The resend button is enabled only when secondsLeft is exactly zero and neither a
                // resend nor a verification is running.
                TextButton(
                    onClick = viewModel::resend,
                    enabled = uiState.secondsLeft == 0 && !uiState.resending && !uiState.verifying,
                ) {
                    ResendButtonLabel(cardTextColor)
                }
            }
            Spacer(Modifier.height(12.dp))
            // Verify is enabled only at exactly four characters, so a code of 3 or 5 characters
            // leaves it disabled. The spinner follows verifying.
            PrimaryButton(
                label = stringResource(R.string.reg3_verify),
                onClick = viewModel::submitCode,
                enabled = uiState.code.length == 4,
                loading = uiState.verifying,
            )
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Single input row for the phone number: an icon, the number field, a clear button, a separator
 * and the country code. isFocused is remembered without a key, so it resets whenever this step
 * leaves composition. It is passed to PhoneNumberTextField, and the row's border and background
 * read it.
 */
@Composable
fun PhoneEntryStep(
    state: PhoneUiState,
    viewModel: PhoneInputViewModel,
) {
    val colors = LocalAppColors.current
    val digits = AppTheme.localLayoutStyle.current.digitStyle
    val isFocused = remember { mutableStateOf(false) }
    // The style is shared by the number field and the country code field so both render alike.
    // Text is right-aligned inside each field.
    val textStyle = TextStyle(
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = MaterialTheme.typography.bodyLarge.fontFamily,
        letterSpacing = 1.sp,
        textAlign = TextAlign.Right,
    )
    // The same keyboard options go to both fields. The Phone keyboard type brings up a dial pad.
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Done)
    // Pressing Done on the keyboard calls requestCode, just as the submit button does.
    val keyboardActions = KeyboardActions(onDone = { viewModel.requestCode() })
    // Focused, the row gets the surface background and a 2dp primary border. Unfocused, it gets
    // the input background and a 1dp neutral border. Both borders are clipped to the same 16dp
    // shape.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(if (isFocused.value) MaterialTheme.colorScheme.surface else colors.inputBackground)
            .border(
                if (isFocused.value) 2.dp else 1.dp,
                if (isFocused.value) colors.primary else colors.border,
                RoundedCornerShape(16.dp),
            )
            .padding(horizontal = 14.dp, vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Smartphone, contentDescription = null, modifier = Modifier.size(20.dp), tint = colors.textMuted)
        Spacer(Modifier.width(8.dp))
        // In Iranian-mobile mode the field shows the whole number (09…); otherwise it shows the
        // national part, and the country code sits in its own field.
        val isIranNumber = state.isIranianMobile
        val text = if (isIranNumber) state.phone else state.nationalNumber
        // The typed number is masked in session recordings.
        Box(
            modifier = Modifier.weight(1f).height(40.dp).clarityMask(),
            contentAlignment = Alignment.CenterEnd,
        ) {
            // The field is forced left to right so digits and the leading 0 stay in order under a
            // right-to-left locale.
            CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                PhoneNumberTextField(
                    text,
                    isIranNumber,
                    textStyle,
                    colors,
                    viewModel,
                    digits,
                    keyboardOptions,
                    keyboardActions,
                    isFocused,
                )
            }
        }
        // The clear button appears only when the shown text is non-empty. In Iranian-mobile mode
        // that means the whole number.
        if (text.isNotEmpty()) {
            // The clear button calls viewModel.clear, and its icon comes from ClearIcon.
            IconButton(onClick = viewModel::clear, modifier = Modifier.size(32.dp)) {
                ClearIcon(colors)
            }
        }
        // A 1dp by 28dp vertical rule separates the number from the country code part.
        Box(
            Modifier
                .padding(horizontal = 8.dp)
                .width(1.dp)
                .height(28.dp)
                .background(colors.border),
        )
        // This fixed text and its 6dp gap appear only in Iranian-mobile mode.
        if (isIranNumber) {
            Text(text = "\ud83c\uddee\ud83c\uddf7", fontSize = 16.sp)
            Spacer(Modifier.width(6.dp))
        }
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            // PhoneCountryCode gets the full state and the view model, so it can read and change
            // the country code itself.
            PhoneCountryCode(textStyle, state, viewModel, keyboardOptions, digits, colors)
        }
    }
}

/**
 * Phone-number step of signup. It drives PhoneInputViewModel and GoogleSignInViewModel side by
 * side. A code request is passed on through onCodeRequested with an OtpRequestData. A Google
 * result leads either to onGoogleNewUser, with two strings, or to onSignedIn.
 */
@Composable
fun SignupScreen(
    onBack: () -> Unit,
    onTerms: () -> Unit,
    onCodeRequested: (OtpRequestData) -> Unit,
    onGoogleNewUser: (String, String) -> Unit,
    onSignedIn: () -> Unit,
    phoneViewModel: PhoneInputViewModel = hiltViewModel(),
    googleViewModel: GoogleSignInViewModel = hiltViewModel(),
) {
    val phoneState by phoneViewModel.uiState.collectAsState()
    val googleState by googleViewModel.uiState.collectAsState()
    // The current Context is captured here because signIn needs it and the onClick lambda runs
    // outside composition.
    val context = LocalContext.current
    // Each view model has its own collector. The two run in separate effects, so neither blocks
    // the other.
    LaunchedEffect(Unit) { collectPhoneEvents(phoneViewModel, onCodeRequested) }
    LaunchedEffect(Unit) { collectGoogleEvents(googleViewModel, onGoogleNewUser, onSignedIn) }
    // The dialog stays up as long as blocked is true. Dismissing it goes through dismissBlocked
    // rather than local state.
    if (googleState.blocked) {
        // The confirm button also receives the view model, so it can act on the blocked state
        // itself.
        AlertDialog(
            onDismissRequest = googleViewModel::dismissBlocked,
            confirmButton = { BlockedDialogConfirmButton(googleViewModel) },
            text = { BlockedAccountText() },
        )
    }
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .imePadding()
            .padding(horizontal = 20.dp),
    ) {
        // Step 2 of 4 in the header. Back leaves through onBack.
        StepHeader(step = 2, onBack = onBack)
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The logo is the only image here with a content description, the brand name.
            Image(
                painter = painterResource(R.drawable.img_logo),
                contentDescription = stringResource(R.string.brand_name),
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .size(80.dp)
                    .shadow(4.dp, CircleShape)
                    .clip(CircleShape),
            )
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(24.dp),
                color = MaterialTheme.colorScheme.surface,
                shadowElevation = 1.dp,
                border = BorderStroke(1.dp, colors.border),
            ) {
                // PhoneInputCard receives the state and the view model, so the card holds the
                // phone entry controls.
                PhoneInputCard(colors, phoneViewModel, phoneState)
            }
            Spacer(Modifier.height(24.dp))
            // The button is enabled only while toE164() returns non-null, meaning the current
            // input converts to a full international number. While a request is loading, the
            // button shows a spinner.
            PrimaryButton(
                label = stringResource(R.string.reg2_submit),
                onClick = phoneViewModel::requestCode,
                modifier = Modifier.height(56.dp),
                enabled = phoneState.toE164() != null,
                loading = phoneState.loading,
            )
            // The whole Google section, including its error text, is left out unless the view
            // model reports Google sign-in as available.
            if (googleState.available) {
                OrDivider()
                // The Google button is disabled while a phone code request runs. It is also
                // disabled while its own sign-in loads, so the two flows never overlap from this
                // screen.
                ActionButtonRow(
                    isLoading = googleState.loading,
                    enabled = !phoneState.loading,
                    onClick = { googleViewModel.signIn(context) },
                )
                // Copied into a local val because googleState is a delegated property, so
                // googleState.error cannot be smart-cast to non-null.
                val googleError = googleState.error
                if (googleError != null) {
                    Spacer(Modifier.height(6.dp))
                    Text(
                        text = googleError.resolve(),
                        color = MaterialTheme.colorScheme.error,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
            Spacer(Modifier.height(12.dp))
            // TermsText forwards taps on its link to onTerms.
            TermsText(onTerms)
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * Name form shown after verification. It uses NameViewModel and leaves through onDone once
 * collectNameEvents sees the matching event. It has a first-name field, a last-name field, save
 * and skip.
 */
@Composable
fun ProfileCompletionScreen(
    onDone: () -> Unit,
    viewModel: NameViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    // Only onDone is passed in, so saving and skipping lead out of the screen the same way.
    LaunchedEffect(Unit) { collectNameEvents(viewModel, onDone) }
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .imePadding()
            .padding(horizontal = 16.dp),
    ) {
        // Step 4 of 4. The header's back action calls skip rather than navigating back, so leaving
        // by the header counts as skipping.
        StepHeader(step = 4, onBack = viewModel::skip)
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(16.dp))
            // Stacked avatar. Rings of 112dp and 96dp sit behind an 80dp gradient circle. The
            // circle's 2dp padding lets the gradient show as a thin ring around the inner surface
            // circle.
            Box(modifier = Modifier.size(112.dp), contentAlignment = Alignment.Center) {
                Box(
                    Modifier
                        .size(112.dp)
                        .clip(CircleShape)
                        .background(Highlight.copy(alpha = 0.3f)),
                )
                Box(
                    Modifier
                        .size(96.dp)
                        .clip(CircleShape)
                        .background(Highlight.copy(alpha = 0.2f)),
                )
                Box(
                    Modifier
                        .size(80.dp)
                        .clip(CircleShape)
                        .background(Brush.linearGradient(listOf(GradientStart, GradientEnd)))
                        .padding(2.dp),
                ) {
                    Box(
                        Modifier
                            .fillMaxSize()
                            .clip(CircleShape)
                            .background(MaterialTheme.colorScheme.surface),
                        contentAlignment = Alignment.Center,
                    ) {
                        Icon(Icons.Filled.Face, contentDescription = null, modifier = Modifier.size(44.dp), tint = colors.primary)
                    }
                }
                // offset mirrors its x value in right-to-left layouts, so the -8dp shift moves the
                // badge inward from BottomEnd in both directions.
                Box(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .offset((-8).dp, (-8).dp)
                        .size(28.dp)
                        .clip(CircleShape)
                        .background(IconHighlight),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(Icons.Filled.AutoAwesome, contentDescription = null, modifier = Modifier.size(16.dp), tint = GradientStart)
                }
            }
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(R.string.reg4_title),
                style = MaterialTheme.typography.headlineLarge,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.reg4_subtitle),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(20.dp))
            // No imeAction is passed here, so the first-name field uses AppTextField's default.
            // The last-name field sets Done.
            AppTextField(
                label = stringResource(R.string.first_name),
                value = uiState.firstName,
                onValueChange = viewModel::onFirstNameChange,
                placeholder = stringResource(R.string.reg4_first_placeholder),
                leadingIcon = Icons.Filled.Person,
                trailingIcon = Icons.Filled.Edit,
            )
            Spacer(Modifier.height(16.dp))
            AppTextField(
                label = stringResource(R.string.last_name),
                value = uiState.lastName,
                onValueChange = viewModel::onLastNameChange,
                placeholder = stringResource(R.string.reg4_last_placeholder),
                leadingIcon = Icons.Filled.Face,
                trailingIcon = Icons.Filled.Edit,
                imeAction = ImeAction.Done,
            )
            // Copied into a local so the smart cast to non-null holds for resolve().
            val error = uiState.error
            if (error != null) {
                Spacer(Modifier.height(12.dp))
                Text(
                    text = error.resolve(),
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Spacer(Modifier.height(24.dp))
            // Save shows a spinner while saving.
            PrimaryButton(
                label = stringResource(R.string.reg4_submit),
                onClick = viewModel::save,
                loading = uiState.saving,
            )
            Spacer(Modifier.height(8.dp))
            // Skip is disabled while a save runs, so skip and save cannot both be in flight.
            TextButton(
                onClick = viewModel::skip,
                modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                enabled = !uiState.saving,
                shape = CircleShape,
                colors = ButtonDefaults.textButtonColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerHighest.copy(alpha = 0.6f),
                    contentColor = MaterialTheme.colorScheme.primary,
                ),
            ) {
                SkipButtonLabel()
            }
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(Icons.Filled.Spa, contentDescription = null, modifier = Modifier.size(16.dp), tint = IconHighlight)
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(R.string.reg4_footer),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}

/**
 * First step. It shows an illustration, a title and body text, with two ways forward. The header's
 * trailing skip button and the bottom button both call onNext.
 */
@Composable
fun WelcomeStep(
    onBack: () -> Unit,
    onNext: () -> Unit,
) {
    val colors = LocalAppColors.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .systemBarsPadding()
            .padding(horizontal = 16.dp),
    ) {
        // Step 1 of 4. WelcomeSkipButton takes the place of the header's default trailing spacer.
        StepHeader(step = 1, onBack = onBack, trailing = { WelcomeSkipButton(onNext) })
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Width is capped at 280dp, and aspectRatio(0.9f) sets height to width divided by 0.9,
            // so a 280dp card is about 311dp tall. The shadow uses the primary colour for both
            // ambient and spot light.
            Box(
                modifier = Modifier
                    .padding(top = 12.dp)
                    .widthIn(max = 280.dp)
                    .fillMaxWidth()
                    .aspectRatio(0.9f)
                    .shadow(16.dp, RoundedCornerShape(32.dp), ambientColor = colors.primary, spotColor = colors.primary)
                    .clip(RoundedCornerShape(32.dp))
                    .background(
                        Brush.linearGradient(
                            listOf(
                                Highlight.copy(alpha = 0.6f),
                                MaterialTheme.colorScheme.surface,
                                Highlight.copy(alpha = 0.5f),
                            ),
                        ),
                    )
                    .padding(10.dp),
            ) {
                // Crop scaling fills the padded area, cutting off whatever overflows instead of
                // letterboxing the image.
                Image(
                    painter = painterResource(R.drawable.img_tree),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize().clip(RoundedCornerShape(26.dp)),
                    contentScale = ContentScale.Crop,
                )
            }
            Spacer(Modifier.height(16.dp))
            IconCircle(null, colors.primary.copy(alpha = 0.1f)) {
                // In light theme the badge gets GradientEnd at 85% alpha, and in dark theme
                // Highlight.
                WelcomeBadgeIcon(if (!colors.isDark) GradientEnd.copy(alpha = 0.85f) else Highlight)
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.reg1_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(Modifier.height(12.dp))
            Box(
                modifier = Modifier
                    .widthIn(max = 400.dp)
                    .fillMaxWidth()
                    .shadow(1.dp, RoundedCornerShape(16.dp))
                    .clip(RoundedCornerShape(16.dp))
                    .background(MaterialTheme.colorScheme.surface)
                    .padding(16.dp),
            ) {
                // The three strings are joined with no separator added, so any spaces around the
                // emphasised words have to be inside the string resources.
                val emphasis = stringResource(R.string.reg1_body_emph)
                val before = stringResource(R.string.reg1_body_before)
                val after = stringResource(R.string.reg1_body_after)
                Text(
                    text = buildAnnotatedString {
                        append(before)
                        withStyle(SpanStyle(fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline)) {
                            append(emphasis)
                        }
                        append(after)
                    },
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
        }
        // The button sits outside the scrolling column, so it stays pinned at the bottom however
        // long the content is.
        PrimaryButton(
            label = stringResource(R.string.reg1_enter),
            onClick = onNext,
            modifier = Modifier.padding(vertical = 16.dp),
        )
    }
}

/**
 * Header shared by the numbered steps: a back button, a step chip and a trailing slot, with a
 * progress bar below. The total is hard-coded as 4. For step 2 the chip's format string receives
 * localizedDigits("2") and localizedDigits("4"). The default trailing spacer keeps three children
 * in the SpaceEvenly row when a screen has no trailing action.
 */
@Composable
fun StepHeader(
    step: Int,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
    trailing: @Composable () -> Unit = { Spacer(Modifier.size(48.dp)) },
) {
    val colors = LocalAppColors.current
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // BackButton gets onBack as given, so each screen decides what back means.
            // ProfileCompletionScreen maps it to skip.
            BackButton(onBack, null)
            Row(
                modifier = Modifier
                    .clip(CircleShape)
                    .background(colors.primary.copy(alpha = 0.08f))
                    .border(1.dp, colors.primary.copy(alpha = 0.12f), CircleShape)
                    .padding(horizontal = 14.dp, vertical = 5.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(
                    Modifier
                        .size(8.dp)
                        .clip(CircleShape)
                        .background(colors.primary),
                )
                Spacer(Modifier.size(6.dp))
                // Both numbers pass through localizedDigits before they are formatted, so the
                // digits match the locale's digit style.
                Text(
                    text = stringResource(
                        R.string.step_of,
                        localizedDigits(step.toString()),
                        localizedDigits("4"),
                    ),
                    color = if (colors.isDark) MaterialTheme.colorScheme.onSurface else colors.primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
            trailing()
        }
        Spacer(Modifier.height(12.dp))
        // StepProgressBar receives only the current step.
        StepProgressBar(step)
    }
}

/**
 * Terms line in which only the middle string is a tappable link that calls onTerms. The text
 * around it stays plain.
 */
@Composable
fun TermsText(onTerms: () -> Unit) {
    val colors = LocalAppColors.current
    val linkColor = if (colors.isDark) MaterialTheme.colorScheme.primary else colors.primary
    val before = stringResource(R.string.reg2_terms_before)
    val link = stringResource(R.string.reg2_terms_link)
    val after = stringResource(R.string.reg2_terms_after)
    val text = buildAnnotatedString {
        append(before)
        // buildAnnotatedString is inline, so this remember runs in composition. Keying it on
        // onTerms rebuilds the listener only when the callback changes.
        val listener = remember(onTerms) { LinkInteractionListener { onTerms() } }
        // The link's own span style sets its colour, weight and underline, which override the
        // surrounding text colour for the link only.
        withLink(
            LinkAnnotation.Clickable(
                tag = "terms",
                styles = TextLinkStyles(
                    SpanStyle(color = linkColor, fontWeight = FontWeight.Bold, textDecoration = TextDecoration.Underline),
                ),
                linkInteractionListener = listener,
            ),
        ) {
            append(link)
        }
        append(after)
    }
    // The text colour comes from the color parameter. The style's colour is cleared to
    // Unspecified, so only that parameter sets it.
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = 8.dp),
        color = colors.textSecondary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodySmall.copy(color = Color.Unspecified),
    )
}
