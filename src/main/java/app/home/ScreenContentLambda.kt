/*
 * Renders one of six screen bodies chosen by caseIndex: a padded navigation host for the home
 * tabs, a searchable surah list, a time picker, an account action row, the signup screen, or an
 * audio player bar. The constructors pack their arguments into seven untyped slots, first through
 * seventh. invoke casts those slots back to the types its branch expects, so a slot's meaning is
 * fixed jointly by the constructor that filled it and the branch that reads it. Most branches run
 * only when composer.N allows. They reuse a value from composer.K unless it is emptyValue or an
 * input check fails, in which case they build a new one and pass it to composer.g0.
 */
package app.home

import app.dispatch.j2_2
import app.dispatch.n1_2
import app.dispatch.p1_2
import app.dispatch.u1_2
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.lifecycle.a1_2
import app.account.AccountScreens
import app.account.AccountViewModel
import app.auth.signup.GoogleSignInViewModel
import app.auth.signup.PhoneInputViewModel
import app.auth.signup.SignupScreensKt
import app.channel.AudioToggleAction
import app.channel.PlaybackTime
import app.common.StateUpdateLambda
import app.content.StateSetterLambda
import app.home.NavGraphLambda
import app.jobs.UiComponents
import app.library.ui.IntStateLambda
import app.library.ui.MafatihTreeUtils
import app.library.ui.ReaderViewModel
import app.library.ui.SurahListContent
import app.player.SeekFinishedLambda
import app.theme.AppPalette
import app.theme.ThemeColors
import app.theme.ThemeLocals
import app.widgets.ContentLambda
import c1.a3_2
import c1.c1_2
import c1.i1_2
import ir.quatalix.R
import ir.quatalix.app.feature.library.QuranDataset
import ir.quatalix.app.navigation.HomeTab
import kotlin.math.roundToInt
import app.ui.a9_2
import app.ui.h7_2
import app.ui.s1_2
import app.ui.s5_2
import app.ui.v0

/**
 * Composable content bodies, selected by [caseIndex].
 */
class ScreenContentLambda : (Any?, Any?) -> Any? {
    /**
     * caseIndex picks the branch of invoke. The surah-list and time-picker constructors fix it to
     * 1 and 2, and the other two constructors take it from the caller. Any value other than 0
     * through 4 falls through to the player branch.
     */
    val caseIndex: Int
    /**
     * The slots are typed Any?, so a constructor argument of the wrong type is not caught when the
     * object is built. It only fails with a ClassCastException when invoke casts that slot.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?

    constructor(
        first: (() -> Any?)?,
        second: Function<*>?,
        third: Function<*>?,
        fourth: Function<*>?,
        fifth: (() -> Any?)?,
        sixth: Any?,
        seventh: a1_2?,
        flags: Int,
        caseIndex: Int
    ) {
        // The slots keep the parameter order, and the caller also chooses caseIndex, so the
        // argument types must match what the selected branch casts.
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.seventh = seventh
    }

    /**
     * Fills the slots read by branch 1. The view model goes into first, the open state into
     * seventh and the context into sixth, so the slot names do not follow the parameter order.
     */
    constructor(
        dataset: QuranDataset?,
        query: c1_2<*>?,
        openState: c1_2<*>?,
        onSurahClick: ((Any?) -> Any?)?,
        selectionState: c1_2<*>?,
        viewModel: ReaderViewModel?,
        context: Context?
    ) {
        caseIndex = 1
        second = dataset
        third = query
        seventh = openState
        fourth = onSurahClick
        fifth = selectionState
        first = viewModel
        sixth = context
    }

    /**
     * The parameter order here is second through sixth, then first, then seventh typed as a3_2.
     * Case 0 reads this layout: navigation controller, padding, scope, snackbar host, context,
     * host callback and a3_2 state.
     */
    constructor(
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        first: Any?,
        seventh: a3_2<*>?,
        caseIndex: Int
    ) {
        this.caseIndex = caseIndex
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.first = first
        this.seventh = seventh
    }

