/*
 * Compose screens for a plan's detail page and its registration flow. PlanScreen collects
 * PlanDetailViewModel.uiState and shows a spinner until a plan is loaded. After that it picks a
 * content block from registrationState, and from showForm while the user is not yet registered.
 * The registration-stage blocks begin with StepIndicator, which marks steps 1 to 4: form,
 * grace-period edit, pending approval, approved. User actions go straight back into the view
 * model, and the screen redraws from the state that comes back. Messages in that state appear as
 * snackbars and are consumed once shown. PlanCard, PlanSection, IconTextRow, IconSurface and
 * LabeledTextField are the shared building blocks.
 */
package app.plandetail

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Handshake
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.content2.PersianDateFormat
import app.jobs.OptionalText
import app.jobs.TextButton
import app.jobs.localizeDigits
import app.alriren.ExoVideoPlayer
import app.notifications.NotificationSettingsButton
import app.theme.AppTheme
import app.theme.LocalAppColors
import ir.quatalix.R
import ir.quatalix.app.core.network.PlanDetailDto
import java.time.LocalDate

/**
 * StepIndicator indexes this list by step position, so entry n is the icon of step n+1. It must
 * hold at least as many entries as StepIndicator has steps, currently four, or icons[index]
 * throws.
 */
val icons: List<ImageVector> = listOf(
    Icons.Filled.Info,
    Icons.Filled.Edit,
    Icons.Filled.Star,
    Icons.Filled.Home,
)

/**
 * Collapsible card: tapping the header row flips the expanded flag and swaps the chevron. The body
 * text is composed only while the card is open.
 */
@Composable
fun PlanSection(title: String, body: String) {
    // Keyed by title, so a section starts collapsed whenever its title changes. Being saveable, an
    // open section stays open across configuration changes and process recreation.
    val expanded = rememberSaveable(title) { mutableStateOf(false) }
    PlanCard {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded.value = !expanded.value },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) takes all width left over by the icon, which pushes the chevron to the
            // row's end and lets long titles wrap instead of squeezing it.
            Text(title, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
            Icon(
                if (expanded.value) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                contentDescription = null,
            )
        }
        // Collapsed sections skip the spacer as well, so a closed card is only as tall as its
        // header row.
        if (expanded.value) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(body, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/**
 * Final stage (step 4). It shows the registration's editableUntil date in long Persian form, the
 * plan's "how" section and a button that runs onBack. PlanScreen wires that button to
 * onOpenMyPlans.
 */
@Composable
fun ApprovedPlanContent(
    state: PlanDetailState,
    dto: PlanDetailDto,
    onBack: () -> Unit,
) {
    // The layout style is passed to PersianDateFormat as its formatting setting; the same value is
    // named calendar in RegistrationContent.
    val settings = AppTheme.localLayoutStyle.current
    // Only the first ten characters are parsed, so a longer timestamp string works as long as it
    // starts with an ISO yyyy-MM-dd date. A missing registration or editableUntil gives null, and
    // the card then shows an empty line. A prefix that is not an ISO date throws during
    // composition.
    val editable = state.registration?.editableUntil?.let { LocalDate.parse(it.take(10)) }
    // Step 4 marks all four indicator steps in the accent colour.
    StepIndicator(currentStep = 4)
    PlanCard {
        Text(
            text = editable?.let { PersianDateFormat.formatLongDate(it, settings) }.orEmpty(),
            style = MaterialTheme.typography.titleMedium,
        )
    }
    PlanSection(stringResource(R.string.plan_how), dto.howText)
    TextButton(
        label = stringResource(R.string.approved_cta),
        onClick = onBack,
    )
}

@Composable
fun PlanCard(content: @Composable ColumnScope.() -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            content()
        }
    }
}

/**
 * Grace-period stage (step 2). It shows the saved registration and offers edit and cancel, each
 * behind its own dialog. Both dialog flags are saveable, so an open dialog reappears after
 * rotation.
 */
