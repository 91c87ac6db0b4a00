/*
 * Draws the challenge screen for a single challenge, choosing one section from the view model's
 * stage and its showForm flag. ChallengeScreen collects ChallengeViewModel.state and starts
 * loading once. It shows each pending message in a snackbar, then reports it shown. The chosen
 * section reads that state and sends user input back through view-model methods. StepIndicator,
 * ChallengeCard, IconMessage and the field composables are shared building blocks across the
 * sections, and their look depends on LocalAppColors and MaterialTheme.
 */
package app.challenge

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.HowToReg
import androidx.compose.material.icons.filled.HourglassTop
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PictureAsPdf
import androidx.compose.material.icons.filled.HourglassBottom
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.LockClock
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.UriHandler
import ir.quatalix.R
import ir.quatalix.app.core.network.ChallengeDto
import ir.quatalix.app.core.network.ChallengeParticipantDto
import app.jobs.PrimaryButton
import app.calendar.FileActionHandler
import app.jobs.RemoteImage
import app.jobs.localizeDigits
import app.theme.GradientEnd as BrandColor
import app.theme.Highlight as HighlightColor
import app.theme.LocalAppColors
import app.theme.AppTheme
import app.social.Language as AppLanguage
import androidx.hilt.navigation.compose.hiltViewModel

/**
 * StepIndicator picks from this list by step index, so its four entries must stay in the same
 * order as the four step labels there.
 */
val stepIcons = listOf(Icons.Filled.HowToReg, Icons.Filled.Edit, Icons.Filled.HourglassTop, Icons.Filled.Flag)

/**
 * These are the only choices ProvinceField offers, shown in this order. The chosen string itself
 * is what gets passed to onProvince.
 */
val provinces = listOf(
    "آذربایجان شرقی", "آذربایجان غربی", "اردبیل", "اصفهان", "البرز", "ایلام",
    "بوشهر", "تهران", "چهارمحال و بختیاری", "خراسان جنوبی", "خراسان رضوی",
    "خراسان شمالی", "خوزستان", "زنجان", "سمنان", "سیستان و بلوچستان", "فارس",
    "قزوین", "قم", "کردستان", "کرمان", "کرمانشاه", "کهگیلویه و بویراحمد",
    "گلستان", "گیلان", "لرستان", "مازندران", "مرکزی", "هرمزگان", "همدان",
    "یزد", "خارج از کشور"
)

@Composable
fun ExpandableSection(title: String, text: String) {
    // Blank body text leaves out the whole card, header included, so callers can pass optional
    // texts straight through.
    if (text.isBlank()) return
    // Keyed by title, so a section with a different title starts collapsed. The flag also survives
    // configuration changes.
    val expanded = rememberSaveable(title) { mutableStateOf(false) }
    ChallengeCard {
        // The whole header row takes the tap, not only the arrow icon.
        Row(
            modifier = Modifier.fillMaxWidth().clickable { expanded.value = !expanded.value },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = title, modifier = Modifier.weight(1f), fontWeight = FontWeight.SemiBold)
            Icon(
                if (expanded.value) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null
            )
        }
        if (expanded.value) {
            Spacer(Modifier.height(8.dp))
            Text(text = text)
        }
    }
}