    /**
     * Fills the slots read by branch 2. hourState and minuteState are i1_2 values read with f(),
     * while hourSelected, pmSelected and dialVisible are c1_2 values whose value is cast to
     * Boolean.
     */
    constructor(
        colors: ThemeColors?,
        coroutineScope: pd.u_2?,
        hourState: i1_2?,
        hourSelected: c1_2<*>?,
        minuteState: i1_2?,
        pmSelected: c1_2<*>?,
        dialVisible: c1_2<*>?
    ) {
        caseIndex = 2
        second = colors
        fourth = coroutineScope
        third = hourState
        fifth = hourSelected
        sixth = minuteState
        first = pmSelected
        seventh = dialVisible
    }

    /**
     * p1 is cast to the composer type c1.s_2 and p2 to the Int changed mask. Every branch returns
     * Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // baseModifier is the starting modifier that several nodes extend. emptyValue is compared
        // by identity with composer.K() to decide whether a callback must be built.
        val baseModifier = o1.o_2.b
        val emptyValue = c1.n_2.a
        val composer = p1 as c1.s_2
        val changed = p2 as Int

        when (caseIndex) {
            0 -> {
                val navController = second as l5.x_2
                val paddingValues = third as n1_2
                val coroutineScope = fourth as pd.u_2
                val snackbarHostState = fifth as s1_2
                val context = sixth as Context
                val hostCallback = first as () -> Any?
                val mutableHifzState = seventh as a3_2<*>

                // The body runs only when composer.N returns true for the low bit of changed and
                // for the test that its low two bits are not 2. For changed = 2 that test is false
                // (2 and 3 = 2), and for changed = 3 it is true (3 != 2). When N returns false,
                // composer.Q() is called and nothing is emitted.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val tab = HomeTab
                    // The navigation modifier applies paddingValues to baseModifier through
                    // androidx.compose.foundation.layout.a_2.k. It then combines the result with
                    // j2_2(0, paddingValues) through o1.a_2.a.
                    val navModifier = o1.a_2.a(
                        androidx.compose.foundation.layout.a_2.k(baseModifier, paddingValues),
                        j2_2(0, paddingValues)
                    )
                    // Each of the six captured inputs goes through composer.h or composer.f. If
                    // any of them reports true, or composer.K() gives emptyValue, a new
                    // NavGraphLambda with case 1 is built. That way the builder captures the
                    // current controller, scope, snackbar host, context, callback and state.
                    val invalid = composer.h(coroutineScope) or composer.f(snackbarHostState) or
                        composer.h(navController) or composer.h(context) or
                        composer.f(hostCallback) or composer.f(mutableHifzState)
                    var builder = composer.K()
                    if (invalid || builder === emptyValue) {
                        val graph = NavGraphLambda(
                            navController,
                            coroutineScope,
                            snackbarHostState,
                            context,
                            hostCallback,
                            mutableHifzState,
                            1
                        )
                        composer.g0(graph)
                        builder = graph
                    }
                    // Passes the controller, HomeTab and the padded modifier to oe.d_2.F together
                    // with the builder. The unused positions are null, followed by the constants
                    // 48 and 2040.
                    oe.d_2.F(
                        navController, tab, navModifier, null, null, null, null, null, null,
                        builder as (Any?) -> Any?, composer, 48, 2040
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }

            1 -> {
                // Only dataset is cast as nullable; every other slot is cast non-null, so they
                // must be filled even when the dataset is null.
                val dataset = second as QuranDataset?
                val queryState = third as c1_2<*>
                val openState = seventh as a3_2<*>
                val onSurahClick = fourth as (Any?) -> Any?
                val selectionState = fifth as a3_2<*>
                val viewModel = first as ReaderViewModel
                val context = sixth as Context

                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // With no dataset the branch shows UiComponents.ClockFace with a null argument
                    // inside its own W group. The two branches use different group keys, so their
                    // contents stay apart.
                    if (dataset == null) {
                        composer.W(-333726947)
                        UiComponents.ClockFace(null, composer, 0)
                        composer.p(false)
                    } else {
                        // The non-null branch opens and closes its group at once, before the list
                        // is built.
                        composer.W(-336249076)
                        composer.p(false)

                        val surahs = dataset.surahs
                        val query = queryState.value as String
                        // A surah is kept when MafatihTreeUtils.matchesAny accepts the query
                        // against its nameFa, its nameAr or its number as decimal text. An empty
                        // surahs list gives an empty filtered list.
                        val filtered = surahs.filter {
                            MafatihTreeUtils.matchesAny(
                                query,
                                arrayOf(
                                    it.nameFa,
                                    it.nameAr,
                                    it.number.toString()
                                )
                            )
                        }

                        val fillModifier = androidx.compose.foundation.layout.c_2.c
                        val padding16 = p1_2(16f, 16f, 16f, 16f)
                        val rowArrangement = a0.k_2.g(10f)

                        // filtered is part of the check alongside every captured input. A new
                        // filter result therefore leads to a new SurahListContent holding the
                        // current list.
                        val invalid = composer.f(queryState) or composer.h(dataset) or composer.f(openState) or
                            composer.f(onSurahClick) or composer.f(selectionState) or composer.h(viewModel) or
                            composer.h(context) or composer.h(filtered)
                        var content = composer.K()
                        if (invalid || content === emptyValue) {
                            val listContent = SurahListContent(
                                dataset,
                                filtered,
                                queryState,
                                openState,
                                onSurahClick,
                                selectionState,
                                viewModel,
                                context
                            )
                            composer.g0(listContent)
                            content = listContent
                        }

                        // The content lambda goes to r9.b_2.b with the modifier c_2.c, padding
                        // p1_2 of 16 on all four sides, and the arrangement a0.k_2.g(10f).
                        r9.b_2.b(
                            24966, 490, rowArrangement, padding16, null, composer,
                            content as (Any?) -> Any?, null, fillModifier, null, null, false, false
                        )
                    }
                } else {
                    composer.Q()
                }
                return Unit
            }

            2 -> {
                val colors = second as ThemeColors
                val coroutineScope = fourth as pd.u_2
                val hourState = third as i1_2
                val hourSelected = fifth as c1_2<*>
                val minuteState = sixth as i1_2
                val pmSelected = first as c1_2<*>
                val dialVisible = seventh as c1_2<*>

                // Emits a background row holding the hour:minute fields and the AM/PM column.
                // After that row closes, it emits as a following sibling either the clock dial or
                // the two number pickers, depending on dialVisible.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val fillModifier = androidx.compose.foundation.layout.c_2.a
                    val background = colors.background
                    val rectangle = v1.o_2.a
                    // The row background is colors.background drawn with the v1.o_2.a shape, then
                    // padded by 16 on its edges.
                    val bgModifier = androidx.compose.foundation.a_2.b(fillModifier, background, rectangle)
                    val edgePadding = 16f
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(bgModifier, edgePadding)
                    val centerVertically = o1.c_2.k

                    // Outer row node
                    val rowPolicy = u1_2.a(a0.k_2.f, centerVertically, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = o1.a_2.c(composer, rowModifier)
                    val nodeConstructor = n2.j.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = n2.j.f
                    c1.b_2.z(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = n2.j.e
                    c1.b_2.z(composer, setLocals, rowLocals)
                    val setKeyHash = n2.j.g
                    if (composer.S || composer.K() != rowKeyHash) {
                        l8.f_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = n2.j.d
                    c1.b_2.z(composer, setModifier, rowMaterialized)

                    // Hour : minute row
                    val timePolicy = u1_2.a(a0.k_2.a, centerVertically, composer, 48)
                    val timeKeyHash = composer.T.hashCode()
                    val timeLocals = composer.l()
                    val timeMaterialized = o1.a_2.c(composer, baseModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, timePolicy)
                    c1.b_2.z(composer, setLocals, timeLocals)
                    if (composer.S || composer.K() != timeKeyHash) {
                        l8.f_2.s(timeKeyHash, composer, timeKeyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, setModifier, timeMaterialized)

                    // The hour field is active when hourSelected is true. Its select callback,
                    // StateSetterLambda case 5, is built only when composer.K() gives emptyValue,
                    // because it captures just the state object.
                    val hour = hourState.f()
                    val hourActive = hourSelected.value as Boolean
                    var selectHour = composer.K()
                    if (selectHour === emptyValue) {
                        selectHour = StateSetterLambda(hourSelected, 5)
                        composer.g0(selectHour)
                    }
                    UiComponents.TimeUnitField(hour, 384, composer, selectHour as () -> Any?, hourActive)

                    // The colon between the fields uses size oe.d_2.v0(32), weight c3.t_2.h and
                    // AppPalette.separator, and is placed with a 4-unit gap.
                    val separatorSize = oe.d_2.v0(32)
                    val bold = c3.t_2.h
                    val separatorColor = AppPalette.separator
                    val gap = 4f
                    a9_2.b(
                        ":", androidx.compose.foundation.layout.a_2.n(baseModifier, gap, 0.0f, 2), separatorColor,
                        separatorSize, bold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        199734, 0, 131024
                    )

                    val minute = minuteState.f()
                    // The minute field is active exactly when the hour field is not, so one of the
                    // two is always marked. Its callback is case 6 on the same hourSelected state.
                    val minuteActive = !(hourSelected.value as Boolean)
                    var selectMinute = composer.K()
                    if (selectMinute === emptyValue) {
                        selectMinute = StateSetterLambda(hourSelected, 6)
                        composer.g0(selectMinute)
                    }
                    UiComponents.TimeUnitField(minute, 384, composer, selectMinute as () -> Any?, minuteActive)
                    // Closes the hour:minute row opened just above, leaving the outer row open for
                    // the AM/PM column.
                    composer.p(true)

                    // AM / PM column
                    val periodModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.a_2.b(
                            r9.b_2.h(baseModifier, h0.e_2.a(12)),
                            v1.s_2.b(0.1f, v1.s_2.c),
                            rectangle
                        ),
                        gap
                    )
                    // The AM/PM column spaces its chips by the 4-unit gap and is padded by the
                    // same gap inside its tinted background.
                    val periodPolicy = a0.u_2.a(a0.k_2.g(gap), o1.c_2.m, composer, 6)
                    val periodKeyHash = composer.T.hashCode()
                    val periodLocals = composer.l()
                    val periodMaterialized = o1.a_2.c(composer, periodModifier)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, periodPolicy)
                    c1.b_2.z(composer, setLocals, periodLocals)
                    if (composer.S || composer.K() != periodKeyHash) {
                        l8.f_2.s(periodKeyHash, composer, periodKeyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, setModifier, periodMaterialized)

                    val amLabel = oe.l_2.z0(R.string.time_am, composer)
                    // AM is selected when pmSelected is false and PM when it is true, so exactly
                    // one chip is marked. Their callbacks are StateSetterLambda cases 7 and 3 on
                    // pmSelected.
                    val amSelected = !(pmSelected.value as Boolean)
                    var selectAm = composer.K()
                    if (selectAm === emptyValue) {
                        selectAm = StateSetterLambda(pmSelected, 7)
                        composer.g0(selectAm)
                    }
                    UiComponents.PeriodChip(amLabel, amSelected, selectAm as () -> Any?, composer, 384)

                    val pmLabel = oe.l_2.z0(R.string.time_pm, composer)
                    val pmActive = pmSelected.value as Boolean
                    var selectPm = composer.K()
                    if (selectPm === emptyValue) {
                        selectPm = StateSetterLambda(pmSelected, 3)
                        composer.g0(selectPm)
                    }
                    UiComponents.PeriodChip(pmLabel, pmActive, selectPm as () -> Any?, composer, 384)
                    // The first p(true) closes the AM/PM column and the second closes the outer
                    // row, so the dial or pickers below are emitted outside that row.
                    composer.p(true)
                    composer.p(true)

                    if (dialVisible.value as Boolean) {
                        composer.W(1247876849)
                        // Builds twelve dial labels. In hour mode they are the numbers 1 through
                        // 12. In minute mode each is minuteLabel of it*5 mod 60, so it = 3 gives
                        // 15 and it = 12 gives 0.
                        val labels = (1..12).map {
                            if (hourSelected.value as Boolean) it.toString()
                            else UiComponents.minuteLabel(it * 5 % 60)
                        }
                        // In hour mode the index is the hour mod 12. In minute mode the minute is
                        // divided by 5, rounded and taken mod 12: 37 gives 7.4 and then 7, while
                        // 58 gives 11.6, then 12, then 0.
                        val selectedIndex = (if (hourSelected.value as Boolean) hourState.f()
                        else (minuteState.f() / 5.0f).roundToInt()) % 12
                        val centerHorizontally = o1.c_2.n
                        // The dial is centered with HorizontalAlignElement and padded by 20.
                        val dialModifier = androidx.compose.foundation.layout.a_2.l(
                            HorizontalAlignElement(centerHorizontally),
                            20f
                        )
                        // ClockSelectionCallback is rebuilt only when the coroutine scope check
                        // reports a change or composer.K() gives emptyValue. Each rebuild captures
                        // hourSelected, hourState and minuteState again.
                        val invalid = composer.h(coroutineScope)
                        var onSelect = composer.K()
                        if (invalid || onSelect === emptyValue) {
                            onSelect = ClockSelectionCallback(coroutineScope, hourSelected, hourState, minuteState)
                            composer.g0(onSelect)
                        }
                        UiComponents.ClockDial(labels, selectedIndex, dialModifier, onSelect as (Any?) -> Any?, composer, 0)
                        composer.p(false)
                    } else {
                        // The picker branch opens a W group with its own key and then a row node.
                        // The two closing calls at its end close the row first and then the group.
                        composer.W(1248569978)
                        val pickerModifier = androidx.compose.foundation.layout.a_2.n(fillModifier, 0.0f, 36f, 1)
                        val pickerPolicy = u1_2.a(a0.k_2.e, centerVertically, composer, 54)
                        val pickerKeyHash = composer.T.hashCode()
                        val pickerLocals = composer.l()
                        val pickerMaterialized = o1.a_2.c(composer, pickerModifier)
                        composer.Z()
                        if (composer.S) {
                            composer.k(nodeConstructor)
                        } else {
                            composer.j0()
                        }
                        c1.b_2.z(composer, setMeasurePolicy, pickerPolicy)
                        c1.b_2.z(composer, setLocals, pickerLocals)
                        if (composer.S || composer.K() != pickerKeyHash) {
                            l8.f_2.s(pickerKeyHash, composer, pickerKeyHash, setKeyHash)
                        }
                        c1.b_2.z(composer, setModifier, pickerMaterialized)

                        val hourLabel = oe.l_2.z0(R.string.time_hour, composer)
                        val pickerHour = hourState.f()
                        var onHourChange = composer.K()
                        if (onHourChange === emptyValue) {
                            onHourChange = IntStateLambda(hourState, 1)
                            composer.g0(onHourChange)
                        }
                        val hourChange = onHourChange as (Any?) -> Any?
                        val hourRange = IntRange(1, 12)
                        var hourFormat = composer.K()
                        if (hourFormat === emptyValue) {
                            hourFormat = IntStateLambda(hourState, 2)
                            composer.g0(hourFormat)
                        }
                        UiComponents.NumberPicker(
                            hourLabel, pickerHour, hourChange, hourRange,
                            hourFormat as (Any?) -> Any?, composer, 24960
                        )

                        val pickerSeparatorSize = oe.d_2.v0(32)
                        // This colon takes its color from composer.j(y0.x0_2.a) cast to v0, not
                        // from AppPalette.separator like the header colon, and it is padded by 16.
                        val contentColor = (composer.j(y0.x0_2.a) as v0).a
                        a9_2.b(
                            ":", androidx.compose.foundation.layout.a_2.l(baseModifier, edgePadding), contentColor,
                            pickerSeparatorSize, bold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                            199734, 0, 131024
                        )

                        val minuteLabel = oe.l_2.z0(R.string.time_minute, composer)
                        val pickerMinute = minuteState.f()
                        var onMinuteChange = composer.K()
                        if (onMinuteChange === emptyValue) {
                            onMinuteChange = IntStateLambda(minuteState, 3)
                            composer.g0(onMinuteChange)
                        }
                        val minuteChange = onMinuteChange as (Any?) -> Any?
                        val minuteRange = IntRange(0, 59)
                        var minuteFormat = composer.K()
                        if (minuteFormat === emptyValue) {
                            minuteFormat = IntStateLambda(minuteState, 4)
                            composer.g0(minuteFormat)
                        }
                        UiComponents.NumberPicker(
                            minuteLabel, pickerMinute, minuteChange, minuteRange,
                            minuteFormat as (Any?) -> Any?, composer, 24960
                        )
                        composer.p(true)
                        composer.p(false)
                    }
                } else {
                    composer.Q()
                }
                return Unit
            }

            3 -> {
                // Case 3 skips the composer.N check and forwards all seven slots in slot order to
                // AccountScreens.ActionButtonRow, with c1.b_2.C(1) as the last argument.
                val firstAction = first as () -> Any?
                val onEvent = second as (Any?) -> Any?
                val secondAction = third as () -> Any?
                val thirdAction = fourth as () -> Any?
                val fourthAction = fifth as () -> Any?
                val label = sixth as String?
                val viewModel = seventh as AccountViewModel
                AccountScreens.ActionButtonRow(
                    firstAction,
                    onEvent,
                    secondAction,
                    thirdAction,
                    fourthAction,
                    label,
                    viewModel,
                    composer,
                    c1.b_2.C(1)
                )
                return Unit
            }

            4 -> {
                // Case 4 likewise skips the N check and forwards its slots to
                // SignupScreensKt.SignupScreen. sixth must hold a PhoneInputViewModel and seventh
                // a GoogleSignInViewModel.
                val onSignUpSuccess = first as () -> Any?
                val onAlreadyHaveAccount = second as () -> Any?
                val onSubmitPhone = third as (Any?) -> Any?
                val onBack = fourth as (Any?, Any?) -> Any?
                val onPayQr = fifth as () -> Any?
                val phoneViewModel = sixth as PhoneInputViewModel
                val googleSignInViewModel = seventh as GoogleSignInViewModel
                SignupScreensKt.SignupScreen(
                    onSignUpSuccess,
                    onAlreadyHaveAccount,
                    onSubmitPhone,
                    onBack,
                    onPayQr,
                    phoneViewModel,
                    googleSignInViewModel,
                    composer,
                    c1.b_2.C(1)
                )
                return Unit
            }

            else -> {
                // This branch handles every caseIndex not matched above. source is a nullable
                // String, and the other slots are c1_2 and i1_2 states shared by the toggle,
                // slider and seek callbacks.
                val source = second as String?
                val playerState = third as c1_2<*>
                val toggleState = fourth as c1_2<*>
                val durationState = fifth as i1_2
                val iconState = sixth as c1_2<*>
                val positionState = first as i1_2
                val seekState = seventh as c1_2<*>

                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // The player row pads c_2.a by 10. It holds the toggle button, an 8-unit
                    // spacer and a weighted column, all centered vertically.
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.c_2.a,
                        10f
                    )
                    val centerVertically = o1.c_2.k

                    // Player row node
                    val rowPolicy = u1_2.a(a0.k_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = o1.a_2.c(composer, rowModifier)
                    val nodeConstructor = n2.j.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = n2.j.f
                    c1.b_2.z(composer, setMeasurePolicy, rowPolicy)
                    val setLocals = n2.j.e
                    c1.b_2.z(composer, setLocals, rowLocals)
                    val setKeyHash = n2.j.g
                    if (composer.S || composer.K() != rowKeyHash) {
                        l8.f_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = n2.j.d
                    c1.b_2.z(composer, setModifier, rowMaterialized)

                    // Only source is checked, so AudioToggleAction is rebuilt when source changes
                    // or when composer.K() gives emptyValue.
                    val invalid = composer.f(source)
                    var onToggle = composer.K()
                    if (invalid || onToggle === emptyValue) {
                        onToggle = AudioToggleAction(playerState, toggleState, source, durationState, iconState, positionState)
                        composer.g0(onToggle)
                    }
                    val toggle = onToggle as () -> Any?
                    val colorsLocal = ThemeLocals.LocalThemeColors
                    // The toggle button gets colors from s5_2.o based on the theme primary color.
                    // Its content is ContentLambda case 15, which reads toggleState and iconState.
                    s5_2.f(
                        toggle, null, false,
                        s5_2.o((composer.j(colorsLocal) as ThemeColors).primary, v1.s_2.c, composer),
                        k1.j.d(360522904, ContentLambda(15, toggleState, iconState), composer),
                        composer, 196608, 22
                    )
                    a0.e_2.c(composer, androidx.compose.foundation.layout.c_2.l(baseModifier, 8f))

                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // A weight of 1 with fill set to true makes the column take the row width left
                    // after the button and spacer.
                    val element = LayoutWeightElement(1.0f, true)

                    // Slider and time column
                    val columnPolicy = a0.u_2.a(a0.k_2.c, o1.c_2.m, composer, 0)
                    val columnKeyHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnMaterialized = o1.a_2.c(composer, element)
                    composer.Z()
                    if (composer.S) {
                        composer.k(nodeConstructor)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, columnPolicy)
                    c1.b_2.z(composer, setLocals, columnLocals)
                    if (composer.S || composer.K() != columnKeyHash) {
                        l8.f_2.s(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, setModifier, columnMaterialized)

                    // A pending seek value takes precedence over the playback position
                    val seekValue = seekState.value as Float?
                    val progress = seekValue
                        ?: if (durationState.f() > 0) positionState.f().toFloat() / durationState.f() else 0.0f
                    // With no pending seek, a position of 30 and a duration of 120 give a progress
                    // of 30/120 = 0.25. A duration of 0 gives 0.0 without dividing, and the same
                    // test disables the slider.
                    val enabled = durationState.f() > 0
                    var onValueChange = composer.K()
                    if (onValueChange === emptyValue) {
                        // StateUpdateLambda case 18 writes slider changes into seekState.
                        // SeekFinishedLambda gets seekState, playerState, durationState and
                        // positionState. Each is built only when composer.K() gives emptyValue.
                        onValueChange = StateUpdateLambda(seekState, 18)
                        composer.g0(onValueChange)
                    }
                    val valueChange = onValueChange as (Any?) -> Any?
                    var onSeekFinished = composer.K()
                    if (onSeekFinished === emptyValue) {
                        onSeekFinished = SeekFinishedLambda(seekState, playerState, durationState, positionState)
                        composer.g0(onSeekFinished)
                    }
                    h7_2.b(
                        progress, valueChange, null, enabled, null, 0, onSeekFinished as () -> Any?,
                        null, null, composer, 1572912, 436
                    )

                    // The time text joins the formatted position and duration with " / " and
                    // passes the result through UiComponents.localizeDigits. It is drawn at size
                    // 11 in the theme secondaryText color.
                    val timeText = UiComponents.localizeDigits(
                        PlaybackTime.format(positionState.f()) + " / " + PlaybackTime.format(durationState.f()),
                        composer
                    )
                    val textSize = oe.d_2.v0(11)
                    a9_2.b(
                        timeText, null, (composer.j(colorsLocal) as ThemeColors).secondaryText, textSize, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058
                    )
                    // Closes the slider column first and then the player row, in the reverse of
                    // the order they were opened.
                    composer.p(true)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }
        }
    }
}
