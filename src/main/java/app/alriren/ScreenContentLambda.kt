/*
 * Renders one of several screen fragments for a Compose UI: verse memorisation rows, library lists
 * and text cards, a group day navigator with a progress bar, a PDF action sheet, a lazy list, a
 * prayer location picker and a currency selector. Each instance stores an integer selector and up
 * to three captured values, and invoke casts them to the types its branch expects. The composer,
 * scope and changed flags arrive as invoke's arguments. Every branch that emits layout nodes opens
 * each node, sets its measure policy, composition locals, key hash and modifier, emits its
 * children and then closes the node, so the start and end calls must stay balanced.
 */
package app.alriren

import androidx.compose.foundation.layout.LayoutWeightElement

import ir.quatalix.R
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.feature.hifz.HifzVerse
import ir.quatalix.app.feature.library.MafatihText

import java.time.LocalDate

import kotlin.reflect.KFunction0

import charity.Currency
import charity.CurrencyLabels
import checks.Preconditions
import compose.ComposeFunctions
import composablelambda.ComposableLambdas
import composeutil.StringResources
import composeutil.TextUnits
import dates.DateFormatter
import graphics.Color
import graphics.RectangleShapes
import graphics.SolidColor
import groupplan.DayProgress
import groupplan.GroupMemberReference
import groupplan.GroupScreenParts
import app.calendar.GroupViewModel
import groupplan.PdfActionLambda
import helpers.ComposeShortcuts
import icons.FilledIcons
import icons.OutlinedIcons
import layout.Arrangements
import app.dispatch.ColumnMeasurePolicies
import app.dispatch.ColumnScope
import layout.LayoutFunctions
import layout.PaddingValuesImpl
import layout.RowMeasurePolicies
import lazy.LazyItemScope
import lazy.ListContentLambda
import libraryui.LibraryComposables
import locale.Digits
import material.ColorScheme
import material.ColorSchemeLocals
import material.IconButtons
import material.IconComposables
import material.ProgressIndicators
import material.Texts
import app.ui.Typography
import material.TypographyLocals
import node.ComposeUiNodeCallbacks
import prayer.LocationNames
import prayer.LocationSelection
import prayerui.PrayerComposables
import prayerui.StateLambda
import runtime.Composer
import runtime.ComposerImpl
import runtime.MutableState
import runtime.State
import runtime.Updater
import settings.DateSettings
import settingsui.StateUpdateLambda
import shapes.Shapes
import text.FontWeight
import app.theme.AppColors
import app.theme.LocalAppColors
import theme.ThemeUtils
import ui.Alignments
import ui.ModifierCompanion
import ui.ModifierMaterializer
import app.support.ImageVectorBuilder
import vector.VectorDefaults
import vectors.CurrencyIcons
import vectors.DropdownIcons