@Composable
fun IconMessage(icon: ImageVector, message: String, tint: Color) {
    // The background is the tint at 8% alpha, so one colour argument sets both the icon and the
    // panel shade.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(tint.copy(alpha = 0.08f))
            .padding(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(icon, contentDescription = null, tint = tint, modifier = Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
        Text(
            text = message,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
fun TitleAndSubtitle(title: String, subtitle: String) {
    // The translucent white backing only reads well on a dark or gradient background. The text
    // colours below assume white-on-colour.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White.copy(alpha = 0.2f))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, color = Color.White, fontWeight = FontWeight.Bold, fontSize = 30.sp)
        Text(text = subtitle, color = Color.White.copy(alpha = 0.85f), fontSize = 11.sp)
    }
}

@Composable
fun IconLabel(icon: ImageVector, label: String) {
    val colors = LocalAppColors.current
    // The pill is at least 48dp tall whatever the label's length.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .clip(CircleShape)
            .background(colors.surfaceMuted)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // LocalAppColors is read again here instead of reusing colors. Both give the same
        // composition-local value.
        Icon(icon, contentDescription = null, modifier = Modifier.size(18.dp), tint = LocalAppColors.current.onSurfaceMuted)
        Spacer(Modifier.width(6.dp))
        Text(text = label, color = LocalAppColors.current.onSurfaceMuted, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun ChallengeScreen(
    onBack: () -> Unit,
    onOpenPlans: () -> Unit,
    linkOpener: UriHandler?,
    onOpenMessages: () -> Unit,
    viewModel: ChallengeViewModel = hiltViewModel(),
) {
    val uiState by viewModel.state.collectAsState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // The message is turned into a string here in composition, so the effect below restarts
    // whenever the resolved text changes.
    val message = uiState.message?.resolve()
    LaunchedEffect(message) {
        if (message != null) {
            // showSnackbar suspends until the snackbar is dismissed or times out. onMessageShown
            // therefore runs only after the message has been seen, and a newer message restarts
            // this effect, cancelling the older one.
            snackbarHostState.showSnackbar(message)
            viewModel.onMessageShown()
        }
    }
    // Keyed on Unit, so load runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }
    // The participants PDF the view model writes is opened as it arrives.
    LaunchedEffect(Unit) { viewModel.events.collect(FileActionHandler(context, 2)) }
    val challenge = uiState.challenge
    val phase = uiState.stage
    val registered = uiState.showForm
    // Each phase starts scrolled to the top
    val scrollState = key(phase, registered) { rememberScrollState() }
    Scaffold(
        bottomBar = {
            if (challenge != null && uiState.stage == ChallengeStage.INTRO && !uiState.showForm) {
                Box(Modifier.fillMaxWidth().padding(16.dp)) {
                    PrimaryButton(
                        text = stringResource(R.string.challenge_step_register),
                        onClick = viewModel::startRegistration
                    )
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.background,
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(scrollState)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            ChallengeHeader(onBack)
            // Until the view model has a challenge, only the back header shows.
            if (challenge != null) {
                when (uiState.stage) {
                    // These three stages share the details view. Only INTRO marks it open (see
                    // ChallengeDetails). showForm swaps in the registration form for any of them.
                    ChallengeStage.INTRO, ChallengeStage.NO_ACTIVE, ChallengeStage.REGISTER_PERIOD_END ->
                        if (uiState.showForm) RegistrationActions(uiState, viewModel) else ChallengeDetails(challenge, uiState)
                    ChallengeStage.EDIT_OR_CANCEL -> WaitingSection(uiState, viewModel)
                    ChallengeStage.WAIT_ADMIN -> AdminReviewSection(challenge, onOpenPlans)
                    // The PDF button in ActiveSection is wired to viewModel::refresh.
                    ChallengeStage.STARTED -> ActiveSection(challenge, uiState, linkOpener, onOpenMessages, viewModel::refresh)
                }
            }
        }
    }
}

@Composable
fun LabelValue(label: String, value: String) {
    // The label is smaller and muted, and the value is semi-bold. The two sit side by side with no
    // wrapping control, so long values wrap under the value text only.
    Row(modifier = Modifier.padding(vertical = 3.dp)) {
        Text(text = label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        Spacer(Modifier.width(6.dp))
        Text(text = value, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
fun ChallengeHeader(onBack: () -> Unit) {
    ChallengeCard {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
    }
}

@Composable
fun WaitingSection(state: ChallengeUiState, viewModel: ChallengeViewModel) {
    // Dialog visibility survives configuration changes, so an open edit or cancel dialog reappears
    // after rotation.
    val showEditDialog = rememberSaveable { mutableStateOf(false) }
    val showCancelDialog = rememberSaveable { mutableStateOf(false) }
    val status = state.me
    // Step 2 fills the first two circles of StepIndicator.
    StepIndicator(2)
    val nextColor = Color(0xFFD97706)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.linearGradient(listOf(Color(0xFFF59E0B), Color(0xFFB45309))))
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Filled.HourglassBottom, contentDescription = null, tint = Color.White)
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.challenge_remaining),
                color = Color.White,
                fontWeight = FontWeight.SemiBold
            )
        }
        Spacer(Modifier.height(12.dp))
        // secondsLeft is split into whole hours and leftover minutes, and seconds are dropped. For
        // example, 5430 s gives 1 h and 30 min, shown as "01:30". At 100 h or more, the hours
        // field simply grows past two digits.
        val hours = (state.secondsLeft / 60 / 60).toInt()
        val minutes = (state.secondsLeft / 60 % 60).toInt()
        // The countdown keeps its digit order in right-to-left layouts
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            Text(
                text = localizeDigits("%02d:%02d".format(hours, minutes)),
                color = Color.White,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold
            )
        }
        Spacer(Modifier.height(12.dp))
        // progress is passed as a lambda, so the bar reads state.progress at draw time.
        LinearProgressIndicator(
            progress = { state.progress },
            modifier = Modifier.fillMaxWidth().height(4.dp).clip(CircleShape),
            color = Color.White,
            trackColor = Color.White.copy(alpha = 0.3f)
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = stringResource(R.string.challenge_remaining_sub),
            color = Color.White,
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )
    }
    ChallengeCard {
        // Shows the raw status string from state.me. When there is no registration it shows an
        // empty value.
        LabelValue(stringResource(R.string.challenge_step_admin), status?.status.orEmpty())
    }
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        Button(
            onClick = {
                viewModel.startEdit()
                showEditDialog.value = true
            },
            modifier = Modifier.weight(1f).heightIn(min = 48.dp),
            shape = CircleShape
        ) {
            Text(text = stringResource(R.string.challenge_step_edit))
        }
        Button(
            onClick = { showCancelDialog.value = true },
            modifier = Modifier.weight(1f).heightIn(min = 48.dp),
            shape = CircleShape,
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.error)
        ) {
            Text(text = stringResource(android.R.string.cancel))
        }
    }
    IconMessage(
        Icons.Filled.Info,
        stringResource(R.string.challenge_next_title) + "\n" + stringResource(R.string.challenge_next_body),
        nextColor
    )
    // The edit dialog renders the same ChallengeFormFields as registration, bound to state.form.
    // Every keystroke goes straight to the view model.
    if (showEditDialog.value) {
        AlertDialog(
            onDismissRequest = { showEditDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        viewModel.saveEdit()
                        showEditDialog.value = false
                    },
                    enabled = !state.busy
                ) {
                    Text(text = stringResource(R.string.challenge_submit))
                }
            },
            dismissButton = {
                TextButton(onClick = { showEditDialog.value = false }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            icon = { Icon(Icons.Filled.Edit, contentDescription = null) },
            title = { Text(text = stringResource(R.string.challenge_step_edit)) },
            text = { ChallengeFormFields(state.form, viewModel) }
        )
    }
    if (showCancelDialog.value) {
        AlertDialog(
            onDismissRequest = { showCancelDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        showCancelDialog.value = false
                        viewModel.cancelRegistration()
                    }
                ) {
                    Text(text = stringResource(android.R.string.ok), color = MaterialTheme.colorScheme.error)
                }
            },
            dismissButton = {
                TextButton(onClick = { showCancelDialog.value = false }) {
                    Text(text = stringResource(android.R.string.cancel))
                }
            },
            icon = { Icon(Icons.Filled.Warning, contentDescription = null) },
            title = { Text(text = stringResource(android.R.string.cancel)) },
            text = { Text(text = stringResource(R.string.challenge_grace_warning)) }
        )
    }
}

