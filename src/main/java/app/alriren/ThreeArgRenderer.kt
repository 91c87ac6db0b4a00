/*
 * Renders one of many small UI pieces, or does one non-UI step, picked by caseId each time invoke
 * is called with three arguments. The two constructor values secondArg and firstArg are held
 * untyped, and each case casts them to the types it needs before reading p1, p2 and p3. A
 * mismatched pairing of caseId and arguments fails with a ClassCastException. Most cases build
 * Compose rows, boxes and columns directly on a ComposerImpl. They open a reusable node, set its
 * measure policy, locals, key hash and modifier, emit children, then close it. Four cases draw
 * nothing: case 2 picks a pager snap target, case 10 applies a typeface span, case 14 appends a
 * navigation route argument, and case 20 forwards drag deltas. Several vector icons are built on
 * first use and kept in shared static holders.
 */
package app.alriren

import actions.PairAction
import actions.TypefaceSpanner
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.LayoutWeightElement
import animation.VisibilityScope
import callbacks.Callback0
import callbacks.Callback1
import callbacks.Callback2
import callbacks.Callback3
import challenge.ChallengeFormActions
import app.challenge.ChallengeUiState
import challenge.ChallengeViews
import app.channel.ChannelViewModel
import channels.ChannelFactory
import charity.CharitySingletons
import clipping.Clips
import collections.ArrayHelpers
import collections.ListHelpers
import coroutines.Launcher
import dates.DateFormats
import dates.LocaleInfo
import font.FontFamilyResolver
import font.FontWeight
import font.ImmutableTypefaceResult
import geometry.Offset
import gestures.DragDelta
import gestures.DragLoop
import gestures.DragNode
import gestures.Orientation
import grace.GraceInfo
import graphics.Colors
import graphics.Shapes
import graphics.SolidColor
import groups.BinaryReference
import app.calendar.GroupState
import groups.GroupViewModel
import groups.GroupViews
import helpers.ComposeUtils
import helpers.Units
import icons.ArrowIcons
import icons.IconCache
import icons.IconSet
import icons.MethodReference
import icons.SharedUi
import iconsextra.ArrowDownIcons
import iconsextra.OutlinedIcons
import iconsextra.SettingsIcons
import iconsextra.TimerIcons
import ir.quatalix.R
import ir.quatalix.app.core.network.ChallengeDto
import ir.quatalix.app.core.network.GroupDetailDto
import ir.quatalix.app.core.network.MemberDto
import ir.quatalix.app.feature.charity.Narration
import ir.quatalix.app.feature.hifz.HifzCategory
import ir.quatalix.app.feature.hifz.HifzContent
import ir.quatalix.app.feature.hifz.HifzVerse
import ir.quatalix.app.feature.library.MafatihText
import ir.quatalix.app.feature.library.Surah
import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlin.math.abs
import kotlin.math.min
import kotlinx.serialization.KSerializer
import lambdas.ComposableLambdas
import app.social.Language
import language.LanguageSettings
import layout.Arrangements
import layout.Boxes
import layout.ColumnPolicies
import layout.ColumnScope
import layout.ComposeOutlines
import layout.RowPolicies
import layout.RowScope
import layout.Spacers
import lazy.LazyItemScope
import libraryui.LibraryViews
import libraryui.OpenTextAction
import libraryui.ReaderSettings
import libraryui.SurahNames
import app.ui.ButtonDefaults
import material.Buttons
import material.ColorScheme
import material.ColorSchemeLocals
import material.IconViews
import material.Texts
import app.ui.Typography
import material.TypographyLocals
import navtypes.CollectionNavType
import navtypes.NavType
import node.NodeOps
import ordering.IndexAction
import outline.Outlines
import pager.DefaultPagerState
import pager.PagerDefaults
import pager.PagerState
import paragraph.ParagraphIntrinsics
import pointer.PointerChange
import prayer.SheetAction
import app.prayer.CalculationMethod
import preconditions.Requirements
import app.data.ReminderSettings
import routes.ParamType
import routing.RouteBuilder
import runtime.ComposerImpl
import runtime.ComposerSentinels
import runtime.SnapshotState
import runtime.State
import runtime.Updater
import settings.SettingsViews
import settings.StateToggle
import shape.CornerShapes
import sharing.ContextAction
import snapping.SnapThresholds
import spans.CustomSpan
import strings.TextChecks
import style.TextAlignment
import text.SpanStyle
import app.theme.AppColors
import theme.LanguageLocals
import theme.Palette
import app.theme.LocalAppColors
import typeface.TypefaceHolder
import ui.Alignments
import ui.ComposedModifiers
import ui.ModifierCompanion
import unit.LayoutDirection
import unit.TextUnits
import vector.ImageVector
import vector.LineToNode
import vector.MoveToNode
import vector.PathBuilder
import vector.PathNodes
import vector.RelativeLineToNode
import vector.VectorBuilder
import vector.VectorDefaults
import velocity.VelocityTracker

/**
 * One Callback3 whose behaviour depends entirely on caseId. Cases 0 to 22 are listed in invoke,
 * and any other value falls through to the reminder card. secondArg and firstArg are captured once
 * at construction and read on every call, so a single instance always draws or computes the same
 * content. Composable cases expect p2 to be the ComposerImpl and p3 to be the change flags. They
 * return Unit. Case 2 returns a Float.
 */