@Composable
fun RegistrationContent(
    state: PlanDetailState,
    dto: PlanDetailDto,
    viewModel: PlanDetailViewModel,
) {
    val showEditDialog = rememberSaveable { mutableStateOf(false) }
    val showCancelDialog = rememberSaveable { mutableStateOf(false) }
    val calendar = AppTheme.localLayoutStyle.current
    StepIndicator(currentStep = 2)
    PlanCard {
        // Name and wish here come from state.registration, the saved record. The edit dialog's
        // fields instead bind to state.name and state.wish.
        Text(text = state.registration?.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
        state.registration?.editableUntil?.let {
            Text(
                text = PersianDateFormat.formatLongDate(LocalDate.parse(it.take(10)), calendar),
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
    PlanCard {
        Text(text = state.registration?.wish.orEmpty(), style = MaterialTheme.typography.bodyMedium)
    }
    // Informs the user about the grace period during which the registration can still be changed.
    IconTextRow(Icons.Filled.Schedule, stringResource(R.string.grace_note), LocalAppColors.current.infoContent)
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // startEdit runs before the dialog becomes visible. The dialog's fields then show whatever
        // state.name and state.wish hold after that call.
        OutlinedButton(
            onClick = {
                viewModel.startEdit()
                showEditDialog.value = true
            },
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 48.dp),
            shape = CircleShape,
        ) {
            Text(stringResource(R.string.reg_edit))
        }
        OutlinedButton(
            onClick = { showCancelDialog.value = true },
            modifier = Modifier
                .weight(1f)
                .heightIn(min = 48.dp),
            shape = CircleShape,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.error),
        ) {
            Text(stringResource(R.string.reg_cancel), color = MaterialTheme.colorScheme.error)
        }
    }
    // Confirm is disabled while state.busy is true. Otherwise it calls saveEdit and closes the
    // dialog at once, without waiting for the save to finish.
    if (showEditDialog.value) {
        AlertDialog(
            onDismissRequest = { showEditDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.saveEdit()
                        showEditDialog.value = false
                    },
                    enabled = !state.busy,
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showEditDialog.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            icon = { Icon(Icons.Filled.Edit, contentDescription = null) },
            title = { Text(stringResource(R.string.reg_edit)) },
            text = { RegistrationFields(state = state, viewModel = viewModel) },
        )
    }
    // The dialog closes first and cancelRegistration runs after. Its title reuses the plan title
    // from the DTO, not a fixed string.
    if (showCancelDialog.value) {
        AlertDialog(
            onDismissRequest = { showCancelDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showCancelDialog.value = false
                        viewModel.cancelRegistration()
                    },
                ) {
                    Text(stringResource(android.R.string.ok))
                }
            },
            dismissButton = {
                TextButton(onClick = { showCancelDialog.value = false }) {
                    Text(stringResource(android.R.string.cancel))
                }
            },
            title = { Text(dto.title) },
            text = { Text(stringResource(R.string.reg_cancel_confirm)) },
        )
    }
}

/**
 * Plan detail shown before registration: optional header media, the why and how sections, a
 * completion count and a register button. PlanScreen passes startRegistration as onBack, so the
 * button opens the form rather than navigating away.
 */
@Composable
fun PlanDetailContent(dto: PlanDetailDto, onOpenUrl: (String) -> Unit, onBack: () -> Unit) {
    val mediaUrl = dto.headerMediaUrl
    val completed = dto.completedCount
    // A blank headerMediaUrl hides the whole media block, including the player.
    if (!mediaUrl.isBlank()) {
        // Exact, case-sensitive match; any other type string is treated as an image that opens
        // through onOpenUrl.
        val isVideo = dto.headerMediaType == "Video"
        // Saveable, so a playing video is reopened after a configuration change. onDismiss clears
        // it to close the player.
        val isPlaying = rememberSaveable { mutableStateOf(false) }
        if (isPlaying.value) {
            ExoVideoPlayer(
                url = mediaUrl,
                onDismiss = { isPlaying.value = false },
            )
        }
        // aspectRatio(2f) makes the height half the width; for example, a 360dp-wide column gives
        // a 180dp header.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)
                .clip(RoundedCornerShape(16.dp))
                .clickable {
                    // Videos play in place through ExoVideoPlayer, while any other media URL is
                    // handed to the caller through onOpenUrl.
                    if (dto.headerMediaType == "Video") {
                        isPlaying.value = true
                    } else {
                        onOpenUrl(dto.headerMediaUrl)
                    }
                },
            contentAlignment = Alignment.Center,
        ) {
            // Videos show their cover image instead of the media itself.
            val imageUrl = if (isVideo) dto.headerCoverUrl else mediaUrl
            OptionalText(
                imageUrl,
                modifier = Modifier.fillMaxSize(),
            )
            // The round play badge is drawn over the cover only for videos, centred by the Box's
            // contentAlignment.
            if (isVideo) {
                Box(
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .background(LocalAppColors.current.accent),
                    contentAlignment = Alignment.Center,
                ) {
                    Icon(
                        Icons.Filled.PlayArrow,
                        contentDescription = stringResource(R.string.play_video),
                        modifier = Modifier.size(38.dp),
                        tint = Color.White,
                    )
                }
            }
        }
    }
    PlanSection(stringResource(R.string.plan_why), dto.whyText)
    PlanSection(stringResource(R.string.plan_how), dto.howText)
    // The row is hidden when the count is zero or negative. "%,d" groups thousands using the
    // default locale, for example 12345 becomes "12,345" under an English locale, before
    // localizeDigits runs on the result.
    if (completed > 0) {
        IconTextRow(
            Icons.Filled.Handshake,
            text = stringResource(
                R.string.plan_completed,
                localizeDigits("%,d".format(completed)),
            ),
            tint = LocalAppColors.current.infoContent,
        )
    }
    TextButton(
        label = stringResource(R.string.plan_register),
        onClick = onBack,
    )
}