@Composable
fun ChallengeTextField(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
    isError: Boolean,
    errorText: String,
    hint: String? = null
) {
    // Every field made with this composable shows the red asterisk. Whether it is actually
    // required is decided by the isError flag the caller passes.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.labelLarge)
            Text(text = "*", color = MaterialTheme.colorScheme.error)
        }
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            isError = isError,
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = LocalAppColors.current.accent)
        )
        // An error replaces the hint rather than adding to it. With isError false and no hint, no
        // helper line is drawn at all, so the field's height changes when an error appears.
        val helper = if (isError) errorText else hint
        if (!helper.isNullOrEmpty()) {
            Text(
                text = helper,
                color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp
            )
        }
    }
}

@Composable
fun ChallengeFormFields(form: ChallengeForm, viewModel: ChallengeViewModel) {
    // The fields keep no state of their own: values and error flags come from form, and every edit
    // goes to the matching view-model callback.
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        ChallengeTextField(
            label = stringResource(R.string.challenge_name),
            value = form.name,
            onValueChange = viewModel::onName,
            isError = form.nameError,
            errorText = stringResource(R.string.challenge_name_invalid),
            hint = stringResource(R.string.challenge_name_hint)
        )
        // With the FA layout language, the province is picked from the fixed provinces list.
        // Otherwise it is free text, and both paths feed the same onProvince.
        if (AppTheme.localLayoutStyle.current.language == AppLanguage.FA) {
            ProvinceField(
                value = form.province,
                onValueChange = viewModel::onProvince,
                isError = form.provinceError
            )
        } else {
            ChallengeTextField(
                label = stringResource(R.string.challenge_province),
                value = form.province,
                onValueChange = viewModel::onProvince,
                isError = form.provinceError,
                errorText = stringResource(R.string.challenge_field_required)
            )
        }
        ChallengeTextField(
            label = stringResource(R.string.challenge_city),
            value = form.city,
            onValueChange = viewModel::onCity,
            isError = form.cityError,
            errorText = stringResource(R.string.challenge_field_required)
        )
    }
}

