/*
 * Supplies the bodies of many small Compose content blocks from one callback type: the
 * constructor's index picks which block `invoke` runs, and every branch draws with the composer
 * passed in. Most branches follow one pattern: cast the composer and the changed flags, ask
 * `shouldExecute` whether this group must run, then either emit a label and sometimes an icon or
 * call `skipToGroupEnd`. Indices 14 and 23 build a column layout node by hand and emit their
 * children between `startReusableNode` and `endNode`. Two vector icons are built on first use and
 * then kept in static cache fields, so later compositions reuse them. Indices 27 and 28 hand off
 * to private helpers, and any index not matched by a branch falls through to a plain cancel label.
 */
package app.alriren

import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.checks.Preconditions
import app.compose.ComposerHelpers
import app.compose.SlotComposer
import app.dispatch.ArrangementSpacing
import app.dispatch.Arrangements
import app.dispatch.ColumnMeasurePolicies
import app.dispatch.LayoutComposable
import app.dispatch.ScreenLambda
import app.graphics.ClipShape
import app.graphics.ColorValues
import app.graphics.PathPainter
import parcel.creators.ComposeGroupSync
import app.icons.ButtonIcons
import app.icons.CachedIcons
import app.icons.LibraryIcons
import app.jobs.UiComponents
import app.library.ui.LibraryHeaders
import platform.android.DigitUtils
import platform.android.DimensionUnits
import app.support.ImageVectorBuilder
import app.symbols.ActionIcons
import app.symbols.MenuIcons
import app.ui.ColorLocal
import app.ui.IconViews
import app.ui.MaterialColors
import app.ui.TextLabels
import app.ui.TypeScale
import app.ui.TypeScaleLocal
import app.ui.font.FontFamilyHolder
import app.ui.modifier.Alignments
import app.ui.modifier.ModifierResolver
import app.ui.modifier.ModifierRoot
import app.ui.node.ComposeNodeTags
import app.ui.style.TextAlignment
import callbacks.Callback3
import ir.quatalix.R

// Composable content lambdas, selected by index.
class ComposeContentLambda(val index: Int) : Callback3 {