/**
 * Form field with a label row, a required marker, the text field and a helper line. isError
 * decides both the field's error styling and whether the helper line shows errorRes or noteRes.
 * The chosen id is resolved with stringResource, so it must be a real string resource.
 */
@Composable
fun LabeledTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    @StringRes errorRes: Int,
    @StringRes noteRes: Int,
    singleLine: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelLarge,
            )
            // The required marker is always shown; this composable has no optional mode.
            Text(
                "* " + stringResource(R.string.required),
                color = MaterialTheme.colorScheme.error,
                fontSize = 11.sp,
            )
        }
        // Single-line fields are capped at one line; multi-line fields grow up to four lines
        // before they scroll internally.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            isError = isError,
            singleLine = singleLine,
            maxLines = if (singleLine) 1 else 4,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = LocalAppColors.current.accent,
            ),
        )
        // With isError = false the neutral note appears; once it is true the same line shows the
        // error text in the error colour.
        Text(
            text = stringResource(if (isError) errorRes else noteRes),
            color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 11.sp,
        )
    }
}

/**
 * The whole surface is the click target. The icon has no content description, so the description
 * text is what accessibility services read.
 */
@Composable
fun IconSurface(icon: ImageVector, description: String, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(icon, contentDescription = null, tint = MaterialTheme.colorScheme.primary)
            Spacer(modifier = Modifier.width(12.dp))
            Text(description, style = MaterialTheme.typography.bodyLarge)
        }
    }
}

/**
 * Name and wish inputs, bound to the editable state fields. This block appears both in the
 * registration form and in the edit dialog, so both screens read and write the same state.name and
 * state.wish. Each keystroke goes to onNameChange or onWishChange, and the error flags come back
 * through state.
 */
@Composable
fun RegistrationFields(
    state: PlanDetailState,
    viewModel: PlanDetailViewModel,
) {
    LabeledTextField(
        label = stringResource(R.string.reg_name_label),
        value = state.name,
        onValueChange = viewModel::onNameChange,
        isError = state.nameError,
        errorRes = R.string.reg_name_invalid,
        noteRes = R.string.reg_name_note,
        singleLine = true,
    )
    LabeledTextField(
        label = stringResource(R.string.reg_wish_label),
        value = state.wish,
        onValueChange = viewModel::onWishChange,
        isError = state.wishError,
        errorRes = R.string.reg_wish_invalid,
        noteRes = R.string.reg_wish_note,
        singleLine = false,
    )
}

/**
 * Tinted note row: the background is the tint at 8% alpha behind the padded content, while the
 * icon uses the full tint. The text keeps onSurface so it stays readable whatever tint is used.
 */
@Composable
fun IconTextRow(icon: ImageVector, text: String, tint: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(tint.copy(alpha = 0.08f))
            .padding(12.dp),
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = tint)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Pending-approval stage (step 3): a warning note, the plan title and two navigation entries, one
 * to messages and one back to the plan list.
 */
@Composable
fun PendingSection(
    title: String,
    onMessages: () -> Unit,
    onBack: () -> Unit,
) {
    StepIndicator(currentStep = 3)
    // The note is built by joining two resources with a single space.
    IconTextRow(
        Icons.Filled.HourglassTop,
        text = stringResource(R.string.pending_note_title) + " " +
            stringResource(R.string.pending_note),
        tint = LocalAppColors.current.warning,
    )
    PlanCard {
        Text(text = title, style = MaterialTheme.typography.bodyMedium)
    }
    IconSurface(
        Icons.Filled.Email,
        stringResource(R.string.pending_messages),
        onMessages,
    )
    IconSurface(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(R.string.pending_back),
        onBack,
    )
}

/**
 * Entry screen. It gathers view-model state, turns messages into snackbars and routes each
 * registration stage to its content composable.
 */