@Composable
fun RowScope.TableCell(text: String, weight: Float) {
    // As a RowScope extension it can use weight. The 1f/3f split in ParticipantsList gives the
    // rank column a quarter of the row.
    Text(
        text = text,
        modifier = Modifier.weight(weight),
        fontSize = 11.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center
    )
}

@Composable
fun ChallengeDetails(
    challenge: ChallengeDto,
    state: ChallengeUiState
) {
    // Only INTRO counts as open. NO_ACTIVE and REGISTER_PERIOD_END show the same card with the
    // closed badge and lock icon.
    val open = state.stage == ChallengeStage.INTRO
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Brush.linearGradient(listOf(Color(0xFF065F46), BrandColor)))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            modifier = Modifier
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.15f))
                .padding(horizontal = 12.dp, vertical = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (open) {
                Box(Modifier.size(8.dp).clip(CircleShape).background(Color(0xFF34D399)))
            } else {
                Icon(
                    Icons.Filled.LockClock,
                    contentDescription = null,
                    modifier = Modifier.size(14.dp),
                    tint = Color.White
                )
            }
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(if (open) R.string.challenge_badge_open else R.string.challenge_badge_closed),
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
        Text(text = challenge.title, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // The banner is omitted when its URL is blank and otherwise kept at a fixed 16:9 frame.
        if (!challenge.bannerUrl.isBlank()) {
            RemoteImage(
                challenge.bannerUrl,
                Modifier.fillMaxWidth().aspectRatio(16f / 9f).clip(RoundedCornerShape(14.dp))
            )
        }
        // open is always true here, so the summary uses its white-on-gradient colours to match
        // this card.
        ParticipantsSummary(challenge, true)
    }
    // The rejection note is shown only while registration is open, since that is when the user can
    // act on it. It matches the exact status string "Rejected".
    if (open && state.me?.status == "Rejected") {
        IconMessage(Icons.Filled.Info, stringResource(R.string.challenge_rejected_note), LocalAppColors.current.warning)
    }
    // Either section vanishes when its text is blank (see ExpandableSection).
    ExpandableSection(stringResource(R.string.challenge_why), challenge.whyText)
    ExpandableSection(stringResource(R.string.challenge_tutorial), challenge.tutorialText)
}

