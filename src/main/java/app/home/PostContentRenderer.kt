/*
 * Renders one of six bodies from up to five captured values, with kind picking the body and the
 * casts restoring each value's type. Kinds 0, 1, 3 and 4 forward the values to a screen function.
 * Kind 2 builds a content lambda from navController and three states, places it in a column after
 * a decoration, and wraps it in AppTheme only when a theme value is present. Any other kind lays
 * out a channel post as a column of media, caption, a row with an action button and date, and an
 * optional link button. Groups opened with composer.W close with composer.p(false), and nodes
 * opened with composer.Z close with composer.p(true), so each branch must keep these pairs
 * balanced.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import app.challenge.ChallengeScreensKt
import app.challenge.ChallengeViewModel
import channel.ChannelComposables
import app.channel.VideoPlayerKt
import common.CommonViews
import hifz.CaptionLambda
import app.alriren.ContentLambda2
import hifz.LinkButtonLambda
import ir.quatalix.app.core.network.ChannelPostDto
import library.LibraryAction
import app.library.ui.LibraryScreensKt
import library.LibraryViewModel
import model.DetailItem
import theme.AppColors
import app.theme.ThemeCompanion
import theme.ThemeKt
import theme.ThemeState

// Composable lambdas holding up to five captured values; `kind` picks the body.
class PostContentRenderer(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : (c1.s_2, Int) -> Unit {

    /**
     * Takes kind explicitly and drops the Int before it; the typed parameters only narrow what
     * callers pass, since all five are stored as Any?.
     */
    constructor(
        first: () -> Unit,
        second: () -> Unit,
        third: Function1<*, *>,
        fourth: Function<*>,
        fifth: androidx.lifecycle.a1_2,
        ignored: Int,
        kind: Int
    ) : this(first, second, third, fourth, fifth, kind)

    /**
     * Fixes kind at 1; the String arrives second but is stored in third, and the second lambda is
     * stored in second, matching the casts in branch 1.
     */
    constructor(
        first: () -> Unit,
        third: String,
        second: () -> Unit,
        fourth: DetailItem,
        fifth: DetailViewModel,
        ignored: Int
    ) : this(first, second, third, fourth, fifth, 1)

    /**
     * Fixes kind at 3, storing the leading String in second and the lambda in first, the reverse
     * of their argument order.
     */
    constructor(
        second: String,
        first: () -> Unit,
        third: Function1<*, *>,
        fourth: Function1<*, *>,
        fifth: LibraryViewModel,
        ignored: Int
    ) : this(first, second, third, fourth, fifth, 3)

    /**
     * Each branch casts the fields back to the types its constructor stored, so a field holding
     * some other type makes the cast fail at runtime.
     */
    override fun invoke(composer: c1.s_2, changed: Int) {
        when (kind) {
            0 -> {
                ScreenLambda.HomeScreen(
                    first as () -> Unit,
                    second as () -> Unit,
                    third as Function1<*, *>,
                    fourth as Function1<*, *>,
                    fifth as HomeViewModel,
                    composer,
                    c1.b_2.C(1)
                )
            }
            1 -> {
                // The fields are passed as first, third, second, which restores the argument order
                // given to the kind-1 constructor.
                DetailScreenKt.DetailScreen(
                    first as () -> Unit,
                    third as String,
                    second as () -> Unit,
                    fourth as DetailItem,
                    fifth as DetailViewModel,
                    composer,
                    c1.b_2.C(1)
                )
            }
            2 -> {
                val themeState: c1.a3_2 = first as c1.c1_2
                val navController = second as l5.x_2
                val thirdState = third as c1.c1_2
                val fourthState = fourth as c1.a3_2
                val fifthState = fifth as c1.a3_2
                if (composer.N(changed and 1, changed and 3 != 2)) {
                    // The theme value is read once per pass; null means the content is drawn
                    // without AppTheme.
                    val value = themeState.value as ThemeState?
                    val content = k1.j.d(
                        -1932454503,
                        ContentLambda2(navController, thirdState, fourthState, fifthState, 2),
                        composer
                    )
                    val columnPolicy = a0.u_2.a(a0.k_2.c, o1.c_2.m, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val columnModifier = o1.a_2.c(composer, o1.o_2.b)
                    val constructor = n2.j.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, n2.j.f, columnPolicy)
                    c1.b_2.z(composer, n2.j.e, locals)
                    val setKeyHash = n2.j.g
                    if (composer.S || composer.K() != keyHash) {
                        l8.f_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, n2.j.d, columnModifier)
                    // Decoration is emitted before the content, so it is the column's first child.
                    CommonViews.Decoration(null, composer, 0)
                    if (value != null) {
                        // Each path opens its own W key, and whichever one is opened is closed by
                        // the composer.p(false) after the if.
                        composer.W(1525554619)
                        ThemeKt.AppTheme(value.mode, content, composer, 48)
                    } else {
                        composer.W(1525555715)
                        // Without a theme value the content is invoked directly, with 6 as its
                        // second argument.
                        content.invoke(composer, 6)
                    }
                    composer.p(false)
                    // Closes the column opened by composer.Z.
                    composer.p(true)
                } else {
                    composer.Q()
                }
            }
            3 -> {
                LibraryScreensKt.LibraryScreen(
                    second as String,
                    first as () -> Unit,
                    third as Function1<*, *>,
                    fourth as Function1<*, *>,
                    fifth as LibraryViewModel,
                    composer,
                    c1.b_2.C(1)
                )
            }
            4 -> {
                ChallengeScreensKt.ChallengeDetailScreen(
                    first as () -> Unit,
                    second as () -> Unit,
                    third as HomeState,
                    fourth as () -> Unit,
                    fifth as ChallengeViewModel,
                    composer,
                    c1.b_2.C(1)
                )
            }
            else -> {
                // mediaUrl may be null and only decides whether media is drawn; post and dateText
                // are always required.
                val mediaUrl = first as String?
                val post = second as ChannelPostDto
                val openLink = third as Function1<*, *>
                val context = fourth as Context
                val dateText = fifth as String
                if (composer.N(changed and 1, changed and 3 != 2)) {
                    val columnPolicy = a0.u_2.a(a0.k_2.c, o1.c_2.m, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val modifierBase = o1.o_2.b
                    val columnModifier = o1.a_2.c(composer, modifierBase)
                    val constructor = n2.j.b
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = n2.j.f
                    c1.b_2.z(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = n2.j.e
                    c1.b_2.z(composer, setLocals, locals)
                    val setKeyHash = n2.j.g
                    if (composer.S || composer.K() != keyHash) {
                        l8.f_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = n2.j.d
                    c1.b_2.z(composer, setModifier, columnModifier)
                    // A non-null mediaUrl opens an outer group and picks a player by post.type; a
                    // null one skips all media.
                    if (mediaUrl != null) {
                        composer.W(1576066046)
                        // Matching uses exact string equality, so a type such as "Video" falls to
                        // the empty else group.
                        when (post.type) {
                            "aparat" -> {
                                composer.W(-87698960)
                                // Aparat and video both pass post.poster, false, 0 and 10, while
                                // audio and image take only the URL.
                                VideoPlayerKt.AparatPlayer(mediaUrl, false, post.poster, 0.0f, composer, 0, 10)
                                composer.p(false)
                            }
                            "audio" -> {
                                composer.W(-87702888)
                                VideoPlayerKt.AudioPlayer(mediaUrl, composer, 0)
                                composer.p(false)
                            }
                            "image" -> {
                                composer.W(-87704456)
                                VideoPlayerKt.ImageViewer(mediaUrl, composer, 0)
                                composer.p(false)
                            }
                            "video" -> {
                                composer.W(-87701297)
                                VideoPlayerKt.VideoPlayer(mediaUrl, false, post.poster, 0.0f, composer, 0, 10)
                                composer.p(false)
                            }
                            else -> {
                                // Unknown types open and close an empty group that uses the same
                                // key as the null-URL case and the missing-link case.
                                composer.W(1568085499)
                                composer.p(false)
                            }
                        }
                        composer.p(false)
                    } else {
                        composer.W(1568085499)
                        composer.p(false)
                    }
                    // Blank text counts as missing: both "" and "   " become null, so no caption
                    // is drawn.
                    var caption = post.text
                    if (caption == null || caption.isBlank()) {
                        caption = null
                    }
                    if (caption == null) {
                        // Two adjacent keys mark the caption as absent or present, and both are
                        // closed by the single composer.p(false) after the if.
                        composer.W(1576433705)
                    } else {
                        composer.W(1576433706)
                        // The caption text reaches t0.a1_2.b through CaptionLambda(caption, 12),
                        // which is wrapped by k1.j.d under its own key.
                        t0.a1_2.b(null, k1.j.d(947714278, CaptionLambda(caption, 12), composer), composer, 48)
                    }
                    composer.p(false)
                    val fill = androidx.compose.foundation.layout.c_2.a
                    val rowModifier = androidx.compose.foundation.layout.a_2.n(fill, 6f, 0.0f, 2)
                    val centerVertically = o1.c_2.k
                    val rowPolicy = a0.u1_2.a(a0.k_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = o1.a_2.c(composer, rowModifier)
                    // Opens the row, which is closed by the composer.p(true) after the date text.
                    composer.Z()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, setMeasurePolicy, rowPolicy)
                    c1.b_2.z(composer, setLocals, rowLocals)
                    if (composer.S || composer.K() != rowKeyHash) {
                        l8.f_2.s(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, setModifier, rowMaterialized)
                    // Boolean or does not short-circuit, so all three composer checks run on every
                    // pass, even when the first one already reports a change.
                    val actionChanged = composer.h(context) or composer.f(post) or composer.f(mediaUrl)
                    // The value returned by composer.K() is reused as the click handler unless an
                    // input changed or it equals empty; in either of those cases a new PostAction
                    // is built and stored with composer.g0.
                    var onAction = composer.K()
                    val empty = c1.n_2.a
                    if (actionChanged || onAction == empty) {
                        onAction = PostAction(context, post, mediaUrl, 13)
                        composer.g0(onAction)
                    }
                    y0.s5_2.f(
                        onAction as () -> Unit,
                        null,
                        false,
                        null,
                        ChannelComposables.actionIcon,
                        composer,
                        196608,
                        30
                    )
                    if (!(1.0f > 0.0)) {
                        b0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The date text follows a LayoutWeightElement with weight 1.0, which is handed
                    // to a0.e_2.c.
                    a0.e_2.c(composer, LayoutWeightElement(1.0f, true))
                    // The date uses the size from oe.d_2.v0(11), the secondaryText color from
                    // LocalColors, and a modifier passing 8.
                    val fontSize = oe.d_2.v0(11)
                    val colorsLocal = ThemeCompanion.LocalColors
                    val textColor = (composer.j(colorsLocal) as AppColors).secondaryText
                    y0.a9_2.b(
                        dateText,
                        androidx.compose.foundation.layout.a_2.n(modifierBase, 8f, 0.0f, 2),
                        textColor,
                        fontSize,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        3120,
                        0,
                        131056
                    )
                    // Closes the row, so the link section below sits in the column under it.
                    composer.p(true)
                    val linkUrl = post.linkUrl
                    val linkTitle = post.linkTitle
                    // The link block needs both title and URL to be non-null and non-blank; a
                    // title "Read" with the URL "" shows nothing.
                    if (linkTitle != null && !linkTitle.isBlank() && linkUrl != null && !linkUrl.isBlank()) {
                        composer.W(1577504880)
                        y0.s5_2.e(null, 0.0f, (composer.j(colorsLocal) as AppColors).divider, composer, 0, 3)
                        // As with the action button, the LibraryAction is rebuilt only when
                        // openLink or linkUrl changes or the stored value equals empty.
                        val linkChanged = composer.f(openLink) or composer.f(linkUrl)
                        var onOpenLink = composer.K()
                        if (linkChanged || onOpenLink == empty) {
                            onOpenLink = LibraryAction(openLink, linkUrl, 3)
                            composer.g0(onOpenLink)
                        }
                        // The button content is LinkButtonLambda(12, post), which receives the
                        // whole post rather than just linkTitle.
                        y0.s5_2.j(
                            onOpenLink as () -> Unit,
                            fill,
                            false,
                            null,
                            null,
                            null,
                            k1.j.d(-1870001610, LinkButtonLambda(12, post), composer),
                            composer,
                            805306416,
                            508
                        )
                    } else {
                        composer.W(1568085499)
                    }
                    // Closes whichever link group was opened; the final composer.p(true) then
                    // closes the column.
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.Q()
                }
            }
        }
    }
}