@Composable
fun PlanScreen(
    onBack: () -> Unit,
    onOpenUrl: (String) -> Unit,
    onOpenMessages: () -> Unit,
    onOpenPlans: () -> Unit,
    onOpenMyPlans: () -> Unit,
    planId: String,
    viewModel: PlanDetailViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsState()
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved during composition, so LaunchedEffect below is keyed by the final text, not by the
    // message object.
    val messageText = state.message?.resolve()
    // showSnackbar suspends until the snackbar is dismissed or times out, and only then is the
    // message consumed. If the text changes first, the effect restarts and consumeMessage is not
    // called for the earlier text.
    LaunchedEffect(messageText) {
        if (messageText != null) {
            snackbarHostState.showSnackbar(messageText)
            viewModel.consumeMessage()
        }
    }
    val plan = state.plan
    val registrationState = state.registrationState
    val registered = state.showForm
    // Scroll position starts over whenever the registration stage changes.
    val scrollState = key(registrationState, registered) { rememberScrollState() }
    // Zero content insets mean the Scaffold adds no system-bar padding; the padding it supplies
    // here comes only from its own slots.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            IconButton(onClick = onBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
            // No plan yet means still loading; the back button above stays usable during that
            // time.
            if (plan == null) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            } else {
                when (registrationState) {
                    // NOT_REGISTERED covers two views: the registration form once showForm is
                    // true, and the plan detail before that. The detail view's register button
                    // calls startRegistration, which drives that switch.
                    RegistrationState.NOT_REGISTERED -> if (registered) NotificationAwareRegistration(state = state, viewModel = viewModel) else PlanDetailContent(
                        dto = plan,
                        onOpenUrl = onOpenUrl,
                        onBack = { viewModel.startRegistration() },
                    )
                    RegistrationState.GRACE_PERIOD -> RegistrationContent(state = state, dto = plan, viewModel = viewModel)
                    RegistrationState.PENDING_APPROVAL -> PendingSection(
                        title = plan.title,
                        onMessages = onOpenMessages,
                        onBack = onOpenPlans,
                    )
                    RegistrationState.APPROVED -> ApprovedPlanContent(
                        state = state,
                        dto = plan,
                        onBack = onOpenMyPlans,
                    )
                }
            }
        }
    }
}

/**
 * Registration form (step 1) gated on notifications. Submitting is disabled and a settings button
 * is shown while the app's notifications are turned off.
 */
@Composable
fun NotificationAwareRegistration(
    state: PlanDetailState,
    viewModel: PlanDetailViewModel,
) {
    val context = LocalContext.current
    // The first value is read once; the ON_RESUME effect below then keeps it current after the
    // user comes back from the system settings.
    val notificationsEnabled = remember {
        mutableStateOf(NotificationManagerCompat.from(context).areNotificationsEnabled())
    }
    // Re-read the permission when the user returns from the system settings.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        notificationsEnabled.value = NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
    val enabled = notificationsEnabled.value
    StepIndicator(currentStep = 1)
    if (!enabled) {
        NotificationSettingsButton(null)
    }
    RegistrationFields(state = state, viewModel = viewModel)
    IconTextRow(
        Icons.Filled.Schedule,
        text = stringResource(R.string.reg_grace_title) + "\n" +
            stringResource(R.string.reg_grace_note),
        tint = LocalAppColors.current.infoContent,
    )
    // Submit is disabled while notifications are off, and it shows a loading state while
    // state.busy is true. Input errors are reported through the field flags, not through this
    // button.
    TextButton(
        label = stringResource(R.string.reg_submit),
        onClick = viewModel::register,
        enabled = enabled,
        loading = state.busy,
        outlined = false,
    )
}

/**
 * Four-step progress row. Every step whose 1-based position is at most currentStep is drawn in the
 * accent colour, and the others are muted. For example, currentStep = 2 highlights register and
 * edit. Zero or less highlights none, and 4 or more highlights all.
 */
@Composable
fun StepIndicator(
    currentStep: Int,
) {
    val steps = listOf(
        R.string.plan_step_register,
        R.string.plan_step_edit,
        R.string.plan_step_pending,
        R.string.plan_step_started,
    )
    val accent = LocalAppColors.current.accent
    PlanCard {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Each step gets an equal share of the width through weight(1f), and icons[index]
            // supplies its icon.
            steps.forEachIndexed { index, stepLabel ->
                val color = if (index + 1 <= currentStep) accent else MaterialTheme.colorScheme.onSurfaceVariant
                Column(
                    modifier = Modifier.weight(1f),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Icon(icons[index], contentDescription = null, tint = color)
                    Text(
                        stringResource(stepLabel),
                        color = color,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                    )
                }
            }
        }
    }
}