class ThreeArgRenderer(
    val caseId: Int,
    val secondArg: Any?,
    val firstArg: Any?,
) : Callback3 {

    /**
     * Draws a grace-period card. A header row holds an hourglass icon and a weighted title. Below
     * it, a padded, rounded row on the card background shows a timer icon, a weighted "remaining"
     * label and the remaining count in large primary text. secondArg must be GraceInfo and
     * firstArg LocaleInfo. The method is reached through caseId 12.
     */
    private fun graceCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val grace = secondArg as GraceInfo
        val locale = firstArg as LocaleInfo
        p1 as ColumnScope
        val composer = p2 as ComposerImpl
        val changed = p3 as Int
        // The change flags in p3 go to shouldExecute. When it returns false, nothing is emitted
        // and the else branch calls skipToGroupEnd, so the previous output of this group is kept.
        // Every composable case in this class follows this gate. Removing it would either re-emit
        // needlessly or leave the group unbalanced.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val centerVertically = Alignments.centerVertically
            val start = Arrangements.start
            // The row's measure policy, the compound key hash and the current local map are
            // captured before the node is opened. They are then written into the node in a fixed
            // order: policy, locals, key hash, modifier. Children emitted after this point become
            // the row's content until the matching end(true).
            val rowPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, composer, 48)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val modifier = ModifierCompanion.INSTANCE
            val materialized = ComposedModifiers.materialize(composer, modifier)
            val factory = NodeOps.factory
            // startReusableNode begins a node group. On the first composition (inserting) a new
            // layout node is created from the factory. On later passes the existing node is
            // reused, so the Updater.set calls below only push values that differ.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            Updater.set(composer, setMeasurePolicy, rowPolicy)
            val setLocalMap = NodeOps.setLocalMap
            Updater.set(composer, setLocalMap, localMap)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is written only when the node is new or the remembered value differs
            // from the current hash. This avoids re-applying an unchanged key on every
            // recomposition.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            Updater.set(composer, setModifier, materialized)
            // The hourglass icon is tinted with the fixed Palette.accent colour rather than a
            // theme colour, so it does not follow the colour scheme.
            IconViews.icon(SharedUi.hourglassIcon(), null, null, Palette.accent, composer, 48, 4)
            val gap = 8f
            // The title text comes from the grace_title resource through
            // Outlines.widthSpacerString with the 8f gap. The text is then given a
            // LayoutWeightElement of 1, so it fills whatever width the icon leaves in the row.
            val title = Outlines.widthSpacerString(modifier, gap, composer, R.string.grace_title, composer)
            val titleStyle = (composer.consume(TypographyLocals.localTypography) as Typography).titleSmall
            if (!(1.0f > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero")
            }
            Texts.text(
                title, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 0L, 0L, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532,
            )
            // Closes the header row opened by the first startReusableNode. The spacer that follows
            // is emitted into the enclosing column, between the two rows.
            composer.end(true)
            val padding = 12f
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, padding))
            // The inner row's modifier clips the base to a 12f rounded shape, fills it with
            // AppColors.cardBackground from the composition local, and pads it by the same 12f
            // value. The corner radius and the padding are therefore tied to one variable.
            val boxModifier = androidx.compose.foundation.layout.a_2.l(
                androidx.compose.foundation.a_2.b(
                    Clips.clip(androidx.compose.foundation.layout.c_2.a, CornerShapes.rounded(padding)),
                    (composer.consume(LocalAppColors) as AppColors).cardBackground, Shapes.rectangle,
                ),
                padding,
            )
            val innerPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, composer, 48)
            val innerKeyHash = composer.compoundKeyHash.hashCode()
            val innerLocalMap = composer.currentLocalMap()
            val innerMaterialized = ComposedModifiers.materialize(composer, boxModifier)
            // Opens the second row, reusing the factory and setter objects fetched for the first
            // row. Only its own measure policy, locals, key hash and materialized modifier are
            // new.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setMeasurePolicy, innerPolicy)
            Updater.set(composer, setLocalMap, innerLocalMap)
            if (composer.inserting || composer.rememberedValue() != innerKeyHash) {
                Outlines.applyKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
            }
            Updater.set(composer, setModifier, innerMaterialized)
            val timer = TimerIcons.timerIcon()
            val colorSchemeLocal = ColorSchemeLocals.localColorScheme
            IconViews.icon(timer, null, null, (composer.consume(colorSchemeLocal) as ColorScheme).primary, composer, 48, 4)
            val remainingLabel = Outlines.widthSpacerString(modifier, gap, composer, R.string.grace_remaining, composer)
            if (!(1.0f > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero")
            }
            Texts.text(
                remainingLabel, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 0L, 0L,
                null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131068,
            )
            // grace.remaining is converted to Int and then formatted for the captured LocaleInfo
            // by ComposeUtils.formatCount. The result is drawn at 22 sp, semi-bold, in the
            // scheme's primary colour.
            val remaining = ComposeUtils.formatCount(grace.remaining.toInt(), locale)
            val remainingSize = Units.sp(22)
            val semiBold = FontWeight.semiBold
            Texts.text(
                remaining, null, (composer.consume(colorSchemeLocal) as ColorScheme).primary, remainingSize, semiBold,
                null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026,
            )
            // Closes the inner timer row. Together with the end at the header row, this balances
            // the two startReusableNode calls in this method.
            composer.end(true)
        } else {
            // Reached when shouldExecute declines. Skipping to the group end keeps the last
            // rendered card unchanged.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Draws an approval card. A header row shows a success-tinted approved icon and a title, and a
     * muted subtitle follows below. secondArg is a nullable LocalDate and firstArg the
     * LanguageSettings used to format it. The method is reached through caseId 13.
     */
    private fun approvedCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val approvedDate = secondArg as LocalDate?
        val language = firstArg as LanguageSettings
        p1 as ColumnScope
        val composer = p2 as ComposerImpl
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val centerVertically = Alignments.centerVertically
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val modifier = ModifierCompanion.INSTANCE
            val materialized = ComposedModifiers.materialize(composer, modifier)
            val factory = NodeOps.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, NodeOps.setMeasurePolicy, rowPolicy)
            Updater.set(composer, NodeOps.setLocalMap, localMap)
            val setKeyHash = NodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater.set(composer, NodeOps.setModifier, materialized)
            val icon = IconSet.approvedIcon()
            val successColor = (composer.consume(LocalAppColors) as AppColors).success
            IconViews.icon(icon, null, androidx.compose.foundation.layout.c_2.h(modifier, 28f), successColor, composer, 432, 0)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifier, 10f))
            val title: String
            // The "upcoming" wording is used only when a date is present and strictly after
            // LocalDate.now(), which reads the system default zone. For example, if today is the
            // 10th, a date on the 11th shows approved_upcoming with the formatted date, while a
            // date on the 10th, an earlier date or null shows approved_title. Each branch runs
            // under its own group key, so switching between them replaces the text rather than
            // reusing it.
            if (approvedDate != null && approvedDate.isAfter(LocalDate.now())) {
                composer.startReplaceGroup(503169093)
                title = ComposeUtils.formattedStringResource(
                    R.string.approved_upcoming, arrayOf<Any?>(DateFormats.format(approvedDate, language)), composer,
                )
                composer.end(false)
            } else {
                // The fallback title is fetched through ComposeOutlines.groupedString with its own
                // group key, distinct from the one used by the upcoming branch.
                title = ComposeOutlines.groupedString(composer, 503172130, R.string.approved_title, composer, false)
            }
            val typographyLocal = TypographyLocals.localTypography
            Texts.text(
                title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typographyLocal) as Typography).titleSmall, composer, 0, 0, 65534,
            )
            // Closes the header row before the subtitle, so the subtitle lands in the caller's
            // column under the row and not beside the title.
            composer.end(true)
            val subtitle = Outlines.heightSpacerString(modifier, 8f, composer, R.string.approved_sub, composer)
            val subtitleStyle = (composer.consume(typographyLocal) as Typography).bodyMedium
            Texts.text(
                subtitle, null, (composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).onSurfaceVariant,
                0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 65530,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Appends one navigation argument to a RouteBuilder. secondArg maps argument names to lists of
     * string values, and firstArg is the builder being filled. p1 is the argument's index in the
     * builder's serializer descriptor, p2 its name and p3 its NavType. The method is reached
     * through caseId 14.
     */
    private fun appendRouteArgument(p1: Any?, p2: Any?, p3: Any?): Any? {
        val argValues = secondArg as Map<*, *>
        val routeBuilder = firstArg as RouteBuilder
        val index = p1 as Int
        val argName = p2 as String
        val navType = p3 as NavType
        // The name must be present in the map, because the non-null assertion throws a
        // NullPointerException for a missing key. Its value must be a List, and each element must
        // later cast to String.
        val values = argValues[argName]!! as List<*>
        // Collection types and optional arguments go to the query, the rest into the path.
        val paramType = if (navType !is CollectionNavType &&
            !(routeBuilder.serializer as KSerializer<*>).descriptor.isElementOptional(index)
        ) {
            ParamType.PATH
        } else {
            ParamType.QUERY
        }
        // Once the type is chosen, path arguments take exactly one value and query arguments take
        // any number of values.
        when (paramType) {
            ParamType.PATH -> {
                // A path argument with zero values or several values throws
                // IllegalArgumentException. The message names the argument and the count found,
                // so, for example, a two-item list for a path argument fails rather than silently
                // taking the first item.
                if (values.size != 1) {
                    val message = ComposeOutlines.startBuilder("Expected one value for argument ", argName, ", found ")
                        .append(values.size).append("values instead.").toString()
                    throw IllegalArgumentException(message)
                }
                val value = ListHelpers.onlyElement(values) as String
                // The single value is joined with a slash. A builder whose path is "home" and a
                // value "5" end with path "home/5". Arguments are appended in call order, so the
                // caller's iteration order fixes the path's segment order.
                routeBuilder.path = (routeBuilder.path as String) + "/" + value
            }
            ParamType.QUERY -> {
                // Each list element becomes its own query parameter under the same name, so
                // ["a","b"] adds two parameters. An empty list adds none and does not throw,
                // unlike the path branch.
                for (value in values) {
                    routeBuilder.addQueryParam(argName, value as String)
                }
            }
        }
        return Unit
    }

    /**
     * Draws the prayer calculation-method card. A header row holds a calculator icon and a title.
     * Below it come a selector row showing the current method, which opens a sheet when tapped,
     * and a small caption. secondArg is the sheet's open state and firstArg the state holding the
     * CalculationMethod. The method is reached through caseId 15.
     */
    private fun prayerMethodCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val openState = secondArg as SnapshotState
        val methodState: State = firstArg as SnapshotState
        p1 as ColumnScope
        val composer = p2 as ComposerImpl
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val centerVertically = Alignments.centerVertically
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val modifier = ModifierCompanion.INSTANCE
            val materialized = ComposedModifiers.materialize(composer, modifier)
            val factory = NodeOps.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, NodeOps.setMeasurePolicy, rowPolicy)
            Updater.set(composer, NodeOps.setLocalMap, localMap)
            val setKeyHash = NodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            Updater.set(composer, NodeOps.setModifier, materialized)
            // The calculator vector is built only when IconCache.calculateIcon is still null. It
            // is then stored there, so later compositions and other callers reuse the same
            // ImageVector instead of rebuilding the path each time.
            var calculateIcon = IconCache.calculateIcon
            if (calculateIcon == null) {
                val builder = VectorBuilder("Filled.Calculate", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val fillType = VectorDefaults.fillType
                val fill = SolidColor(Colors.black)
                val path = PathBuilder(0)
                path.moveTo(19.0f, 3.0f)
                path.horizontalLineTo(5.0f)
                path.curveTo(3.9f, 3.0f, 3.0f, 3.9f, 3.0f, 5.0f)
                path.verticalLineToRelative(14.0f)
                path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                path.horizontalLineToRelative(14.0f)
                path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                path.verticalLineTo(5.0f)
                path.curveTo(21.0f, 3.9f, 20.1f, 3.0f, 19.0f, 3.0f)
                path.close()
                path.moveTo(13.03f, 7.06f)
                path.lineTo(14.09f, 6.0f)
                path.lineToRelative(1.41f, 1.41f)
                path.lineTo(16.91f, 6.0f)
                path.lineToRelative(1.06f, 1.06f)
                path.lineToRelative(-1.41f, 1.41f)
                path.lineToRelative(1.41f, 1.41f)
                path.lineToRelative(-1.06f, 1.06f)
                path.lineTo(15.5f, 9.54f)
                path.lineToRelative(-1.41f, 1.41f)
                path.lineToRelative(-1.06f, -1.06f)
                Outlines.lineAndClose(path, 1.41f, -1.41f, 13.03f, 7.06f)
                path.moveTo(6.25f, 7.72f)
                path.horizontalLineToRelative(5.0f)
                path.verticalLineToRelative(1.5f)
                path.horizontalLineToRelative(-5.0f)
                path.verticalLineTo(7.72f)
                path.close()
                path.moveTo(11.5f, 16.0f)
                path.horizontalLineToRelative(-2.0f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineTo(8.0f)
                path.verticalLineToRelative(-2.0f)
                path.horizontalLineTo(6.0f)
                path.verticalLineToRelative(-1.5f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineToRelative(-2.0f)
                path.horizontalLineToRelative(1.5f)
                path.verticalLineToRelative(2.0f)
                path.horizontalLineToRelative(2.0f)
                path.verticalLineTo(16.0f)
                path.close()
                path.moveTo(18.0f, 17.25f)
                path.horizontalLineToRelative(-5.0f)
                path.verticalLineToRelative(-1.5f)
                path.horizontalLineToRelative(5.0f)
                path.verticalLineTo(17.25f)
                path.close()
                path.moveTo(18.0f, 14.75f)
                path.horizontalLineToRelative(-5.0f)
                path.verticalLineToRelative(-1.5f)
                path.horizontalLineToRelative(5.0f)
                path.verticalLineTo(14.75f)
                path.close()
                // All subpaths built above are added as one path with a solid black fill. The icon
                // call tints the icon at draw time, so the fill colour here does not show through.
                VectorBuilder.addPath(builder, path.nodes, 0, fill)
                calculateIcon = builder.build()
                IconCache.calculateIcon = calculateIcon
            }
            val colorSchemeLocal = ColorSchemeLocals.localColorScheme
            IconViews.icon(calculateIcon, null, null, (composer.consume(colorSchemeLocal) as ColorScheme).primary, composer, 48, 4)
            val gap = 8f
            Texts.text(
                Outlines.widthSpacerString(modifier, gap, composer, R.string.prayer_method_title, composer), null, 0L, 0L,
                null, null, 0L, null, 0L, 0, false, 0, 0, null,
                (composer.consume(TypographyLocals.localTypography) as Typography).titleSmall, composer, 0, 0, 65534,
            )
            composer.end(true)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 10f))
            // Reading methodState.value during composition ties this card to that state. A new
            // CalculationMethod recomposes it, and SettingsViews.methodLabel maps the method to
            // the string resource that is shown.
            val methodLabel = ComposeUtils.stringResource(
                SettingsViews.methodLabel(methodState.value as CalculationMethod), composer,
            )
            // The SheetAction callback is remembered and rebuilt only when openState is a
            // different object or nothing is stored yet. This keeps the same callback instance
            // across recompositions, so selectorRow is not handed a new lambda on every pass.
            val stateChanged = composer.changed(openState)
            var openSheet = composer.rememberedValue()
            if (stateChanged || openSheet === ComposerSentinels.EMPTY) {
                openSheet = SheetAction(openState, 28)
                composer.updateRememberedValue(openSheet)
            }
            // selectorRow is emitted directly into the caller's column, after the header row has
            // been closed above. The caption follows it at 12 sp in onSurfaceVariant.
            SettingsViews.selectorRow(null, methodLabel, openSheet as Callback0, composer, 6)
            val caption = Outlines.heightSpacerString(modifier, gap, composer, R.string.prayer_method_caption, composer)
            val captionSize = Units.sp(12)
            Texts.text(
                caption, null, (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant, captionSize, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Draws the challenge form section: a title, a notice with an info icon on the Palette.notice
     * colour, and the form itself. Spacers of 8f and 12f separate them. secondArg is the
     * ChallengeUiState and firstArg the ChallengeFormActions. The method is reached through caseId
     * 16.
     */
    private fun challengeFormCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val uiState = secondArg as ChallengeUiState
        val formActions = firstArg as ChallengeFormActions
        p1 as ColumnScope
        val composer = p2 as ComposerImpl
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            Texts.text(
                ComposeUtils.stringResource(R.string.challenge_form_title, composer), null, 0L, 0L, null, null, 0L,
                null, 0L, 0, false, 0, 0, null,
                (composer.consume(TypographyLocals.localTypography) as Typography).titleSmall, composer, 0, 0, 65534,
            )
            val modifier = ModifierCompanion.INSTANCE
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 8f))
            ChallengeViews.notice(
                IconCache.infoIcon(), ComposeUtils.stringResource(R.string.challenge_form_notice, composer),
                Palette.notice, composer, 0,
            )
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
            // Only uiState.form is passed on, so the form redraws from that sub-state. Edits go
            // through formActions rather than through this renderer.
            ChallengeViews.form(uiState.form, formActions, composer, 64)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Draws the approved challenge status. A success-tinted check row comes first, then an
     * optional highlighted rank box, an optional reminder line, and finally the challenge card.
     * secondArg is the nullable rank and firstArg the ChallengeDto. The method is reached through
     * caseId 17.
     */
    private fun challengeStatusCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val rank = secondArg as Int?
        val challenge = firstArg as ChallengeDto
        p1 as ColumnScope
        val composer = p2 as ComposerImpl
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val centerVertically = Alignments.centerVertically
            val start = Arrangements.start
            val rowPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, composer, 48)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val modifier = ModifierCompanion.INSTANCE
            val materialized = ComposedModifiers.materialize(composer, modifier)
            val factory = NodeOps.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            Updater.set(composer, setMeasurePolicy, rowPolicy)
            val setLocalMap = NodeOps.setLocalMap
            Updater.set(composer, setLocalMap, localMap)
            val setKeyHash = NodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            Updater.set(composer, setModifier, materialized)
            val checkIcon = IconSet.checkIcon()
            val appColorsLocal = LocalAppColors
            IconViews.icon(checkIcon, null, null, (composer.consume(appColorsLocal) as AppColors).success, composer, 48, 4)
            val gap = 6f
            val approvedLabel = Outlines.widthSpacerString(modifier, gap, composer, R.string.challenge_approved, composer)
            val successColor = (composer.consume(appColorsLocal) as AppColors).success
            val semiBold = FontWeight.semiBold
            Texts.text(
                approvedLabel, null, successColor, 0L, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                composer, 196608, 0, 131034,
            )
            composer.end(true)
            // The rank box appears only when rank is non-null. Each branch opens a replace group
            // with its own key, so the slot layout stays consistent when rank switches between
            // null and a number.
            if (rank != null) {
                composer.startReplaceGroup(-542839122)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
                val fillWidth: FillElement = androidx.compose.foundation.layout.c_2.a
                val corner = 14f
                val clipped = Clips.clip(fillWidth, CornerShapes.rounded(corner))
                val highlight = Palette.highlight
                val rankModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(
                        ComposeUtils.border(clipped, 2f, highlight, CornerShapes.rounded(corner)),
                        Colors.withAlpha(0.1f, highlight), Shapes.rectangle,
                    ),
                    corner,
                )
                // This row uses Arrangements.center, unlike the start-aligned rows elsewhere, so
                // the label and the rank number sit in the middle of the full-width highlighted
                // box. The box has a 2f border and a 0.1 alpha fill of the same highlight colour.
                val rankPolicy = RowPolicies.rowMeasurePolicy(Arrangements.center, centerVertically, composer, 54)
                val rankKeyHash = composer.compoundKeyHash.hashCode()
                val rankLocalMap = composer.currentLocalMap()
                val rankMaterialized = ComposedModifiers.materialize(composer, rankModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, setMeasurePolicy, rankPolicy)
                Updater.set(composer, setLocalMap, rankLocalMap)
                if (composer.inserting || composer.rememberedValue() != rankKeyHash) {
                    Outlines.applyKeyHash(rankKeyHash, composer, rankKeyHash, setKeyHash)
                }
                Updater.set(composer, setModifier, rankMaterialized)
                Texts.text(
                    ComposeUtils.stringResource(R.string.challenge_your_row, composer), null, 0L, 0L, semiBold, null,
                    0L, null, 0L, 0, false, 0, 0, null, null, composer, 196608, 0, 131038,
                )
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifier, 8f))
                // The rank is turned into a string and passed through CommonUi.localizeDigits
                // before drawing. For example, rank 3 is shown in whatever digit form that helper
                // returns for the current language, at 30 sp bold.
                val rankText = CommonUi.localizeDigits(rank.toString(), composer)
                val rankSize = Units.sp(30)
                val bold = FontWeight.bold
                Texts.text(
                    rankText, null, (composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).primary,
                    rankSize, bold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131026,
                )
                // The first end closes the rank row's node and the second closes the rank replace
                // group. The order matters, because the node was opened inside the group.
                composer.end(true)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-569415298)
                composer.end(false)
            }
            val reminderAt = challenge.reminderAt
            // reminderAt must be an offset date-time string. Any parse failure is caught by
            // runCatching and turned into null, so a malformed value hides the reminder line
            // instead of crashing composition.
            val instant: Instant? = if (reminderAt != null) {
                runCatching { OffsetDateTime.parse(reminderAt).toInstant() }.getOrNull()
            } else {
                null
            }
            // The instant is shown in the device's default zone. The hour and minute printed below
            // are local wall-clock time, not the offset in the stored string.
            val reminderTime: ZonedDateTime? = instant?.atZone(ZoneId.systemDefault())
            if (reminderTime != null) {
                composer.startReplaceGroup(-541993101)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
                val reminderPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, composer, 48)
                val reminderKeyHash = composer.compoundKeyHash.hashCode()
                val reminderLocalMap = composer.currentLocalMap()
                val reminderMaterialized = ComposedModifiers.materialize(composer, modifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                Updater.set(composer, setMeasurePolicy, reminderPolicy)
                Updater.set(composer, setLocalMap, reminderLocalMap)
                if (composer.inserting || composer.rememberedValue() != reminderKeyHash) {
                    Outlines.applyKeyHash(reminderKeyHash, composer, reminderKeyHash, setKeyHash)
                }
                Updater.set(composer, setModifier, reminderMaterialized)
                val clockIcon = IconSet.clockIcon()
                val colorSchemeLocal = ColorSchemeLocals.localColorScheme
                val mutedColor = (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant
                IconViews.icon(clockIcon, null, androidx.compose.foundation.layout.c_2.h(modifier, 16f), mutedColor, composer, 432, 0)
                Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifier, gap))
                val date = reminderTime.toLocalDate()
                // The reminder text joins the date, formatted for the current LanguageSettings,
                // with a time built by "%02d:%02d" and then digit-localized. For example, hour 7
                // and minute 5 give "07:05" before localization. The combined string is the single
                // argument to challenge_reminder_at.
                val formatArgs = arrayOf<Any?>(
                    DateFormats.format(date, composer.consume(LanguageLocals.localLanguage) as LanguageSettings) +
                        "\u060c " +
                        CommonUi.localizeDigits(
                            String.format("%02d:%02d", reminderTime.hour, reminderTime.minute), composer,
                        ),
                )
                val reminderLabel = ComposeUtils.formattedStringResource(R.string.challenge_reminder_at, formatArgs, composer)
                val reminderSize = Units.sp(13)
                Texts.text(
                    reminderLabel, null, (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant,
                    reminderSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                )
                composer.end(true)
            } else {
                // The empty branch opens a replace group with no content. The end(false) after the
                // if closes whichever group either branch opened.
                composer.startReplaceGroup(-569415298)
            }
            // Shared close for both reminder branches. In the non-null branch, end(true) has
            // already closed the reminder row, so this call closes only the replace group.
            composer.end(false)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
            // The full challenge card is always drawn last, whatever the rank and reminder state.
            ChallengeViews.challengeCard(challenge, false, composer, 48)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Draws a PDF entry. A row holds a 44f rounded box with an error-tinted PDF icon on a faint
     * error background, beside a weighted column with a title and subtitle. A full-width outlined
     * button calls onOpen. secondArg is the ChallengeUiState and firstArg the open callback. The
     * method is reached through caseId 18.
     */
    private fun challengePdfCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val uiState = secondArg as ChallengeUiState
        val onOpen = firstArg as Callback0
        p1 as ColumnScope
        val composer = p2 as ComposerImpl
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val centerVertically = Alignments.centerVertically
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val modifier = ModifierCompanion.INSTANCE
            val materialized = ComposedModifiers.materialize(composer, modifier)
            val factory = NodeOps.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            Updater.set(composer, setMeasurePolicy, rowPolicy)
            val setLocalMap = NodeOps.setLocalMap
            Updater.set(composer, setLocalMap, localMap)
            val setKeyHash = NodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            Updater.set(composer, setModifier, materialized)
            val iconBoxSize = androidx.compose.foundation.layout.c_2.h(modifier, 44f)
            val corner = 12f
            val clipped = Clips.clip(iconBoxSize, CornerShapes.rounded(corner))
            val colorSchemeLocal = ColorSchemeLocals.localColorScheme
            val iconBox = androidx.compose.foundation.a_2.b(
                clipped, Colors.withAlpha(0.1f, (composer.consume(colorSchemeLocal) as ColorScheme).error), Shapes.rectangle,
            )
            // The icon box uses a centred box measure policy, so the PDF icon sits in the middle
            // of the 44f clipped square.
            val boxPolicy = Boxes.boxMeasurePolicy(Alignments.center, false)
            val boxKeyHash = composer.compoundKeyHash.hashCode()
            val boxLocalMap = composer.currentLocalMap()
            val boxMaterialized = ComposedModifiers.materialize(composer, iconBox)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setMeasurePolicy, boxPolicy)
            Updater.set(composer, setLocalMap, boxLocalMap)
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                Outlines.applyKeyHash(boxKeyHash, composer, boxKeyHash, setKeyHash)
            }
            Updater.set(composer, setModifier, boxMaterialized)
            IconViews.icon(IconSet.pdfIcon(), null, null, (composer.consume(colorSchemeLocal) as ColorScheme).error, composer, 48, 4)
            // Closes the icon box. The spacer after it is emitted into the outer row, between the
            // box and the text column.
            composer.end(true)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifier, 10f))
            if (!(1.0f > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero")
            }
            // The column takes a weight of 1, so it fills the width left after the icon box and
            // spacer. The two texts stack top-to-bottom and are aligned to the start.
            val weight = LayoutWeightElement(1.0f, true)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash.hashCode()
            val columnLocalMap = composer.currentLocalMap()
            val columnMaterialized = ComposedModifiers.materialize(composer, weight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setMeasurePolicy, columnPolicy)
            Updater.set(composer, setLocalMap, columnLocalMap)
            if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                Outlines.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
            }
            Updater.set(composer, setModifier, columnMaterialized)
            Texts.text(
                ComposeUtils.stringResource(R.string.challenge_pdf_title, composer), null, 0L, 0L, null, null, 0L,
                null, 0L, 0, false, 0, 0, null,
                (composer.consume(TypographyLocals.localTypography) as Typography).titleSmall, composer, 0, 0, 65534,
            )
            val subtitle = ComposeUtils.stringResource(R.string.challenge_pdf_sub, composer)
            val subtitleSize = Units.sp(11)
            Texts.text(
                subtitle, null, (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant, subtitleSize, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
            )
            // Two closes in a row: first the text column, then the outer row. The button that
            // follows therefore sits below the row in the caller's column.
            composer.end(true)
            composer.end(true)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, corner))
            // The button is disabled while uiState.busy is true. Its content lambda is remembered
            // under a fixed key and rebuilt from CardContent with the same uiState, so the label
            // can reflect that state.
            val enabled = !uiState.busy
            Buttons.outlinedButton(
                onOpen,
                androidx.compose.foundation.layout.c_2.d(androidx.compose.foundation.layout.c_2.a, 48f, Float.NaN),
                enabled, CornerShapes.circle, null, null, null,
                ComposableLambdas.rememberLambda(1682742651, CardContent(11, uiState), composer), composer,
                805306416, 496,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Draws a header action that toggles channel notifications. Its icon and label depend on the
     * Boolean in mutedState, and a tap calls toggleNotifications on the view model. secondArg is
     * the ChannelViewModel and firstArg the state. The method is reached through caseId 19.
     */
    private fun channelHeaderActions(p1: Any?, p2: Any?, p3: Any?): Any? {
        val viewModel = secondArg as ChannelViewModel
        val mutedState = firstArg as State
        p1 as RowScope
        val composer = p2 as ComposerImpl
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            var icon: ImageVector?
            if (mutedState.value as Boolean) {
                // When the state is true, the filled notifications vector is used. It is built on
                // first need and stored in IconSet.notificationsIcon. When the state is false,
                // IconCache.notificationsOffIcon() supplies the icon.
                icon = IconSet.notificationsIcon
                if (icon == null) {
                    val builder = VectorBuilder("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.fillType
                    val fill = SolidColor(Colors.black)
                    val path = Outlines.pathFrom(12.0f, 22.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.horizontalLineToRelative(-4.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.close()
                    path.moveTo(18.0f, 16.0f)
                    path.verticalLineToRelative(-5.0f)
                    path.curveToRelative(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
                    path.lineTo(13.5f, 4.0f)
                    path.curveToRelative(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                    path.reflectiveCurveToRelative(-1.5f, 0.67f, -1.5f, 1.5f)
                    path.verticalLineToRelative(0.68f)
                    path.curveTo(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                    path.verticalLineToRelative(5.0f)
                    path.lineToRelative(-2.0f, 2.0f)
                    path.verticalLineToRelative(1.0f)
                    path.horizontalLineToRelative(16.0f)
                    path.verticalLineToRelative(-1.0f)
                    path.lineToRelative(-2.0f, -2.0f)
                    path.close()
                    VectorBuilder.addPath(builder, path.nodes, 0, fill)
                    icon = builder.build()
                    IconSet.notificationsIcon = icon
                }
            } else {
                icon = IconCache.notificationsOffIcon()
            }
            // The label reads the same state again. A true value pairs the notifications icon with
            // channel_mute, and a false value pairs the off icon with channel_unmute.
            val label = ComposeUtils.stringResource(
                if (mutedState.value as Boolean) R.string.channel_mute else R.string.channel_unmute, composer,
            )
            // The method reference to toggleNotifications is rebuilt only when the view model
            // instance changes. Otherwise the remembered reference is passed to headerAction as a
            // Callback0.
            val viewModelChanged = composer.changedInstance(viewModel)
            var toggle = composer.rememberedValue()
            if (viewModelChanged || toggle === ComposerSentinels.EMPTY) {
                val reference = MethodReference(
                    0, viewModel, ChannelViewModel::class.java, "toggleNotifications", "toggleNotifications()V", 0, 7,
                )
                composer.updateRememberedValue(reference)
                toggle = reference
            }
            CommonUi.headerAction(icon, label, toggle as Callback0, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    // Feeds drag deltas to the node's channel, starting the listening coroutine on first use.
    private fun handleDrag(p1: Any?, p2: Any?, p3: Any?): Any? {
        // secondArg must be the DragNode that owns the channel and flags, and firstArg the
        // VelocityTracker. p1 and p2 are pointer changes and p3 an Offset. The method is reached
        // through caseId 20.
        val node = secondArg as DragNode
        val tracker = firstArg as VelocityTracker
        val change = p1 as PointerChange
        val previous = p2 as PointerChange
        val offset = p3 as Offset
        // pendingDelta is cleared on every call, even when the drag is then rejected by canDrag.
        node.pendingDelta = 0L
        // canDrag is asked with the current change. When it returns false, nothing is tracked or
        // sent for this event.
        if (node.canDrag.invoke(change) as Boolean) {
            if (!node.listening) {
                // The channel is created lazily with capacity Int.MAX_VALUE. An existing channel
                // is kept, so deltas queued earlier are not lost when listening restarts.
                if (node.channel == null) {
                    node.channel = ChannelFactory.create(Int.MAX_VALUE, 6, null)
                }
                node.listening = true
                // listening is set before the launch, so later events in the same gesture skip
                // this block and only one DragLoop coroutine is started per listening period. The
                // loop runs in the node's own coroutine scope.
                Launcher.launch(node.coroutineScope(), null, DragLoop(node, null), 3)
            }
            // The current change is fed to the velocity tracker before the delta is sent, so fling
            // velocity includes this event.
            Units.trackPointer(tracker, change, 0L)
            // The delta is the second change's position minus the packed value of the Offset
            // argument, computed with Offset.subtract.
            val delta = Offset.subtract(previous.position, offset.packed)
            val channel = node.channel
            if (channel != null) {
                // trySend does not suspend, so the pointer handler never waits on the consumer. If
                // the channel is null at this point, the delta is dropped.
                channel.trySend(DragDelta(delta))
            }
        }
        return Unit
    }

    /**
     * Draws a hadith card. A header row holds a book icon, a weighted title and a share button.
     * The quoted narration text follows, then a row with the source and an optional reference.
     * secondArg is the Narration and firstArg the Android Context used for sharing. The method is
     * reached through caseId 21.
     */
    private fun hadithCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        val narration = secondArg as Narration
        val text = narration.text
        val context = firstArg as Context
        p1 as ColumnScope
        val composer = p2 as ComposerImpl
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val centerVertically = Alignments.centerVertically
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentLocalMap()
            val modifier = ModifierCompanion.INSTANCE
            val materialized = ComposedModifiers.materialize(composer, modifier)
            val factory = NodeOps.factory
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            Updater.set(composer, setMeasurePolicy, rowPolicy)
            val setLocalMap = NodeOps.setLocalMap
            Updater.set(composer, setLocalMap, localMap)
            val setKeyHash = NodeOps.setKeyHash
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            val setModifier = NodeOps.setModifier
            Updater.set(composer, setModifier, materialized)
            val bookIcon = OutlinedIcons.bookIcon()
            val colorSchemeLocal = ColorSchemeLocals.localColorScheme
            IconViews.icon(bookIcon, null, null, (composer.consume(colorSchemeLocal) as ColorScheme).primary, composer, 48, 4)
            val gap = 8f
            val title = Outlines.widthSpacerString(modifier, gap, composer, R.string.charity_hadith_title, composer)
            val typographyLocal = TypographyLocals.localTypography
            val titleStyle = (composer.consume(typographyLocal) as Typography).titleSmall
            if (!(1.0f > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero")
            }
            Texts.text(
                title, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true), 0L, 0L, null,
                null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 65532,
            )
            // The share action is rebuilt when either the context instance or the narration
            // changes. Using or rather than || means both change checks always run, and the
            // composer expects each of them on every pass.
            val invalid = composer.changedInstance(context) or composer.changed(narration)
            var share = composer.rememberedValue()
            if (invalid || share === ComposerSentinels.EMPTY) {
                share = ContextAction(19, context, narration)
                composer.updateRememberedValue(share)
            }
            Buttons.iconButton(share as Callback0, null, false, null, CharitySingletons.shareButton, composer, 196608, 30)
            composer.end(true)
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, gap))
            // Arabic layout draws the text in the Quran font at 18 sp with a 36 sp line height.
            // Every other language uses the bodyLarge style with a 28 sp line height. Both wrap
            // the text in the same pair of quote marks, and each branch has its own group key.
            if ((composer.consume(LanguageLocals.localLanguage) as LanguageSettings).language == Language.AR) {
                composer.startReplaceGroup(-1868404656)
                val quoted = "\u00ab" + text + "\u00bb"
                val quranFont = LibraryViews.quranFont
                Texts.text(
                    quoted, null, 0L, Units.sp(18), null, quranFont, 0L, null, Units.sp(36), 0, false, 0, 0, null,
                    null, composer, 1575936, 6, 129974,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1868268752)
                val quoted = "\u00ab" + text + "\u00bb"
                val bodyStyle = (composer.consume(typographyLocal) as Typography).bodyLarge
                Texts.text(
                    quoted, null, 0L, 0L, null, null, 0L, null, Units.sp(28), 0, false, 0, 0, null, bodyStyle,
                    composer, 0, 6, 64510,
                )
                composer.end(false)
            }
            Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 10f))
            // The source row spaces its children 12f apart and aligns them to the top, so a long
            // wrapped source still lines up with the reference's first line.
            val sourcePolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(12f), Alignments.top, composer, 6)
            val sourceKeyHash = composer.compoundKeyHash.hashCode()
            val sourceLocalMap = composer.currentLocalMap()
            val sourceMaterialized = ComposedModifiers.materialize(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater.set(composer, setMeasurePolicy, sourcePolicy)
            Updater.set(composer, setLocalMap, sourceLocalMap)
            if (composer.inserting || composer.rememberedValue() != sourceKeyHash) {
                Outlines.applyKeyHash(sourceKeyHash, composer, sourceKeyHash, setKeyHash)
            }
            Updater.set(composer, setModifier, sourceMaterialized)
            val source = narration.source
            val reference = narration.reference
            val semiBold = FontWeight.semiBold
            val sourceSize = Units.sp(13)
            val primary = (composer.consume(colorSchemeLocal) as ColorScheme).primary
            val fullWeight = 1.0f
            if (!(1.0f > 0.0)) {
                Requirements.fail("invalid weight; must be greater than zero")
            }
            Texts.text(
                source, LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else fullWeight, true), primary,
                sourceSize, semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131024,
            )
            // The reference is drawn only when it is not blank, as judged by TextChecks.isBlank.
            // Its digits are localized, and it is drawn at 11 sp in the muted colour with an
            // explicit TextAlignment.
            if (!TextChecks.isBlank(reference)) {
                composer.startReplaceGroup(1337724069)
                val referenceText = CommonUi.localizeDigits(reference, composer)
                val referenceSize = Units.sp(11)
                Texts.text(
                    referenceText, null, (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant,
                    referenceSize, null, null, 0L, TextAlignment(6), 0L, 0, false, 0, 0, null, null, composer, 3072,
                    0, 130546,
                )
            } else {
                composer.startReplaceGroup(1325172696)
            }
            // The first end closes whichever replace group the reference check opened. The second
            // closes the source row.
            composer.end(false)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Draws two header actions in a row scope. The first is an info action that toggles infoState.
     * The second is a settings action that calls onSettings. The method is reached through caseId
     * 22.
     */
    private fun charityHeaderActions(p1: Any?, p2: Any?, p3: Any?): Any? {
        val infoState = secondArg as SnapshotState
        val onSettings = firstArg as Callback0
        p1 as RowScope
        val composer = p2 as ComposerImpl
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val infoIcon = OutlinedIcons.infoOutlineIcon()
            val infoLabel = ComposeUtils.stringResource(R.string.charity_info, composer)
            val stateChanged = composer.changed(infoState)
            var showInfo = composer.rememberedValue()
            // The StateToggle is remembered and rebuilt only when infoState changes identity.
            if (stateChanged || showInfo === ComposerSentinels.EMPTY) {
                showInfo = StateToggle(infoState, 16)
                composer.updateRememberedValue(showInfo)
            }
            CommonUi.headerAction(infoIcon, infoLabel, showInfo as Callback0, composer, 0)
            // onSettings is passed straight through without remember, because it is already a
            // stable object held by this renderer.
            CommonUi.headerAction(
                SettingsIcons.settingsIcon(), ComposeUtils.stringResource(R.string.charity_settings, composer),
                onSettings, composer, 0,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on caseId. Cases 12 to 22 go to the private methods above, cases 0 to 11 are
     * handled inline, and every other value, negatives included, draws the reminder settings card.
     * The result is Unit except in case 2, which returns the chosen snap target as a Float.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val empty = ComposerSentinels.EMPTY
        val modifier = ModifierCompanion.INSTANCE
        return when (caseId) {
            // Draws the hifz review card. A row holds a small accent dot and a semi-bold due-today
            // title, followed by a subtitle and a full-width review button. secondArg is the start
            // callback and firstArg an IntArray of due counts.
            0 -> {
                val onStartReview = secondArg as Callback1
                val dueCounts = firstArg as IntArray
                p1 as ColumnScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val centerVertically = Alignments.centerVertically
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, NodeOps.setMeasurePolicy, rowPolicy)
                    Updater.set(composer, NodeOps.setLocalMap, localMap)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, NodeOps.setModifier, materialized)
                    val dotSize = androidx.compose.foundation.layout.c_2.h(modifier, 10f)
                    val circle = CornerShapes.circle
                    val dotModifier = Clips.clip(dotSize, circle)
                    val accent = HifzColors.accent
                    Boxes.box(androidx.compose.foundation.a_2.b(dotModifier, accent, Shapes.rectangle), composer, 0)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifier, 8f))
                    // The count in the title is ArrayHelpers.aggregate applied to dueCounts,
                    // turned into a string and then passed through localizeDigits. It is the
                    // single format argument of hifz_due_today.
                    val title = ComposeUtils.formattedStringResource(
                        R.string.hifz_due_today,
                        arrayOf<Any?>(CommonUi.localizeDigits(ArrayHelpers.aggregate(dueCounts).toString(), composer)),
                        composer,
                    )
                    val titleStyle = (composer.consume(TypographyLocals.localTypography) as Typography).titleMedium
                    Texts.text(
                        title, null, 0L, 0L, FontWeight.semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle,
                        composer, 196608, 0, 65502,
                    )
                    composer.end(true)
                    val subtitle = Outlines.heightSpacerString(modifier, 4f, composer, R.string.hifz_due_sub, composer)
                    val subtitleSize = Units.sp(12)
                    Texts.text(
                        subtitle, null,
                        (composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).onSurfaceVariant,
                        subtitleSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
                    // HifzAction wraps onStartReview and is rebuilt only when that callback
                    // changes. The cast to Callback0 means HifzAction must implement that
                    // interface.
                    val callbackChanged = composer.changed(onStartReview)
                    var startReview = composer.rememberedValue()
                    if (callbackChanged || startReview === empty) {
                        startReview = HifzAction(0, onStartReview)
                        composer.updateRememberedValue(startReview)
                    }
                    val onClick = startReview as Callback0
                    val buttonModifier = androidx.compose.foundation.layout.c_2.d(
                        androidx.compose.foundation.layout.c_2.a, 48f, Float.NaN,
                    )
                    val contentPadding = ButtonDefaults.contentPadding
                    // The button uses HifzColors.accent with white content and a circular shape,
                    // so its colour matches the dot above. Its content is the shared
                    // HifzSingletons.reviewButton lambda.
                    Buttons.button(
                        onClick, buttonModifier, false, circle,
                        ButtonDefaults.buttonColors(accent, Colors.white, 0L, 0L, composer, 12), null, null, null,
                        HifzSingletons.reviewButton, composer, 805306416, 484,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Draws a verse card. A chip row shows the optional category and the verse label,
            // followed by the Arabic text and the translation. secondArg is the HifzVerse and
            // firstArg the state holding nullable HifzContent.
            1 -> {
                val verse = secondArg as HifzVerse
                val contentState: State = firstArg as SnapshotState
                p1 as ColumnScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.spacedBy(6f), Alignments.top, composer, 6)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, NodeOps.setMeasurePolicy, rowPolicy)
                    Updater.set(composer, NodeOps.setLocalMap, localMap)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, NodeOps.setModifier, materialized)
                    // Reading contentState.value here makes this card recompose whenever the
                    // loaded content changes, including the change from null to loaded.
                    val content = contentState.value as HifzContent?
                    val category: HifzCategory? = content?.categories?.firstOrNull { it.id == verse.categoryId }
                    // No chip is drawn when the content is null, has no categories, or has no
                    // category whose id equals verse.categoryId. The two branches use adjacent but
                    // distinct group keys, so a category appearing or disappearing swaps the group
                    // cleanly.
                    if (category == null) {
                        composer.startReplaceGroup(-208027872)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-208027871)
                        HifzViews.chip(
                            category.title, (composer.consume(LocalAppColors) as AppColors).category, null,
                            composer, 0, 4,
                        )
                        composer.end(false)
                    }
                    // The verse-label chip is always drawn in the scheme's primary colour. This is
                    // the only chip when no category is found.
                    HifzViews.chip(
                        HifzViews.verseLabel(verse, composer, 1),
                        (composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).primary, null, composer,
                        0, 4,
                    )
                    composer.end(true)
                    val gap = 12f
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, gap))
                    HifzViews.arabicText(verse.arabic, null, composer, 0)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, gap))
                    HifzViews.translationText(verse.translation, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                // Chooses between the lower and upper snap target from fling velocity and page offset.
                val pagerState: PagerState = secondArg as DefaultPagerState
                val direction = firstArg as LayoutDirection
                val velocity = p1 as Float
                var lowerTarget = p2 as Float
                val upperTarget = p3 as Float
                // forward starts as SharedUi.isForward for this velocity. It is inverted for
                // horizontal pagers in a non-Ltr layout, so in right-to-left layouts the same
                // physical swipe maps to the opposite page direction.
                var forward = SharedUi.isForward(pagerState, velocity)
                if (pagerState.layoutInfo().orientation != Orientation.Vertical && direction != LayoutDirection.Ltr) {
                    if (!forward) {
                        forward = true
                    } else {
                        forward = false
                    }
                }
                // A pageSize of 0 gives offsetPages 0, which avoids dividing by zero before layout
                // has produced a page size.
                val pageSize = pagerState.layoutInfo().pageSize
                val offsetPages: Float
                if (pageSize == 0) {
                    offsetPages = 0.0f
                } else {
                    offsetPages = SharedUi.pageOffset(pagerState) / pageSize
                }
                // The fraction is the part after the whole pages, keeping the sign. For example,
                // 1.7 pages gives 0.7 and -1.7 gives -0.7, which is why the checks below compare
                // abs(fraction).
                val fraction = offsetPages - offsetPages.toInt()
                val density = pagerState.density
                val snapDirection: Int
                // Velocity is compared to the threshold converted to pixels with the pager's
                // density. A slower fling counts as no direction and uses the positional rules. A
                // faster one picks by sign, and a velocity exactly at the threshold counts as
                // directional.
                if (abs(velocity) < density.toPx(SnapThresholds.velocityThreshold)) {
                    snapDirection = 0
                } else if (velocity > 0.0f) {
                    snapDirection = 1
                } else {
                    snapDirection = 2
                }
                if (snapDirection == 0) {
                    // Without a fling, a fraction beyond half a page snaps forward-wise. Otherwise
                    // an offset at or past the positional bound snaps the other way. The bound is
                    // the positional threshold in pixels, capped at half of pageSizeWithSpacing,
                    // divided by pageSizeWithSpacing. With a spacing of 1000 px and a threshold of
                    // 200 px, the bound is min(200, 500)/1000 = 0.2, so an offset of 0.3 pages
                    // chooses !forward.
                    val useUpper = if (abs(fraction) > 0.5f) {
                        forward
                    } else if (abs(offsetPages) >= abs(
                            min(
                                pagerState.density.toPx(PagerDefaults.positionalThreshold),
                                pagerState.pageSizeWithSpacing() / 2.0f,
                            ) / pagerState.pageSizeWithSpacing(),
                        )
                    ) {
                        !forward
                    } else {
                        // With a small offset and no fling, the target closer to zero wins. For
                        // example, lower -30 and upper 70 keep -30. Equal magnitudes make the
                        // comparison false, so the upper target is taken.
                        !(abs(lowerTarget) < abs(upperTarget))
                    }
                    if (useUpper) {
                        lowerTarget = upperTarget
                    }
                } else if (snapDirection != 1) {
                    if (snapDirection != 2) {
                        lowerTarget = 0.0f
                    }
                } else {
                    // A positive fast fling always takes the upper target, and a negative fast
                    // fling keeps the lower one.
                    lowerTarget = upperTarget
                }
                // The returned value is the chosen target, reusing lowerTarget to hold the answer.
                lowerTarget
            }
            // Shows an animated library banner with the message in secondArg and the dismiss
            // callback in firstArg. Unlike the other composable cases, it does not check the
            // change flags in p3, so the banner call is made on every invocation.
            3 -> {
                val message = secondArg as String
                val onDismiss = firstArg as Callback0
                p1 as VisibilityScope
                val composer = p2 as ComposerImpl
                p3 as Int
                LibraryViews.animatedBanner(message, null, onDismiss, null, composer, 48, 8)
                Unit
            }
            // Draws a library "continue" card for a MafatihText. Here firstArg is the text and
            // secondArg the Callback1 open handler, which matches the argument order of the
            // secondary constructor.
            4 -> {
                val text = firstArg as MafatihText
                val onOpen = secondArg as Callback1
                p1 as LazyItemScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val title = text.title
                    // OpenTextAction binds onOpen to this text and is rebuilt when either value
                    // changes, so the card always opens the text it currently shows.
                    val invalid = composer.changed(onOpen) or composer.changedInstance(text)
                    var openText = composer.rememberedValue()
                    if (invalid || openText === empty) {
                        openText = OpenTextAction(onOpen, text, 0)
                        composer.updateRememberedValue(openText)
                    }
                    LibraryViews.continueCard(R.string.lib_continue, title, openText as Callback0, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Draws a surah header column. It shows the surah name in the Quran font, centred in
            // the primary colour, then either a bismillah line or a spacer. secondArg is the Surah
            // and firstArg the ReaderSettings.
            5 -> {
                val surah = secondArg as Surah
                val readerSettings = firstArg as ReaderSettings
                p1 as LazyItemScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val headerModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.layout.c_2.a, 16f, 0.0f, 2,
                    )
                    val centerHorizontally = Alignments.centerHorizontally
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, centerHorizontally, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, headerModifier)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, NodeOps.setMeasurePolicy, columnPolicy)
                    Updater.set(composer, NodeOps.setLocalMap, localMap)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, NodeOps.setModifier, materialized)
                    val name = surah.name
                    val quranFont = LibraryViews.quranFont
                    // The name's font size is the reader's font size raw value plus 6, packed back
                    // into a text unit. A raw size of 20 gives 26, so the header scales with the
                    // user's reading size.
                    val fontSize = Units.packedTextUnit(TextUnits.rawValue(readerSettings.fontSize()) + 6, 4294967296L)
                    Texts.text(
                        name, null, (composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).primary,
                        fontSize, null, quranFont, 0L, TextAlignment(3), 0L, 0, false, 0, 0, null, null, composer, 0,
                        0, 130482,
                    )
                    val number = surah.number
                    // Surahs numbered 1 and 9 get a 12f spacer instead of the bismillah line.
                    // Every other number draws LibraryViews.bismillah with the same reader
                    // settings. Each branch has its own group key.
                    if (number != 1 && number != 9) {
                        composer.startReplaceGroup(-788237644)
                        LibraryViews.bismillah(readerSettings, composer, 0)
                    } else {
                        composer.startReplaceGroup(-788236926)
                        Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 12f))
                    }
                    composer.end(false)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Draws a "continue Quran" card for a surah. firstArg is the Surah and secondArg the
            // Callback1 handler, matching the secondary constructor. The title comes from
            // SurahNames.title.
            6 -> {
                val surah = firstArg as Surah
                val onOpen = secondArg as Callback1
                p1 as LazyItemScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val title = SurahNames.title(surah, composer)
                    val invalid = composer.changed(onOpen) or composer.changedInstance(surah)
                    var openSurah = composer.rememberedValue()
                    if (invalid || openSurah === empty) {
                        openSurah = PairAction(8, onOpen, surah)
                        composer.updateRememberedValue(openSurah)
                    }
                    LibraryViews.continueCard(R.string.lib_continue_quran, title, openSurah as Callback0, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Draws today's group member card. A row holds a heart icon, a weighted "today's turn"
            // label and a day label. Below come the member's name, a wish caption and the wish
            // text. secondArg is the MemberDto and firstArg the state holding GroupState.
            7 -> {
                val member = secondArg as MemberDto
                val groupState: State = firstArg as SnapshotState
                p1 as ColumnScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val centerVertically = Alignments.centerVertically
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, NodeOps.setMeasurePolicy, rowPolicy)
                    Updater.set(composer, NodeOps.setLocalMap, localMap)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, NodeOps.setModifier, materialized)
                    // The filled heart vector is built once and stored in SharedUi.favoriteIcon.
                    // It is tinted with the scheme's error colour at an 18f size.
                    var heart = SharedUi.favoriteIcon
                    if (heart == null) {
                        val builder = VectorBuilder("Filled.Favorite", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = VectorDefaults.fillType
                        val black = Colors.black
                        val fill = SolidColor(black)
                        val path = Outlines.pathFromWithLine(12.0f, 21.35f, -1.45f, -1.32f)
                        path.curveTo(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f)
                        path.curveTo(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f)
                        path.curveToRelative(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f)
                        path.curveTo(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f)
                        path.curveTo(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f)
                        path.curveToRelative(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f)
                        path.lineTo(12.0f, 21.35f)
                        path.close()
                        VectorBuilder.addPath(builder, path.nodes, 0, fill)
                        heart = builder.build()
                        SharedUi.favoriteIcon = heart
                    }
                    val colorSchemeLocal = ColorSchemeLocals.localColorScheme
                    val errorColor = (composer.consume(colorSchemeLocal) as ColorScheme).error
                    IconViews.icon(heart, null, androidx.compose.foundation.layout.c_2.h(modifier, 18f), errorColor, composer, 432, 0)
                    val gap = 6f
                    val turnLabel = Outlines.widthSpacerString(modifier, gap, composer, R.string.today_turn, composer)
                    val typographyLocal = TypographyLocals.localTypography
                    val turnStyle = (composer.consume(typographyLocal) as Typography).titleSmall
                    if (!(1.0f > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero")
                    }
                    Texts.text(
                        turnLabel, LayoutWeightElement(1.0f, true), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, turnStyle, composer, 0, 0, 65532,
                    )
                    // The day number comes from groupState.value, so a change of day recomposes
                    // this card. It is digit-localized and inserted as the only argument of
                    // day_label.
                    val dayLabel = ComposeUtils.formattedStringResource(
                        R.string.day_label,
                        arrayOf<Any?>(
                            CommonUi.localizeDigits((groupState.value as GroupState).day.toString(), composer),
                        ),
                        composer,
                    )
                    val dayLabelSize = Units.sp(11)
                    Texts.text(
                        dayLabel, null, (composer.consume(colorSchemeLocal) as ColorScheme).primary, dayLabelSize, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                    composer.end(true)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.c(modifier, 10f))
                    val memberName = member.name
                    val semiBold = FontWeight.semiBold
                    Texts.text(
                        memberName, null, 0L, Units.sp(17), semiBold, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 199680, 0, 131030,
                    )
                    val wishLabel = Outlines.heightSpacerString(modifier, gap, composer, R.string.wish_label, composer)
                    val wishLabelSize = Units.sp(11)
                    Texts.text(
                        wishLabel, null, (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant,
                        wishLabelSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                    Texts.text(
                        member.wish, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(typographyLocal) as Typography).bodyMedium, composer, 0, 0, 65534,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Draws a header action that opens a group's PDF. PairAction pairs the GroupDetailDto
            // in secondArg with the open state in firstArg.
            8 -> {
                val group = secondArg as GroupDetailDto
                val openState = firstArg as SnapshotState
                p1 as RowScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val pdfIcon = IconSet.pdfIcon()
                    val label = ComposeUtils.stringResource(R.string.pdf_open, composer)
                    // The action is rebuilt when the group instance or the open state changes.
                    // Without the group check, a stale action would keep opening an earlier
                    // group's file.
                    val invalid = composer.changedInstance(group) or composer.changed(openState)
                    var openPdf = composer.rememberedValue()
                    if (invalid || openPdf === empty) {
                        openPdf = PairAction(14, group, openState)
                        composer.updateRememberedValue(openPdf)
                    }
                    CommonUi.headerAction(pdfIcon, label, openPdf as Callback0, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Draws a reminder row for a group. secondArg is the GroupViewModel and firstArg the
            // state holding ReminderSettings. A toggle maps to setReminderEnabled and a time
            // picker to setReminderTime.
            9 -> {
                val viewModel = secondArg as GroupViewModel
                val settingsState: State = firstArg as SnapshotState
                p1 as LazyItemScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val settings = settingsState.value as ReminderSettings
                    val viewModelChanged = composer.changedInstance(viewModel)
                    var toggle = composer.rememberedValue()
                    if (viewModelChanged || toggle === empty) {
                        val reference = UnaryReference(
                            1, viewModel, GroupViewModel::class.java, "setReminderEnabled", "setReminderEnabled(Z)V",
                            0, 11,
                        )
                        composer.updateRememberedValue(reference)
                        toggle = reference
                    }
                    val onToggle = toggle as Callback1
                    // This second remember reads the next remembered slot, separate from the
                    // toggle's slot. The two blocks must keep this order on every pass, because
                    // each rememberedValue call consumes the slot that follows the previous one.
                    val viewModelChangedAgain = composer.changedInstance(viewModel)
                    var setTime = composer.rememberedValue()
                    if (viewModelChangedAgain || setTime === empty) {
                        val reference = BinaryReference(
                            2, viewModel, GroupViewModel::class.java, "setReminderTime", "setReminderTime(II)V", 0, 0,
                        )
                        composer.updateRememberedValue(reference)
                        setTime = reference
                    }
                    // reminderRow receives the settings snapshot read above, plus the one-argument
                    // and two-argument references. Changes made through the view model come back
                    // through settingsState.
                    GroupViews.reminderRow(settings, onToggle, setTime as Callback2, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Applies a typeface span to a Spannable over the range from start to end. The span's
            // font family, weight, style and synthesis are resolved through the FontFamilyResolver
            // held by the spanner's ParagraphIntrinsics.
            10 -> {
                val spannable = secondArg as Spannable
                val spanner = firstArg as TypefaceSpanner
                val spanStyle = p1 as SpanStyle
                val start = p2 as Int
                val end = p3 as Int
                val fontFamily = spanStyle.fontFamily
                val weight = spanStyle.fontWeight
                // Absent span attributes take defaults before resolving. A null weight becomes
                // FontWeight.normal, a null style 0, and a null synthesis 65535.
                val resolvedWeight = if (weight == null) FontWeight.normal else weight
                val fontStyle = spanStyle.fontStyle
                val styleValue = if (fontStyle != null) fontStyle.value else 0
                val synthesis = spanStyle.fontSynthesis
                val synthesisValue = if (synthesis != null) synthesis.value else 65535
                val intrinsics = spanner.intrinsics as ParagraphIntrinsics
                // The resolver returns either an immutable result, whose value is used directly,
                // or a result that may still change.
                val result = (intrinsics.fontResolver as FontFamilyResolver)
                    .resolve(fontFamily, resolvedWeight, styleValue, synthesisValue)
                val typeface: Typeface
                // A result that may still change is wrapped in a TypefaceHolder linked to the
                // previous holder and stored back on the intrinsics. The chain keeps every mutable
                // result reachable from the paragraph, and the span uses the holder's current
                // typeface.
                if (result !is ImmutableTypefaceResult) {
                    val previous = intrinsics.resolvedTypefaces
                    val holder = TypefaceHolder(result, previous)
                    intrinsics.resolvedTypefaces = holder
                    typeface = holder.typeface as Typeface
                } else {
                    typeface = result.value as Typeface
                }
                // A CustomSpan carrying the typeface is set on the given range. Several calls with
                // overlapping ranges each add their own span rather than replacing one.
                spannable.setSpan(CustomSpan(1, typeface), start, end, 33)
                Unit
            }
            // Draws a small 40 by 32 clickable box with an arrow icon for a list position.
            // secondArg and firstArg are two Callback1 actions, and p1 is the index. Unlike the
            // other cases, p2 is the composer directly and there is no scope argument.
            11 -> {
                val primaryAction = secondArg as Callback1
                val secondaryAction = firstArg as Callback1
                val index = p1 as Int
                val composer = p2 as ComposerImpl
                var changed = p3 as Int
                // When the caller left the index bits of the flags unset, they are filled in here
                // from composer.changedInt(index): 4 when the index changed and 2 when it did not.
                // For example, flags 0 with a changed index become 4, so (4 and 0xe) == 4 below
                // marks the click action as invalid.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changedInt(index)) 4 else 2)
                }
                if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
                    val background = androidx.compose.foundation.a_2.b(
                        Clips.clip(androidx.compose.foundation.layout.c_2.i(modifier, 40f, 32f), CornerShapes.rounded(8f)),
                        (composer.consume(LocalAppColors) as AppColors).cardBackground, Shapes.rectangle,
                    )
                    // The remembered IndexAction is rebuilt when the index changed or either
                    // callback changed. It captures the current index, so a recycled row never
                    // reports its old position.
                    val invalid = ((changed and 0xe) == 4) or
                        (composer.changed(primaryAction) or composer.changed(secondaryAction))
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = IndexAction(index, 2, primaryAction, secondaryAction)
                        composer.updateRememberedValue(onClick)
                    }
                    // The clickable modifier is layered on top of the clipped and filled
                    // background, so the tap area matches the rounded box.
                    val clickable = androidx.compose.foundation.a_2.d(background, false, null, onClick as Callback0, 15)
                    val boxPolicy = Boxes.boxMeasurePolicy(Alignments.center, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, clickable)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, NodeOps.setMeasurePolicy, boxPolicy)
                    Updater.set(composer, NodeOps.setLocalMap, localMap)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    Updater.set(composer, NodeOps.setModifier, materialized)
                    // Any index above 0 shows the up arrow, which is built once into
                    // ArrowIcons.arrowUpIcon from raw path nodes. Index 0 and negative indexes
                    // show the down arrow from ArrowDownIcons.
                    var arrow: ImageVector?
                    if (index > 0) {
                        arrow = ArrowIcons.arrowUpIcon
                        if (arrow == null) {
                            val builder = VectorBuilder(
                                "Filled.KeyboardArrowUp", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96,
                            )
                            val fillType = VectorDefaults.fillType
                            val black = Colors.black
                            val fill = SolidColor(black)
                            val nodes = ArrayList<Any?>(32)
                            nodes.add(MoveToNode(7.41f, 15.41f))
                            nodes.add(LineToNode(12.0f, 10.83f))
                            nodes.add(RelativeLineToNode(4.59f, 4.58f))
                            nodes.add(LineToNode(18.0f, 14.0f))
                            nodes.add(RelativeLineToNode(-6.0f, -6.0f))
                            nodes.add(RelativeLineToNode(-6.0f, 6.0f))
                            nodes.add(PathNodes.close)
                            VectorBuilder.addPath(builder, nodes, 0, fill)
                            arrow = builder.build()
                            ArrowIcons.arrowUpIcon = arrow
                        }
                    } else {
                        arrow = ArrowDownIcons.arrowDownIcon()
                    }
                    // The icon is drawn at 20f with a tint argument of 0L, and it is centred by
                    // the box's measure policy.
                    IconViews.icon(arrow, null, androidx.compose.foundation.layout.c_2.h(modifier, 20f), 0L, composer, 432, 8)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> graceCard(p1, p2, p3)
            13 -> approvedCard(p1, p2, p3)
            14 -> appendRouteArgument(p1, p2, p3)
            15 -> prayerMethodCard(p1, p2, p3)
            16 -> challengeFormCard(p1, p2, p3)
            17 -> challengeStatusCard(p1, p2, p3)
            18 -> challengePdfCard(p1, p2, p3)
            19 -> channelHeaderActions(p1, p2, p3)
            20 -> handleDrag(p1, p2, p3)
            21 -> hadithCard(p1, p2, p3)
            22 -> charityHeaderActions(p1, p2, p3)
            else -> {
                // Default case. Draws the charity reminder card: an alarm icon, a weighted column
                // with a title and an on/off status, and an edit text button. secondArg is the
                // edit callback and firstArg the state holding ReminderSettings.
                val onEdit = secondArg as Callback0
                val settingsState = firstArg as State
                p1 as ColumnScope
                val composer = p2 as ComposerImpl
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val centerVertically = Alignments.centerVertically
                    val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modifier)
                    val factory = NodeOps.factory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeOps.setMeasurePolicy
                    Updater.set(composer, setMeasurePolicy, rowPolicy)
                    val setLocalMap = NodeOps.setLocalMap
                    Updater.set(composer, setLocalMap, localMap)
                    val setKeyHash = NodeOps.setKeyHash
                    if (composer.inserting || composer.rememberedValue() != keyHash) {
                        Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = NodeOps.setModifier
                    Updater.set(composer, setModifier, materialized)
                    IconViews.icon(IconSet.alarmIcon(), null, null, Palette.accent, composer, 48, 4)
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.l(modifier, 8f))
                    if (!(1.0f > 0.0)) {
                        Requirements.fail("invalid weight; must be greater than zero")
                    }
                    val weight = LayoutWeightElement(1.0f, true)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocalMap = composer.currentLocalMap()
                    val columnMaterialized = ComposedModifiers.materialize(composer, weight)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, setMeasurePolicy, columnPolicy)
                    Updater.set(composer, setLocalMap, columnLocalMap)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        Outlines.applyKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    Updater.set(composer, setModifier, columnMaterialized)
                    Texts.text(
                        ComposeUtils.stringResource(R.string.charity_reminder_title, composer), null, 0L, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(TypographyLocals.localTypography) as Typography).titleSmall, composer, 0, 0,
                        65534,
                    )
                    val status: String
                    // When reminders are enabled, the status inserts the hour and minute formatted
                    // as "%02d:%02d" and digit-localized. For example, 21 and 30 give "21:30".
                    // When disabled, it shows charity_reminder_off under a separate group key. The
                    // settings are read from the state three times, each read going through
                    // settingsState.value.
                    if ((settingsState.value as ReminderSettings).enabled) {
                        composer.startReplaceGroup(-1176156081)
                        status = ComposeUtils.formattedStringResource(
                            R.string.charity_reminder_on,
                            arrayOf<Any?>(
                                CommonUi.localizeDigits(
                                    String.format(
                                        "%02d:%02d",
                                        (settingsState.value as ReminderSettings).hour,
                                        (settingsState.value as ReminderSettings).minute,
                                    ),
                                    composer,
                                ),
                            ),
                            composer,
                        )
                        composer.end(false)
                    } else {
                        status = ComposeOutlines.groupedString(
                            composer, -1176151600, R.string.charity_reminder_off, composer, false,
                        )
                    }
                    val statusSize = Units.sp(12)
                    Texts.text(
                        status, null,
                        (composer.consume(ColorSchemeLocals.localColorScheme) as ColorScheme).onSurfaceVariant,
                        statusSize, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058,
                    )
                    composer.end(true)
                    // The edit button is a sibling of the column inside the outer row. The
                    // end(true) after it closes that row, and the earlier end closes the column.
                    Buttons.textButton(
                        onEdit, null, false, null, null, null, CharitySingletons.editButton, composer, 805306368, 510,
                    )
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }

    /**
     * Secondary constructor for cases whose callback is a Callback1, such as cases 4 and 6. It
     * takes the content first and the callback second, then passes them on as (caseId, secondArg,
     * firstArg), so those cases read the callback from secondArg.
     */
    constructor(firstArg: Any?, secondArg: Callback1, caseId: Int) : this(caseId, secondArg, firstArg)
}