    /**
     * Draws an icon followed by the `grace_cancel` text, both tinted with the theme's `alert`
     * color; `invoke` calls it for index 27. The receiver is accepted only to match `invoke` and
     * is not read. It always returns `Unit`, as the callback contract expects.
     */
    private fun renderOutlinedCancelButton(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        // The cast throws ClassCastException if the caller passes anything other than a
        // `SlotComposer`, and `changedValue as Int` below also throws if the value is null.
        val composer = composerValue as SlotComposer
        val changed = changedValue as Int
        // The first argument keeps only bit 0 of the flags. The second is false only when bits 0
        // and 4 together equal exactly 16: changed = 16 gives false, while 0, 1 and 17 give true.
        // The composer then decides whether the body runs or the group is skipped.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val icon = MenuIcons.cancelIcon()
            // The same local key is read twice, once for the icon tint and once for the label
            // color. Both reads cast to `MaterialColors`, so a provider that supplies any other
            // type fails here at runtime.
            val colorKey = ColorLocal.key
            val alert = (composer.consume(colorKey) as MaterialColors).alert
            val modifier = ModifierRoot.blank
            // The icon is sized to 18 on the blank modifier and has a null content description.
            IconViews.icon(icon, null, SizeKt.size(modifier, 18.0f), alert, composer, 0x1B0, 0)
            // The text comes from `spacedLabel`, which receives the shared blank modifier, the
            // number 6 and the string resource. The label's color slot gets the same `alert` color
            // as the icon.
            TextLabels.label(
                ComposeGroupSync.spacedLabel(modifier, 6, composer, R.string.grace_cancel, composer), null,
                (composer.consume(colorKey) as MaterialColors).alert, 0L, null, null, 0L, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066
            )
        } else {
            // When execution is refused, the group's stored content must be skipped instead of
            // emitted, so the slot table stays in step with what an earlier composition wrote.
            composer.skipToGroupEnd()
        }
        // `Unit` is returned on both paths; the caller treats the result as the callback's value.
        return Unit
    }

    /**
     * Emits only the `edit_save` string as a label with default color and style; `invoke`
     * delegates index 28 here.
     */
    private fun renderTextSaveButton(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val composer = composerValue as SlotComposer
        val changed = changedValue as Int
        // Uses the same execute-or-skip test as every other branch that reads the changed flags.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            TextLabels.label(
                DigitUtils.stringResource(R.string.edit_save, composer), null, 0L, 0L, null, null, 0L, null,
                0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on `index`, which is fixed at construction, so one instance always renders the
     * same block. `composerValue` and `changedValue` are cast separately in each branch, and
     * `receiver` is forwarded only to the two helpers.
     */
    override fun invoke(receiver: Any?, composerValue: Any?, changedValue: Any?): Any? {
        val unit = Unit
        // Every branch starts from this blank modifier; `SizeKt`, `PaddingKt` and `spacedLabel`
        // derive new modifiers from it.
        val modifier = ModifierRoot.blank
        // Indices 0 to 28 each have their own branch. Several branches produce identical output:
        // 1, 3, 19 and the else branch all show `cancel`, and 10, 13 and 15 all show
        // `lib_search_empty`.
        when (index) {
            0 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                // Example: changedValue = 17 gives `changed and 1` = 1 and `(17 and 0x11) != 16` =
                // true, so whether the label runs is left to the composer.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The label text is `hifz_remember_confirm`, with every color, size and style
                    // slot left at 0L or null.
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.hifz_remember_confirm, composer), null,
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                } else {
                    // Each branch ends with its own skip path, so removing one would leave that
                    // group unconsumed when recomposition is skipped.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Shows the `cancel` string with default styling.
            1 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.cancel, composer), null, 0L,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            2 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Unlike index 1, the color slot reads `alert` from the theme colors; the bit
                    // mask therefore differs from the default-only calls.
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.hifz_forgot_confirm, composer), null,
                        (composer.consume(ColorLocal.key) as MaterialColors).alert, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            3 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.cancel, composer), null, 0L,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            4 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                // Index 4 draws a play-circle icon followed by the `hifz_start_review` label in
                // the strong font family.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Built once and cached for later compositions
                    val icon = CachedIcons.cachedPlayCircle ?: run {
                        // The vector is named "Filled.PlayCircle", with both its size and its
                        // viewport set to 24 by 24. It is only built when
                        // `CachedIcons.cachedPlayCircle` is still null.
                        val iconVector = ImageVectorBuilder(
                            "Filled.PlayCircle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                        )
                        // A single painter with the shared icon fill color is used for the whole
                        // path.
                        val painter = PathPainter(ColorValues.iconFill)
                        // The path starts at (12, 2). The calls after it mix absolute and relative
                        // commands, so each relative one is measured from the point where the
                        // previous command ended.
                        val pathBuilder = ComposeGroupSync.startPath(12.0f, 2.0f)
                        pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
                        pathBuilder.relativeQuadTo(4.48f, 10.0f, 10.0f, 10.0f)
                        pathBuilder.relativeQuadTo(10.0f, -4.48f, 10.0f, -10.0f)
                        pathBuilder.quadTo(17.52f, 2.0f, 12.0f, 2.0f)
                        // Closing here ends the outer shape before `moveTo` starts a second,
                        // separate subpath.
                        pathBuilder.close()
                        pathBuilder.moveTo(9.5f, 16.5f)
                        pathBuilder.relativeVerticalLineTo(-9.0f)
                        // `closeSubpath` finishes the second subpath from the given coordinates;
                        // its exact commands are defined in `ComposeGroupSync`.
                        ComposeGroupSync.closeSubpath(pathBuilder, 7.0f, 4.5f, 9.5f, 16.5f)
                        // The path nodes are added to the builder before `build()`, so the built
                        // image contains this path.
                        ImageVectorBuilder.addPath(iconVector, pathBuilder.nodes, 0, painter)
                        val image = iconVector.build()
                        // Storing the image means later compositions skip the whole builder block.
                        // The field is written without any locking.
                        CachedIcons.cachedPlayCircle = image
                        image
                    }
                    // The icon gets no modifier and a 0L color, so size and tint come from
                    // `IconViews.icon` defaults.
                    IconViews.icon(icon, null, null, 0L, composer, 0x30, 0xC)
                    // `spacedLabel` receives a gap value of 8 here, against 6 in the cancel and
                    // edit buttons and 4 in index 17.
                    TextLabels.label(
                        ComposeGroupSync.spacedLabel(modifier, 8, composer, R.string.hifz_start_review, composer), null,
                        0L, 0L, FontFamilyHolder.strong, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 0x30000, 0, 131038
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            5 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 5 shows the `hifz_vault_caption` caption in the muted theme color.
                    val caption = DigitUtils.stringResource(R.string.hifz_vault_caption, composer)
                    // The font size is set explicitly to 12 sp, which is why this call's flags
                    // differ from those of default-size labels.
                    val size = DimensionUnits.sp(12)
                    TextLabels.label(
                        caption, null, (composer.consume(
                            ColorLocal.key
                        ) as MaterialColors).muted, size, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, null, composer, 0xC00, 0, 131058
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            6 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 6 leaves color and size at their defaults and passes the
                    // `sectionTitle` style from the local type scale in the style slot.
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.hifz_topic_list, composer), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(TypeScaleLocal.key) as TypeScale).sectionTitle, composer, 0, 0, 65534
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            7 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 7 is a cancel label that, unlike index 1, sets the standard font
                    // family.
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.cancel, composer), null, 0L, 0L, FontFamilyHolder.standard,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        0x30000, 0, 131038
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            8 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 8 shows `hifz_add_confirm` in the strong font family.
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.hifz_add_confirm, composer), null, 0L, 0L, FontFamilyHolder.strong,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        0x30000, 0, 131038
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            9 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 9 combines a muted color with the standard font family for the
                    // `intro_skip` text.
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.intro_skip, composer), null, (composer.consume(
                            ColorLocal.key
                        ) as MaterialColors).muted, 0L, FontFamilyHolder.standard, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0x30000, 0, 131034
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            10 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 10 shows the empty-search message through `SectionText` on a modifier
                    // with height 160; indices 13 and 15 repeat this exactly.
                    val label = DigitUtils.stringResource(R.string.lib_search_empty, composer)
                    val m = modifier
                    UiComponents.SectionText(
                        label, SizeKt.height(m, 160.0f), composer,
                        0x30, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            11 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val label = DigitUtils.stringResource(R.string.lib_mafatih_texts, composer)
                    // Index 11 passes the texts icon and the `lib_mafatih_texts` string to the
                    // shared library header helper.
                    LibraryHeaders.iconLabel(0, LibraryIcons.textsIcon(), composer, label)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            12 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val label = DigitUtils.stringResource(R.string.lib_mafatih_sections, composer)
                    // Index 12 uses the same helper with the sections icon and the
                    // `lib_mafatih_sections` string.
                    LibraryHeaders.iconLabel(0, MenuIcons.sectionsIcon(), composer, label)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            13 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val label = DigitUtils.stringResource(R.string.lib_search_empty, composer)
                    val m = modifier
                    UiComponents.SectionText(
                        label, SizeKt.height(m, 160.0f), composer,
                        0x30, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            14 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 14 builds a column by hand. The measure policy pairs vertical
                    // arrangement with horizontal centering and must exist before the node is
                    // created.
                    val linearCol = ColumnMeasurePolicies.measurePolicy(
                        Arrangements.vertical, Alignments.centerHorizontal, composer, 0x30
                    )
                    // The current compound key hash is captured as an int so it can be compared
                    // with the value remembered from the previous pass.
                    val key = composer.compoundKeyHash.hashCode()
                    // The current composition-local scope is stored on the node so that its
                    // children can resolve locals such as colors.
                    val locals = composer.currentCompositionLocalScope()
                    val resolved = ModifierResolver.resolve(composer, modifier)
                    val factory = ComposeNodeTags.create
                    // Creates the layout node on first composition, reuses it afterwards
                    composer.startReusableNode()
                    // A new node is created only while inserting, which is the first composition
                    // of this group; later passes reuse the existing node and do not rebuild it.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy and the locals are written into the node before any
                    // children are emitted.
                    ComposerHelpers.set(composer, ComposeNodeTags.measurePolicy, linearCol)
                    ComposerHelpers.set(composer, ComposeNodeTags.locals, locals)
                    val setKey = ComposeNodeTags.compoundHash
                    // The compound key is reapplied on insertion or when the remembered value no
                    // longer equals the current hash; otherwise the work is skipped.
                    if (composer.inserting || composer.rememberedValue() != key) {
                        ComposeGroupSync.applyCompoundKey(key, composer, key, setKey)
                    }
                    // The resolved modifier is set last, after the key, and completes the node
                    // setup.
                    ComposerHelpers.set(composer, ComposeNodeTags.modifier, resolved)
                    // The header and the helper text below are emitted between the start of the
                    // node and `endNode`, so they become children of this column.
                    val sahifehLabel = DigitUtils.stringResource(R.string.lib_sahifeh_list, composer)
                    LibraryHeaders.iconLabel(0, LibraryIcons.sahifehIcon(), composer, sahifehLabel)
                    val weight = 1.0f
                    // The check fails for zero, negative or NaN weights; with the constant 1.0f it
                    // always passes.
                    if (!(weight > 0.0)) {
                        Preconditions.require("invalid weight; must be greater than zero")
                    }
                    // A weight element with the fill flag set to true is passed to `applyModifier`
                    // before the helper text is emitted.
                    LayoutComposable.applyModifier(composer, LayoutWeightElement(weight, true))
                    val helper = DigitUtils.stringResource(R.string.lib_sahifeh_list_sub, composer)
                    // The helper text uses 11 sp, a step smaller than the 12 sp caption in index
                    // 5.
                    val tinySize = DimensionUnits.sp(11)
                    TextLabels.label(
                        helper, null, (composer.consume(
                            ColorLocal.key
                        ) as MaterialColors).muted, tinySize, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, null, composer, 0xC00, 0, 131058
                    )
                    // Closes the node opened by `startReusableNode`; if the two calls do not pair
                    // up, the node tree of the enclosing layout is corrupted.
                    composer.endNode(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            15 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val label = DigitUtils.stringResource(R.string.lib_search_empty, composer)
                    val m = modifier
                    UiComponents.SectionText(
                        label, SizeKt.height(m, 160.0f), composer,
                        0x30, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            16 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 16 shows the `my_plans_empty` message in the muted color.
                    val emptyText = DigitUtils.stringResource(R.string.my_plans_empty, composer)
                    val content = (composer.consume(
                        ColorLocal.key
                    ) as MaterialColors).muted
                    // Full-width padding is built with the values 0 and 24 and the flag 1; this
                    // modifier becomes the label's modifier argument.
                    val m = PaddingKt.padding(
                        SizeKt.FillWholeMaxWidth, 0.0f, 24.0f, 1
                    )
                    // The `TextAlignment` value is passed in the label's alignment slot; the flags
                    // 0x30 and 130552 change to match the extra arguments.
                    val m2 = TextAlignment(3)
                    TextLabels.label(
                        emptyText, m, content, 0L, null, null, 0L, m2, 0L,
                        0, false, 0, 0, null, null, composer, 0x30, 0, 130552
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            17 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 17 draws a 16-size edit icon and then the `reminder_change` label,
                    // derived through `spacedLabel` with the value 4.
                    val m = modifier
                    IconViews.icon(
                        ActionIcons.edit(), null, SizeKt.size(m, 16.0f),
                        0L, composer, 0x1B0, 8
                    )
                    TextLabels.label(
                        ComposeGroupSync.spacedLabel(m, 4, composer, R.string.reminder_change, composer), null,
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            18 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 18 labels a save action with `namaz_save`, using default styling.
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.namaz_save, composer), null, 0L,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            19 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.cancel, composer), null, 0L,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            20 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 20 shows the `retry` string.
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.retry, composer), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            21 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                // Empty content
                if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Even with no content, a refused group must still be skipped so that
                    // composition stays aligned.
                    composer.skipToGroupEnd()
                }
                return unit
            }
            22 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                // Empty content
                if (!composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            23 -> {
                // Index 23 never reads `changedValue` and has no skip path, so its banner is
                // emitted on every call.
                val composer = composerValue as SlotComposer
                // The background spans the full width and is filled with the theme's
                // `bannerSurface` color in the plain clip shape.
                val bgBrush = BackgroundKt.background(
                    SizeKt.FillWholeMaxWidth,
                    (composer.consume(ColorLocal.key) as MaterialColors).bannerSurface,
                    ClipShape.plain
                )
                // Padding with the values 0 and 4 is layered on top of the background modifier;
                // this combined modifier is what gets resolved for the node.
                val m = PaddingKt.padding(bgBrush, 0.0f, 4.0f, 1)
                // A spacing of 6 between children replaces the plain vertical arrangement used in
                // index 14.
                val spacing = ArrangementSpacing(6, true, ScreenLambda(0, 0.toByte()))
                val linearCol = ColumnMeasurePolicies.measurePolicy(
                    spacing, Alignments.centerHorizontal, composer, 0x36
                )
                // The node setup from here to `endNode` repeats index 14: capture the key and
                // locals, resolve the modifier, create or reuse the node, then set the policy,
                // locals, key and modifier in that order.
                val key = composer.compoundKeyHash.hashCode()
                val locals = composer.currentCompositionLocalScope()
                val resolved = ModifierResolver.resolve(composer, m)
                val factory = ComposeNodeTags.create
                // Creates the layout node on first composition, reuses it afterwards
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(factory)
                } else {
                    composer.useNode()
                }
                ComposerHelpers.set(composer, ComposeNodeTags.measurePolicy, linearCol)
                ComposerHelpers.set(composer, ComposeNodeTags.locals, locals)
                val setKey = ComposeNodeTags.compoundHash
                // As in index 14, the key update runs only on insertion or when the remembered
                // hash differs.
                if (composer.inserting || composer.rememberedValue() != key) {
                    ComposeGroupSync.applyCompoundKey(key, composer, key, setKey)
                }
                ComposerHelpers.set(composer, ComposeNodeTags.modifier, resolved)
                // Built once and cached for later compositions
                val warningIcon = ActionIcons.cachedCloudOff ?: run {
                    // The outlined "CloudOff" vector uses the same 24-unit size and viewport as
                    // the play icon and is cached in `ActionIcons.cachedCloudOff`.
                    val iconVector = ImageVectorBuilder(
                        "Outlined.CloudOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96
                    )
                    val painter = PathPainter(ColorValues.iconFill)
                    val pb = ComposeGroupSync.startPath(24.0f, 15.0f)
                    pb.relativeCurveTo(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
                    pb.curveTo(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
                    pb.relativeCurveTo(-1.33f, 0.0f, -2.57f, 0.36f, -3.65f, 0.97f)
                    pb.relativeLineTo(1.49f, 1.49f)
                    pb.curveTo(10.51f, 6.17f, 11.23f, 6.0f, 12.0f, 6.0f)
                    pb.relativeCurveTo(3.04f, 0.0f, 5.5f, 2.46f, 5.5f, 5.5f)
                    pb.relativeVerticalLineTo(0.5f)
                    pb.horizontalLineTo(19.0f)
                    pb.relativeCurveTo(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
                    pb.relativeCurveTo(0.0f, 0.99f, -0.48f, 1.85f, -1.21f, 2.4f)
                    pb.relativeLineTo(1.41f, 1.41f)
                    pb.relativeCurveTo(1.09f, -0.92f, 1.8f, -2.27f, 1.8f, -3.81f)
                    pb.close()
                    // This `moveTo` starts a second subpath after the first was closed; a third
                    // starts after `closeSubpath`.
                    pb.moveTo(4.41f, 3.86f)
                    pb.lineTo(3.0f, 5.27f)
                    pb.relativeLineTo(2.77f, 2.77f)
                    pb.relativeHorizontalLineTo(-0.42f)
                    pb.curveTo(2.34f, 8.36f, 0.0f, 10.91f, 0.0f, 14.0f)
                    pb.relativeCurveTo(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
                    pb.relativeHorizontalLineTo(11.73f)
                    pb.relativeLineTo(2.0f, 2.0f)
                    ComposeGroupSync.closeSubpath(pb, 1.41f, -1.41f, 4.41f, 3.86f)
                    pb.moveTo(6.0f, 18.0f)
                    pb.relativeCurveTo(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
                    pb.relativeQuadTo(1.79f, -4.0f, 4.0f, -4.0f)
                    pb.relativeHorizontalLineTo(1.73f)
                    pb.relativeLineTo(8.0f, 8.0f)
                    pb.horizontalLineTo(6.0f)
                    pb.close()
                    // All three subpaths go into a single `addPath` call, so they share the one
                    // painter.
                    ImageVectorBuilder.addPath(iconVector, pb.nodes, 0, painter)
                    val image = iconVector.build()
                    // After the first build the cached image is reused, and the builder code above
                    // no longer runs.
                    ActionIcons.cachedCloudOff = image
                    image
                }
                // The icon is tinted with the muted theme color and sized to 16 from the blank
                // modifier.
                val iconColor = (composer.consume(ColorLocal.key) as MaterialColors).muted
                IconViews.icon(
                    warningIcon, null, SizeKt.size(modifier, 16.0f),
                    iconColor,
                    composer, 0x1B0, 0
                )
                val bannerText = DigitUtils.stringResource(R.string.offline_banner, composer)
                // The banner text takes its style from the type scale's `smallText` entry and its
                // color from the muted theme color.
                val bannerStyle = (composer.consume(TypeScaleLocal.key) as TypeScale).smallText
                TextLabels.label(
                    bannerText, null, (composer.consume(
                        ColorLocal.key
                    ) as MaterialColors).muted, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, bannerStyle, composer, 0, 0, 65530
                )
                // Ends the column node; because there is no skip branch, this runs on every call.
                composer.endNode(true)
                return unit
            }
            24 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 24 is a cancel label in the muted color, as opposed to the default
                    // color used by index 1.
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.cancel, composer), null,
                        (composer.consume(ColorLocal.key) as MaterialColors).muted, 0L, null, null, 0L, null, 0L, 0,
                        false, 0, 0, null, null, composer, 0, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            25 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val m = modifier
                    // Index 25 draws an 18-size confirm icon, hands a size-4 modifier to
                    // `applyModifier`, then emits the `confirm` label in the standard font family.
                    IconViews.icon(
                        ButtonIcons.confirm(), null, SizeKt.size(m, 18.0f),
                        0L, composer, 0x1B0, 8
                    )
                    LayoutComposable.applyModifier(composer, SizeKt.size(m, 4.0f))
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.confirm, composer), null, 0L, 0L, FontFamilyHolder.standard,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer,
                        0x30000, 0, 131038
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            26 -> {
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Index 26 pairs an 18-size edit icon with the `grace_edit` text derived
                    // through `spacedLabel` with the value 6.
                    IconViews.icon(
                        ActionIcons.edit(), null,
                        SizeKt.size(modifier, 18.0f), 0L, composer, 0x1B0, 8
                    )
                    val label = ComposeGroupSync.spacedLabel(modifier, 6, composer, R.string.grace_edit, composer)
                    TextLabels.label(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
            // Delegates to the outlined cancel helper; the raw arguments are forwarded and cast
            // there.
            27 -> return renderOutlinedCancelButton(receiver, composerValue, changedValue)
            // Delegates to the save-text helper in the same way.
            28 -> return renderTextSaveButton(receiver, composerValue, changedValue)
            else -> {
                // Catches every index with no branch above, including negatives and anything above
                // 28, and shows the `cancel` label.
                val composer = composerValue as SlotComposer
                val changed = changedValue as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    TextLabels.label(
                        DigitUtils.stringResource(R.string.cancel, composer), null, 0L, 0L, null, null, 0L, null, 0L,
                        0, false, 0, 0, null, null,
                        composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return unit
            }
        }
    }
}