// Shared body of several composable content lambdas; caseIndex selects which one runs.
class ScreenContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Chooses the branch of invoke that runs. Values 0 through 6 select a named case, and any
     * other value, including a negative one, falls through to the currency selector branch.
     */
    @JvmField val caseIndex: Int
    /**
     * Each branch casts the three captures to its own types. A capture whose type does not match
     * its branch throws ClassCastException at the cast in invoke, before anything is emitted.
     * Cases 0, 4, 5, 6 and the currency branch read this one as a MutableState.
     */
    @JvmField val firstCapture: Any?
    @JvmField val secondCapture: Any?
    @JvmField val thirdCapture: Any?

    constructor(state: MutableState<*>, second: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        firstCapture = state
        secondCapture = second
        thirdCapture = third
    }

	/**
	 * p1 is the receiver scope, p2 the ComposerImpl and p3 the changed bit flags that Compose
	 * passes to content lambdas. The result is always Unit. The scope argument is cast but not
	 * otherwise used by any branch, so its type only has to match the cast.
	 */
	override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {

        // The captures and shared constants are copied into locals once, so each branch reads them
        // without further field access.
        val unit = Unit
        val modifier = ModifierCompanion.INSTANCE
        val empty = Composer.Empty
        val third = thirdCapture
        val second = secondCapture
        val first = firstCapture
        when(caseIndex) {
        0 -> {
            val verse = second as HifzVerse
            val state = first as MutableState<*>
            val colors = third as AppColors
            val scope = p1 as ColumnScope
            val composer = p2 as ComposerImpl
            val changed = p3 as Int
            // shouldExecute gets bit 0 of the flags and whether the masked flags differ from 16.
            // For example, changed = 16 gives (16 and 0x11) = 16, so the second argument is false.
            // changed = 17 gives 17 and makes it true. When shouldExecute returns false,
            // skipToGroupEnd keeps the output of the last composition.
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                val centerVertically = Alignments.centerVertically
                // Row policy with start arrangement and vertically centred children. The badge,
                // weighted spacer and icon button that follow all sit inside this row.
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = ComposeUiNodeCallbacks.nodeFactory
                // A node is created only on first insertion; on recomposition the existing node is
                // reused, and the Updater.set calls below only push values that changed.
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                Updater.set(composer, ComposeUiNodeCallbacks.setMeasurePolicy, measurePolicy)
                Updater.set(composer, ComposeUiNodeCallbacks.setCompositionLocalMap, localMap)
                val setKeyHash = ComposeUiNodeCallbacks.setCompositeKeyHash
                // The key hash is written when the node is new or when the value read back from
                // the composer differs from the current compound key hash.
                if (composer.inserting || !(composer.rememberedValue() as Any?==keyHash)) {
                    ComposeShortcuts.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Updater.set(composer, ComposeUiNodeCallbacks.setModifier, materialized)
                // The badge text comes from the verse and is tinted with the primary colour of the
                // current Material colour scheme.
                HifzComposables.HifzBadge(HifzComposables.hifzBadgeText(verse, composer, 1), (composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).primary, null, composer, 0, 4)
                // This check rejects weights that are not positive. The literal 1.0 passes, so the
                // spacer below always gets weight 1 and takes all free width, pushing the icon
                // button to the row's end.
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                LayoutFunctions.spacer(composer, LayoutWeightElement(1.0f, true))
                // The click lambda is remembered. It is rebuilt only when the state changes or on
                // the first pass, when the slot still holds Composer.Empty. Otherwise the same
                // instance is passed on, so the icon button sees an unchanged argument.
                val stateChanged = composer.changed(state)
                var onClick = composer.rememberedValue()
                if (stateChanged || onClick === empty) {
                    onClick = LambdaFactory(state, 3)
                    composer.updateRememberedValue(onClick)
                }
                // The button content is a remembered composable lambda drawn with the captured
                // AppColors.
                IconButtons.iconButton(onClick as () -> Unit, null, false, null, ComposableLambdas.rememberComposableLambda(708384112, ThemedContentLambda(colors, 0), composer), composer, 196608, 30)
                // Closes the row opened above. The spacers, verse text and translation that follow
                // are emitted outside it, so they are placed by the enclosing column scope rather
                // than inside the row.
                composer.end(true)
                LayoutFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 8f))
                HifzComposables.VerseText(verse.text, null, composer, 0)
                LayoutFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
                HifzComposables.VerseTranslation(verse.translation, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            return unit
        }
        1 -> {
            // Branch 1 only forwards its three captures to the library list composable; it emits
            // no layout of its own.
            val title = second as String
            val items = first as List<*>
            val onItemClick = third as (Any?) -> Unit
            val itemScope = p1 as LazyItemScope
            val composer = p2 as ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                LibraryComposables.TitledList(title, items, onItemClick, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            return unit
        }
        2 -> {
            val text = second as MafatihText
            val onTextClick = first as (Any?) -> Unit
            val otherText = third as MafatihText
            val itemScope = p1 as LazyItemScope
            val composer = p2 as ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                val rowModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.a, 16f)
                // Row with 10 units between children and top alignment, holding two cards side by
                // side.
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.spacedBy(10f), Alignments.top, composer, 6)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, rowModifier)
                val factory = ComposeUiNodeCallbacks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                Updater.set(composer, ComposeUiNodeCallbacks.setMeasurePolicy, measurePolicy)
                Updater.set(composer, ComposeUiNodeCallbacks.setCompositionLocalMap, localMap)
                val setKeyHash = ComposeUiNodeCallbacks.setCompositeKeyHash
                if (composer.inserting || !(composer.rememberedValue() as Any?==keyHash)) {
                    ComposeShortcuts.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Updater.set(composer, ComposeUiNodeCallbacks.setModifier, materialized)
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // The weight is clamped to Float.MAX_VALUE. With 1.0 it stays 1.0, and because
                // both cards get weight 1 they split the row width equally.
                val weight = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                // Both cards share the same click handler. They differ only in the text they show
                // and the boolean passed as the second argument.
                LibraryComposables.MafatihTextCard(text, true, onTextClick, weight, composer, 56)
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                LibraryComposables.MafatihTextCard(otherText, false, onTextClick, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), composer, 56)
                // Closes the row node; it must match the startReusableNode of this branch.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            return unit
        }
        3 -> {
            val progress = second as DayProgress
            // Branch 3 builds a day navigator, a previous button, a centred column with the day
            // count and optional date, and a next button. Below it sits a progress bar for the
            // group plan.
            val viewModel = first as GroupViewModel
            val date = third as LocalDate?
            val scope = p1 as ColumnScope
            val composer = p2 as ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                val centerVertically = Alignments.centerVertically
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = ComposeUiNodeCallbacks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                // The node setter callbacks are kept in locals because they are reused for the
                // nested column node below.
                val setMeasurePolicy = ComposeUiNodeCallbacks.setMeasurePolicy
                Updater.set(composer, setMeasurePolicy, measurePolicy)
                val setLocalMap = ComposeUiNodeCallbacks.setCompositionLocalMap
                Updater.set(composer, setLocalMap, localMap)
                val setKeyHash = ComposeUiNodeCallbacks.setCompositeKeyHash
                if (composer.inserting || !(composer.rememberedValue() as Any?==keyHash)) {
                    ComposeShortcuts.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = ComposeUiNodeCallbacks.setModifier
                Updater.set(composer, setModifier, materialized)
                // changedInstance compares the view model by identity. A new view model instance
                // rebuilds the bound reference to its previousDay method; the same instance keeps
                // the remembered one.
                val previousChanged = composer.changedInstance(viewModel)
                var onPrevious = composer.rememberedValue()
                if (previousChanged || onPrevious === empty) {
                    onPrevious = BoundMemberReference(0, viewModel, GroupViewModel::class.java, "previousDay", "previousDay()V", 0, 29)
                    composer.updateRememberedValue(onPrevious)
                }
                val previousDay = onPrevious as KFunction0<Unit>
                val currentDay = progress.currentDay
                // Previous is enabled only when currentDay > 1. On day 1 of 30 it is disabled; on
                // day 2 it is enabled.
                IconButtons.iconButton(previousDay, null, currentDay > 1, null, GroupScreenParts.previousDayIcon, composer, 196608, 26)
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // The column in the middle gets weight 1, so it fills the space between the two
                // icon buttons and centres its text horizontally.
                val weight = LayoutWeightElement(1.0f, true)
                val centerHorizontally = Alignments.centerHorizontally
                val columnPolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                val columnKeyHash = composer.compoundKeyHash.hashCode()
                val columnLocalMap = composer.currentCompositionLocalMap()
                val columnModifier = ModifierMaterializer.materialize(composer, weight)
                // The column node is opened inside the still-open row node. The two are closed in
                // reverse order further down.
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                Updater.set(composer, setMeasurePolicy, columnPolicy)
                Updater.set(composer, setLocalMap, columnLocalMap)
                if (composer.inserting || !(composer.rememberedValue() as Any?==columnKeyHash)) {
                    ComposeShortcuts.applyCompositeKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                Updater.set(composer, setModifier, columnModifier)
                // Builds the day-of text from the current day and the total day count, both with
                // digits localised. Day 3 of 40 passes the localised forms of "3" and "40" as the
                // two format arguments.
                val dayOf = StringResources.stringResourceWithArgs(R.string.day_of, arrayOf(Digits.localizeDigits(currentDay.toString(), composer), Digits.localizeDigits(progress.totalDays().toString(), composer)), composer)
                Texts.Text(dayOf, null, 0L, 0L, FontWeight.semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038)
                // Each branch opens a replace group with its own key. This lets the composer tell
                // the date and no-date layouts apart when the date toggles between null and a
                // value.
                if (date != null) {
                    composer.startReplaceGroup(-1823631485)
                    // The date is formatted with the DateSettings taken from the composition
                    // local. It is drawn smaller, at 12 sp, in the onSurfaceVariant colour.
                    val formattedDate = DateFormatter.format(date, composer.consume(ThemeUtils.localDateSettings) as DateSettings)
                    val fontSize = TextUnits.sp(12)
                    val dateColor = (composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).onSurfaceVariant
                    Texts.Text(formattedDate, null, dateColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                } else {
                    composer.startReplaceGroup(-1831815206)
                }
                // The first end closes whichever replace group was opened above, and the second
                // closes the column node. The row stays open until after the next button.
                composer.end(false)
                composer.end(true)
                // Same remember pattern as the previous button, here bound to nextDay on the
                // current view model instance.
                val nextChanged = composer.changedInstance(viewModel)
                var onNext = composer.rememberedValue()
                if (nextChanged || onNext === empty) {
                    onNext = GroupMemberReference(0, viewModel, GroupViewModel::class.java, "nextDay", "nextDay()V", 0, 0)
                    composer.updateRememberedValue(onNext)
                }
                // Next is enabled only when currentDay < totalDays(). On day 30 of 30 it is
                // disabled.
                IconButtons.iconButton(onNext as KFunction0<Unit>, null, currentDay < progress.totalDays(), null, GroupScreenParts.nextDayIcon, composer, 196608, 26)
                // Closes the row. The spacer and progress bar that follow are emitted outside it.
                composer.end(true)
                LayoutFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 8f))
                val appColorsLocal = LocalAppColors
                // The bar colour is the app accent passed through ThemeUtils.adaptColor, drawn
                // over a track in softBackground.
                val progressColor = ThemeUtils.adaptColor((composer.consume(appColorsLocal) as AppColors).accent, composer)
                val trackColor = (composer.consume(appColorsLocal) as AppColors).softBackground
                // The bar is 6 units tall and clipped to a circle shape, which rounds its ends.
                val barModifier = ComposeFunctions.clip(androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.a, 6f), Shapes.circle)
                // The progress lambda is remembered per DayProgress instance. A new instance
                // yields a new lambda that reads the fraction from it.
                val progressChanged = composer.changedInstance(progress)
                var fraction = composer.rememberedValue()
                if (progressChanged || fraction === empty) {
                    fraction = ProgressFractionLambda(8, progress)
                    composer.updateRememberedValue(fraction)
                }
                ProgressIndicators.LinearProgressIndicator(fraction as () -> Float, barModifier, progressColor, trackColor, 0, 0.0f, null, composer, 0, 112)
            } else {
                composer.skipToGroupEnd()
            }
            return unit
        }
        4 -> {
            // Branch 4 builds a bottom-sheet style column. It shows a title with the group name
            // and number, then share, open and cancel actions.
            val dto = second as GroupDetailDto
            val sheetState = first as MutableState<*>
            val viewModel = third as GroupViewModel
            val scope = p1 as ColumnScope
            val composer = p2 as ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                // Window insets padding, then 16 units of padding at the bottom only.
                val sheetModifier = androidx.compose.foundation.layout.a_2.p(LayoutFunctions.insetsPadding(modifier), 0.0f, 0.0f, 0.0f, 16f, 7)
                val measurePolicy = ColumnMeasurePolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, sheetModifier)
                val factory = ComposeUiNodeCallbacks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                Updater.set(composer, ComposeUiNodeCallbacks.setMeasurePolicy, measurePolicy)
                Updater.set(composer, ComposeUiNodeCallbacks.setCompositionLocalMap, localMap)
                val setKeyHash = ComposeUiNodeCallbacks.setCompositeKeyHash
                if (composer.inserting || !(composer.rememberedValue() as Any?==keyHash)) {
                    ComposeShortcuts.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Updater.set(composer, ComposeUiNodeCallbacks.setModifier, materialized)
                // The title format gets the group's name and the localised number from the DTO.
                val pdf_sheet_title = StringResources.stringResourceWithArgs(R.string.pdf_sheet_title, arrayOf(dto.group.name, Digits.localizeDigits(dto.number.toString(), composer)), composer)
                val titleStyle = (composer.consume(TypographyLocals.localTypography) as Typography).titleStyle
                Texts.Text(pdf_sheet_title, androidx.compose.foundation.layout.a_2.m(modifier, 20f, 8f), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 48, 0, 65532)
                val shareIcon = OutlinedIcons.share()
                val pdf_share = StringResources.stringResource(R.string.pdf_share, composer)
                // The non-short-circuit or makes both changed checks run on every pass. The
                // composer therefore sees the same sequence of calls whether or not the first
                // check reports a change.
                val shareChanged = composer.changed(sheetState) or composer.changedInstance(viewModel)
                var onShare = composer.rememberedValue()
                if (shareChanged || onShare === empty) {
                    // Share and open use the same lambda class with selector 0 and 1. Both capture
                    // the view model and the sheet state, so each is rebuilt when either input
                    // changes.
                    onShare = PdfActionLambda(viewModel, sheetState, 0)
                    composer.updateRememberedValue(onShare)
                }
                GroupScreenParts.SheetAction(shareIcon, pdf_share, onShare as () -> Unit, composer, 0)
                val openIcon = FilledIcons.openInNew()
                val pdf_open = StringResources.stringResource(R.string.pdf_open, composer)
                val openChanged = composer.changed(sheetState) or composer.changedInstance(viewModel)
                var onOpen = composer.rememberedValue()
                if (openChanged || onOpen === empty) {
                    onOpen = PdfActionLambda(viewModel, sheetState, 1)
                    composer.updateRememberedValue(onOpen)
                }
                GroupScreenParts.SheetAction(openIcon, pdf_open, onOpen as () -> Unit, composer, 0)
                val closeIcon = OutlinedIcons.close()
                val cancel = StringResources.stringResource(R.string.cancel, composer)
                // Cancel captures only the sheet state, so it is keyed on that state alone.
                val cancelChanged = composer.changed(sheetState)
                var onCancel = composer.rememberedValue()
                if (cancelChanged || onCancel === empty) {
                    onCancel = LambdaFactory(sheetState, 26)
                    composer.updateRememberedValue(onCancel)
                }
                GroupScreenParts.SheetAction(closeIcon, cancel, onCancel as () -> Unit, composer, 0)
                // Closes the sheet column; all three actions are emitted inside it.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            return unit
        }
        5 -> {
            // Branch 5 runs in a box scope and fills it with a lazy column. The column has 16
            // units of padding on every side and 12 units between items.
            val listState = first as MutableState<*>
            val primaryAction = second as (Any?) -> Unit
            val secondaryAction = third as (Any?) -> Unit
            val boxScope = p1 as androidx.compose.foundation.layout.b_2
            val composer = p2 as ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                val fillMaxSize = androidx.compose.foundation.layout.c_2.c
                val padding = 16f
                val contentPadding = PaddingValuesImpl(padding, padding, padding, padding)
                val spacing = Arrangements.spacedBy(12f)
                // All three changed checks run, for the same reason as in the sheet branch. The
                // list content lambda is rebuilt when any of the state or either action changes.
                val inputsChanged = composer.changed(listState) or composer.changed(primaryAction) or composer.changed(secondaryAction)
                var content = composer.rememberedValue()
                if (inputsChanged || content === empty) {
                    // The content lambda captures both actions and the list state. Passing a
                    // remembered instance lets LazyColumn keep its content when none of them
                    // changed.
                    val listContent = ListContentLambda(primaryAction, listState, secondaryAction, 13, false)
                    composer.updateRememberedValue(listContent)
                    content = listContent
                }
                ComposeFunctions.LazyColumn(24966, 490, spacing, contentPadding, null, composer, content as (Any?) -> Unit, null, fillMaxSize, null, null, false, false)
            } else {
                composer.skipToGroupEnd()
            }
            return unit
        }
        6 -> {
            // Branch 6 shows a header row with a location icon and a title, then three selector
            // rows for country, province and city. This branch is also built by the dedicated
            // constructor at the end.
            val names = second as LocationNames
            val selection = third as LocationSelection
            val pickerState = first as MutableState<*>
            val scope = p1 as ColumnScope
            val composer = p2 as ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                val centerVertically = Alignments.centerVertically
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = ComposeUiNodeCallbacks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                Updater.set(composer, ComposeUiNodeCallbacks.setMeasurePolicy, measurePolicy)
                Updater.set(composer, ComposeUiNodeCallbacks.setCompositionLocalMap, localMap)
                val setKeyHash = ComposeUiNodeCallbacks.setCompositeKeyHash
                if (composer.inserting || !(composer.rememberedValue() as Any?==keyHash)) {
                    ComposeShortcuts.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                Updater.set(composer, ComposeUiNodeCallbacks.setModifier, materialized)
                val locationIcon = FilledIcons.location()
                val color = (composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).primary
                IconComposables.Icon(locationIcon, null, null, color, composer, 48, 4)
                val gap = 8f
                // The shortcut emits a horizontal spacer of the given width and returns the
                // resolved string, so the title text sits 8 units after the icon.
                val pickCity = ComposeShortcuts.widthSpacerAndString(modifier, gap, composer, R.string.prayer_pick_city, composer)
                val titleStyle = (composer.consume(TypographyLocals.localTypography) as Typography).titleStyle
                Texts.Text(pickCity, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65534)
                // Closes the header row. The selector rows below are stacked by the enclosing
                // column scope.
                composer.end(true)
                // Emits a 10-unit vertical spacer before the country selector and returns the
                // label text. Province and city use 8-unit gaps.
                val countryLabel = ComposeShortcuts.heightSpacerAndString(modifier, 10f, composer, R.string.prayer_country, composer)
                // Each selector shows the name that LocationNames gives for the matching part of
                // the current selection.
                val countryName = names.nameOf(selection.country)
                // Each of the three click lambdas has its own remembered slot, all keyed on the
                // same picker state, so each is rebuilt only when that state changes.
                val countryChanged = composer.changed(pickerState)
                var onCountry = composer.rememberedValue()
                if (countryChanged || onCountry === empty) {
                    onCountry = StateUpdateLambda(pickerState, 29)
                    composer.updateRememberedValue(onCountry)
                }
                PrayerComposables.SelectorRow(countryLabel, countryName, onCountry as () -> Unit, composer, 0)
                val provinceLabel = ComposeShortcuts.heightSpacerAndString(modifier, gap, composer, R.string.prayer_province, composer)
                val provinceName = names.nameOf(selection.province)
                val provinceChanged = composer.changed(pickerState)
                var onProvince = composer.rememberedValue()
                if (provinceChanged || onProvince === empty) {
                    onProvince = StateLambda(pickerState, 0)
                    composer.updateRememberedValue(onProvince)
                }
                PrayerComposables.SelectorRow(provinceLabel, provinceName, onProvince as () -> Unit, composer, 0)
                val cityLabel = ComposeShortcuts.heightSpacerAndString(modifier, gap, composer, R.string.prayer_city, composer)
                val cityName = names.nameOf(selection.city)
                val cityChanged = composer.changed(pickerState)
                var onCity = composer.rememberedValue()
                if (cityChanged || onCity === empty) {
                    onCity = StateLambda(pickerState, 1)
                    composer.updateRememberedValue(onCity)
                }
                PrayerComposables.SelectorRow(cityLabel, cityName, onCity as () -> Unit, composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            return unit
        }
        else -> {
            // Currency selector branch, used for every caseIndex not matched above. It shows a
            // header row, a short description and a rounded, clickable row showing the chosen
            // currency.
            val showPicker = first as MutableState<*>
            // The second capture is only read, so it is held as a read-only State view of the
            // MutableState.
            val selectedCurrency: State<*> = second as MutableState<*>
            val currency = third as Currency
            val scope = p1 as ColumnScope
            val composer = p2 as ComposerImpl
            val changed = p3 as Int
            if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                val centerVertically = Alignments.centerVertically
                val rowArrangement = Arrangements.start
                val measurePolicy = RowMeasurePolicies.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentCompositionLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, modifier)
                val factory = ComposeUiNodeCallbacks.nodeFactory
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                val setMeasurePolicy = ComposeUiNodeCallbacks.setMeasurePolicy
                Updater.set(composer, setMeasurePolicy, measurePolicy)
                val setLocalMap = ComposeUiNodeCallbacks.setCompositionLocalMap
                Updater.set(composer, setLocalMap, localMap)
                val setKeyHash = ComposeUiNodeCallbacks.setCompositeKeyHash
                if (composer.inserting || !(composer.rememberedValue() as Any?==keyHash)) {
                    ComposeShortcuts.applyCompositeKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                val setModifier = ComposeUiNodeCallbacks.setModifier
                Updater.set(composer, setModifier, materialized)
                // The Filled.Payments icon is built once and cached.
                var payments = FilledIcons.payments
                // The first pass through this branch builds the vector from path commands on a 24
                // by 24 viewport and stores it in FilledIcons.payments. Later passes reuse the
                // stored vector.
                if (payments == null) {
                    val default_width = 24.0f
                    val builder = ImageVectorBuilder("Filled.Payments", default_width, default_width, default_width, default_width, 0L, 0, false, 96)
                    val defaultFillType = VectorDefaults.defaultFillType
                    val fill = SolidColor(Color.black)
                    val path = ComposeShortcuts.moveThenLine(19.0f, 14.0f, 19.0f, 6.0f)
                    path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.lineTo(3.0f, 4.0f)
                    path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                    path.verticalLineToRelative(8.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(14.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.close()
                    path.moveTo(10.0f, 13.0f)
                    path.curveToRelative(-1.66f, 0.0f, -3.0f, -1.34f, -3.0f, -3.0f)
                    path.reflectiveCurveToRelative(1.34f, -3.0f, 3.0f, -3.0f)
                    path.reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f)
                    path.reflectiveCurveToRelative(-1.34f, 3.0f, -3.0f, 3.0f)
                    path.close()
                    path.moveTo(23.0f, 7.0f)
                    path.verticalLineToRelative(11.0f)
                    path.curveToRelative(0.0f, 1.1f, -0.9f, 2.0f, -2.0f, 2.0f)
                    path.lineTo(4.0f, 20.0f)
                    path.verticalLineToRelative(-2.0f)
                    path.horizontalLineToRelative(17.0f)
                    path.lineTo(21.0f, 7.0f)
                    path.horizontalLineToRelative(2.0f)
                    path.close()
                    // The path is added with a solid black fill. The vector is tinted with the
                    // primary colour when drawn below.
                    ImageVectorBuilder.addPath(builder, path.nodes as ArrayList<*>, 0, fill)
                    payments = builder.build()
                    FilledIcons.payments = payments
                }
                val colorSchemeLocal = ColorSchemeLocals.localColorScheme
                IconComposables.Icon(payments, null, null, (composer.consume(colorSchemeLocal) as ColorScheme).primary, composer, 48, 4)
                val gap = 8f
                val currencyTitle = ComposeShortcuts.widthSpacerAndString(modifier, gap, composer, R.string.charity_currency_title, composer)
                val titleStyle = (composer.consume(TypographyLocals.localTypography) as Typography).titleStyle
                Texts.Text(currencyTitle, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65534)
                // Closes the header row. The description and selector below are placed by the
                // enclosing column scope.
                composer.end(true)
                // Emits a 6-unit vertical spacer, then returns the description text, which is
                // drawn at 12 sp in onSurfaceVariant.
                val description = ComposeShortcuts.heightSpacerAndString(modifier, 6f, composer, R.string.charity_currency_desc, composer)
                val fontSize = TextUnits.sp(12)
                val descriptionColor = (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant
                Texts.Text(description, null, descriptionColor, fontSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058)
                LayoutFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 10f))
                // The selector background is the app softBackground, clipped to 12-unit rounded
                // corners before the background is applied.
                val background = androidx.compose.foundation.a_2.b(ComposeFunctions.clip(androidx.compose.foundation.layout.c_2.a, Shapes.rounded(12f)), (composer.consume(LocalAppColors) as AppColors).softBackground, RectangleShapes.rectangle)
                // The click lambda opens the picker through the captured showPicker state. It is
                // remembered and rebuilt only when that state changes.
                val pickerChanged = composer.changed(showPicker)
                var onPick = composer.rememberedValue()
                if (pickerChanged || onPick === empty) {
                    onPick = StateLambda(showPicker, 19)
                    composer.updateRememberedValue(onPick)
                }
                // The remembered click lambda is attached to the rounded background, then 14 units
                // of padding are added inside the clickable area.
                val selectorModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.d(background, false, null, onPick as () -> Unit, 15), 14f)
                // The selector row reuses the same start arrangement and vertical centring as the
                // header row. Its node is set up with the setters saved earlier.
                val selectorPolicy = RowMeasurePolicies.rowMeasurePolicy(rowArrangement, centerVertically, composer, 48)
                val selectorKeyHash = composer.compoundKeyHash.hashCode()
                val selectorLocalMap = composer.currentCompositionLocalMap()
                val selectorMaterialized = ModifierMaterializer.materialize(composer, selectorModifier)
                composer.startReusableNode()
                if (composer.inserting) composer.createNode(factory) else composer.useNode()
                Updater.set(composer, setMeasurePolicy, selectorPolicy)
                Updater.set(composer, setLocalMap, selectorLocalMap)
                if (composer.inserting || !(composer.rememberedValue() as Any?==selectorKeyHash)) {
                    ComposeShortcuts.applyCompositeKeyHash(selectorKeyHash, composer, selectorKeyHash, setKeyHash)
                }
                Updater.set(composer, setModifier, selectorMaterialized)
                val currencyIcon = CurrencyIcons.exchange()
                val iconColor = (composer.consume(colorSchemeLocal) as ColorScheme).primary
                // The exchange icon is sized to 18 units and tinted primary, followed by an 8-unit
                // horizontal gap.
                IconComposables.Icon(currencyIcon, null, androidx.compose.foundation.layout.c_2.h(modifier, 18f), iconColor, composer, 432, 0)
                LayoutFunctions.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifier, gap))
                // Reading selectedCurrency.value during composition subscribes this lambda to that
                // state. Changing the selected currency therefore recomposes the label.
                val currencyLabel = CurrencyLabels.label(currency, selectedCurrency.value as Currency, composer)
                val semiBold = FontWeight.semiBold
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // The label gets weight 1, so it takes the free width and keeps the dropdown arrow
                // at the row's end.
                Texts.Text(currencyLabel, LayoutWeightElement(1.0f, true), 0L, 0L, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131036)
                IconComposables.Icon(DropdownIcons.arrowDropDown(), null, null, 0L, composer, 48, 12)
                // Closes the selector row. The header row was already closed, so only this node is
                // still open here.
                composer.end(true)
            } else {
                composer.skipToGroupEnd()
            }
            return unit
        }
    }
    }

    /**
     * The parameters are in second, first, third order, and first is untyped. Cases 1, 2 and 3,
     * whose first capture is a list, a lambda or a view model, can be built through this overload.
     */
    constructor(second: Any?, first: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        secondCapture = second
        firstCapture = first
        thirdCapture = third
    }

    /**
     * Always selects branch 6. The location names, the selection and the picker state land in the
     * capture slots that branch reads.
     */
    constructor(names: LocationNames, selection: LocationSelection, state: MutableState<*>) {
        caseIndex = 6
        secondCapture = names
        thirdCapture = selection
        firstCapture = state
    }
}