@Composable
fun ParticipantsSummary(challenge: ChallengeDto, open: Boolean) {
    // open picks between two colour schemes: white text on a dark overlay for the gradient card,
    // and theme colours on a muted surface otherwise.
    val contentColor = if (open) Color.White else MaterialTheme.colorScheme.onSurface
    val avatarColors = listOf(Color(0xFFF59E0B), Color(0xFF10B981), Color(0xFF3B82F6))
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(14.dp))
            .background(if (open) Color.Black.copy(alpha = 0.15f) else LocalAppColors.current.surfaceMuted)
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row {
            // Three letters derived from the challenge id, so each challenge always shows the same avatars
            val seed = challenge.id
            var sum = 0
            for (ch in seed) {
                // The character codes are summed into a single number, so the result depends only
                // on the id's contents. An empty id gives 0.
                sum += ch.code
            }
            val letters = ArrayList<String>(3)
            // Each avatar takes one character of the 28-character string at (i*7 + sum) % 28. For
            // example, sum 100 gives indices 16, 23 and 2.
            for (i in 0 until 3) {
                letters.add(
                    "\u0627\u0628\u062a\u062b\u062c\u062d\u062e\u062f\u0630\u0631\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0639\u063a\u0641\u0642\u06a9\u0644\u0645\u0646\u0648\u0647\u06cc"
                        [(i * 7 + sum) % 28].toString()
                )
            }
            // Each avatar is shifted 10dp further back than the previous one (0, -10, -20dp) so
            // they overlap. The border colour matches the background so the overlap reads as
            // separate circles.
            letters.forEachIndexed { index, letter ->
                Box(
                    modifier = Modifier
                        .offset(x = (index * -10).dp, y = 0.dp)
                        .size(34.dp)
                        .clip(CircleShape)
                        .border(2.dp, if (open) BrandColor else MaterialTheme.colorScheme.surface, CircleShape)
                        .background(avatarColors[index % avatarColors.size]),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = letter, color = Color.White, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                }
            }
        }
        Spacer(Modifier.weight(1f))
        Column(horizontalAlignment = Alignment.End) {
            Text(
                text = stringResource(R.string.challenge_participants),
                color = contentColor.copy(alpha = 0.8f),
                fontSize = 11.sp
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    Icons.Filled.Groups,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = if (open) HighlightColor else MaterialTheme.colorScheme.primary
                )
                Spacer(Modifier.width(4.dp))
                Text(
                    text = stringResource(
                        R.string.challenge_people,
                        localizeDigits("%,d".format(challenge.totalParticipantsCount))
                    ),
                    color = contentColor,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

@Composable
fun ParticipantsList(
    participants: List<ChallengeParticipantDto>,
    count: Int,
    keyId: Int?
) {
    // Wrapped in remember so the same lambda instance is reused across recompositions. It reads
    // the rank from row.row, the same field the highlight and rank column use.
    val rankOf = remember { { row: ChallengeParticipantDto -> row.row } }
    // At most five rows, centred on the highlighted one where possible
    val visible = if (participants.isEmpty()) {
        participants
    } else {
        // With keyId null, or no row matching it, index is -1 and the window starts at the first
        // row.
        val index = participants.indexOfFirst { keyId != null && rankOf(it) == keyId }
        val center = if (index < 0) 0 else index
        // The start is clamped so the window never runs past either end. For example, with 10 rows
        // and the match at index 7, start is clamped from 5 to at most 5, giving rows 5 to 9 with
        // the match fourth. With the match at index 1, start becomes 0. With 3 rows the upper
        // bound is 0, so all three show.
        val start = (center - 2).coerceIn(0, (participants.size - 5).coerceAtLeast(0))
        participants.subList(start, (start + 5).coerceAtMost(participants.size))
    }
    if (visible.isEmpty()) return
    ChallengeCard {
        Text(
            text = stringResource(R.string.challenge_people, localizeDigits("%,d".format(count))),
            fontWeight = FontWeight.SemiBold
        )
        visible.forEach { row ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(if (row.row == keyId) HighlightColor.copy(alpha = 0.15f) else Color.Transparent)
                    .padding(vertical = 6.dp)
            ) {
                TableCell(localizeDigits(row.row.toString()), 1f)
                TableCell(row.name, 3f)
            }
        }
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ProvinceField(value: String, onValueChange: (String) -> Unit, isError: Boolean) {
    // Plain remember, so an open menu closes after a configuration change while the chosen value,
    // held by the caller, stays.
    val expanded = remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row {
            Text(
                text = stringResource(R.string.challenge_province),
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelLarge
            )
            Text(text = "*", color = MaterialTheme.colorScheme.error)
        }
        ExposedDropdownMenuBox(
            expanded = expanded.value,
            onExpandedChange = { expanded.value = it }
        ) {
            // The field is read-only with a no-op onValueChange, so the only way to set the
            // province is by picking a menu item.
            OutlinedTextField(
                value = value,
                onValueChange = {},
                readOnly = true,
                isError = isError,
                singleLine = true,
                trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
                modifier = Modifier.menuAnchor().fillMaxWidth()
            )
            ExposedDropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false }
            ) {
                provinces.forEach { p ->
                    DropdownMenuItem(
                        text = { Text(text = p) },
                        onClick = {
                            onValueChange(p)
                            expanded.value = false
                        }
                    )
                }
            }
        }
        // Unlike ChallengeTextField, no hint is ever shown here, and the error text is fixed to
        // the required-field message.
        if (isError) {
            Text(
                text = stringResource(R.string.challenge_field_required),
                color = MaterialTheme.colorScheme.error,
                fontSize = 11.sp
            )
        }
    }
}

@Composable
fun RegistrationActions(state: ChallengeUiState, viewModel: ChallengeViewModel) {
    // Step 1 fills only the first circle.
    StepIndicator(1)
    ChallengeCard {
        ChallengeFormFields(state.form, viewModel)
    }
    IconMessage(Icons.Filled.Schedule, stringResource(R.string.challenge_grace_warning), LocalAppColors.current.warning)
    PrimaryButton(
        text = stringResource(R.string.challenge_submit),
        onClick = viewModel::register,
        loading = state.busy
    )
}

@Composable
fun ActiveSection(
    challenge: ChallengeDto,
    state: ChallengeUiState,
    linkOpener: UriHandler?,
    onOpenMessages: () -> Unit,
    onOpenPdf: () -> Unit,
) {
    // The user's assigned row number drives both the label below and, as a fallback, the
    // highlighted row in ParticipantsList.
    val rank = state.me?.assignedRowNumber
    ChallengeCard {
        Text(text = challenge.title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        if (rank != null) {
            LabelValue(stringResource(R.string.challenge_participants), localizeDigits(rank.toString()))
        }
    }
    ExpandableSection(stringResource(R.string.challenge_about), challenge.tutorialText)
    val linkUrl = challenge.instructionLink
    // The instruction link is shown only when both its title and URL are non-blank. A null
    // linkOpener leaves the row drawn but doing nothing when tapped.
    if (!challenge.instructionTitle.isBlank() && !(linkUrl == null || linkUrl.isBlank())) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(Brush.linearGradient(listOf(Color(0xFFFCD34D), Color(0xFFF59E0B))))
                .clickable { linkOpener?.openUri(challenge.instructionLink.orEmpty()) }
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Filled.Link, contentDescription = null, tint = Color(0xFF78350F))
            Spacer(Modifier.width(10.dp))
            Text(
                text = challenge.instructionTitle,
                modifier = Modifier.weight(1f),
                color = Color(0xFF78350F),
                fontWeight = FontWeight.SemiBold
            )
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowLeft, contentDescription = null, tint = Color(0xFF78350F))
        }
    }
    ChallengeCard {
        // Computed from the current clock during composition, using minutesUntil, so the figure is
        // as current as the latest recomposition and stops at 0 after the end time.
        LabelValue(stringResource(R.string.challenge_remaining), localizeDigits(minutesUntil(challenge.endAt).toString()))
        // This button has only an icon and no label. It hands navigation to the caller.
        TextButton(onClick = onOpenMessages) {
            Icon(Icons.Filled.Email, contentDescription = null)
        }
    }
    val participants = state.participants
    if (participants != null) {
        ParticipantsList(
            participants = participants.participants,
            count = participants.totalCount,
            keyId = participants.myRow ?: rank
        )
        ChallengeCard {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.PictureAsPdf, contentDescription = null, tint = MaterialTheme.colorScheme.error)
                Spacer(Modifier.width(10.dp))
                Column(Modifier.weight(1f)) {
                    Text(stringResource(R.string.challenge_pdf_title), style = MaterialTheme.typography.titleSmall)
                    Text(stringResource(R.string.challenge_pdf_sub), color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 11.sp)
                }
            }
            // Disabled while a PDF is being written, so a second tap starts no second export.
            OutlinedButton(onClick = onOpenPdf, enabled = !state.pdfBusy, modifier = Modifier.fillMaxWidth().height(48.dp)) {
                if (state.pdfBusy) CircularProgressIndicator(Modifier.size(18.dp), strokeWidth = 2.dp)
                else Icon(Icons.Filled.Download, contentDescription = null, modifier = Modifier.size(18.dp))
                Text(stringResource(R.string.challenge_pdf_button), Modifier.padding(start = 6.dp))
            }
        }
    }
}

@Composable
fun StepIndicator(current: Int) {
    // The order here sets the order of the circles and must match stepIcons index for index.
    val steps = listOf(
        R.string.challenge_step_register,
        R.string.challenge_step_edit,
        R.string.challenge_step_admin,
        R.string.challenge_step_start
    )
    val accent = LocalAppColors.current.accent
    ChallengeCard {
        Row(modifier = Modifier.fillMaxWidth()) {
            steps.forEachIndexed { index, title ->
                val reached = index + 1 <= current
                Column(modifier = Modifier.weight(1f), horizontalAlignment = Alignment.CenterHorizontally) {
                    Box(
                        modifier = Modifier
                            .size(32.dp)
                            .clip(CircleShape)
                            .background(if (reached) accent else accent.copy(alpha = 0.2f)),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(stepIcons[index], contentDescription = null, modifier = Modifier.size(18.dp), tint = Color.White)
                    }
                    Spacer(Modifier.height(4.dp))
                    Text(text = stringResource(title), fontSize = 10.sp, textAlign = TextAlign.Center)
                }
            }
        }
    }
}

@Composable
fun AdminReviewSection(challenge: ChallengeDto, onStart: () -> Unit) {
    // Step 3 fills the first three circles.
    StepIndicator(3)
    ChallengeCard {
        Text(text = challenge.title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
    ChallengeCard {
        Text(text = stringResource(R.string.challenge_step_admin))
    }
    // The button just calls onStart. ChallengeScreen passes onOpenPlans for it.
    Button(
        onClick = onStart,
        modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
        shape = CircleShape
    ) {
        Text(text = stringResource(R.string.challenge_step_start))
    }
}

@Composable
fun ChallengeCard(content: @Composable () -> Unit) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surface,
        shadowElevation = 1.dp
    ) {
        // The Column lets callers pass several children that stack vertically with the card's 16dp
        // inner padding.
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            content()
        }
    }
}

/** Whole minutes from now to [endAt] (ISO-8601 with offset), 0 once it has passed or when it doesn't parse. */
private fun minutesUntil(endAt: String): Long =
    runCatching { java.time.Duration.between(java.time.Instant.now(), java.time.OffsetDateTime.parse(endAt)).toMinutes() }
        .getOrDefault(0L).coerceAtLeast(0L)
