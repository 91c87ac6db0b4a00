/*
 * Packs many small callbacks into one two-argument function object. The caseIndex fixed at
 * construction picks the branch that invoke runs, and label is the only data that every branch
 * uses. Most branches cast the first argument to a composer and pass label to a rendering call.
 * Several also read the second argument as Int change bits and choose between drawing and calling
 * composer.Q. Branch 7 instead returns a String formatted from label. Branch 9 opens a box node
 * and picks a video player by checking label with isAparatUrl.
 */
package app.alriren

import app.channel.ChannelMediaUtils
import app.channel.aparatPlayer
import app.channel.videoCard
import app.channel.videoScreen
import app.channel.videoWithFallback
import app.jobs.UrlLinker
import app.plandetail.PlanCaption
import app.plandetail.SectionHeader
import ir.quatalix.R
import app.ui.a9_2
import app.ui.e9_2
import app.ui.f9_2

/**
 * Merged composable callbacks that each render [label]; [caseIndex] selects which one runs.
 */
class CharityLambda(
    @JvmField val label: String,
    @JvmField val caseIndex: Int,
) : (Any?, Any?) -> Any? {

    /**
     * Secondary form for callers that pass an extra middle Int. That value is discarded, so
     * CharityLambda(label, 7, 3) behaves like CharityLambda(label, 3).
     */
    constructor(label: String, ignored: Int, caseIndex: Int) : this(label, caseIndex)

    /**
     * Every branch returns Unit except 7, which returns the formatted String. What first and
     * second mean depends on the branch, and an argument of the wrong type throws
     * ClassCastException at its cast.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Values 0 to 14 select a numbered branch; any other caseIndex, negatives included, runs
        // the else branch.
        when (caseIndex) {
            0 -> {
                // Branches that only cast first ignore second and pass c1.b_2.C(1) as the third
                // argument instead.
                val composer = first as c1.s_2
                HifzComponents.renderMarkdown(label, composer, c1.b_2.C(1))
                return Unit
            }

            1 -> {
                val composer = first as c1.s_2
                HifzComponents.renderSectionHeader(label, composer, c1.b_2.C(1))
                return Unit
            }

            2 -> {
                val composer = first as c1.s_2
                HifzComponents.renderTranslation(label, composer, c1.b_2.C(1))
                return Unit
            }

            // Branches 2 and 3 make the same call, so either index sends label to
            // renderTranslation.
            3 -> {
                val composer = first as c1.s_2
                HifzComponents.renderTranslation(label, composer, c1.b_2.C(1))
                return Unit
            }

            4 -> {
                val composer = first as c1.s_2
                // Here second must be a boxed Int holding change bits; null or any other type
                // throws at this cast.
                val changed = second as Int
                // Skips the body when nothing changed.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    a9_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                } else {
                    composer.Q()
                }
                return Unit
            }

            5 -> {
                val composer = first as c1.s_2
                SectionHeader(label, composer, c1.b_2.C(1))
                return Unit
            }

            6 -> {
                val composer = first as c1.s_2
                PlanCaption(label, composer, c1.b_2.C(1))
                return Unit
            }

            7 -> {
                val count = first as String
                val title = second as String
                // label is the format pattern and count and title are its two arguments, formatted
                // in the default locale. For example, label "%s of %s" with "3" and "Fatiha" gives
                // "3 of Fatiha". A pattern that needs a third argument throws.
                return String.format(label, count, title)
            }

            8 -> {
                val composer = first as c1.s_2
                val changed = second as Int
                // Branches 4, 8 and 14 are identical: the same guard, then label drawn through
                // a9_2.b with every other slot left at null, zero or false.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    a9_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                } else {
                    composer.Q()
                }
                return Unit
            }

            9 -> {
                val composer = first as c1.s_2
                val changed = second as Int
                // The guard receives changed and 1, plus whether the low two bits differ from 2.
                // For example, changed = 2 gives 0 and false, changed = 3 gives 1 and true, and
                // changed = 6 gives 0 and false.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val modifier = androidx.compose.foundation.a_2.b(
                        r9.b_2.h(
                            androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.layout.c_2.a, 12f),
                            h0.e_2.a(16f),
                        ),
                        v1.s_2.b,
                        v1.o_2.a,
                    )
                    val measurePolicy = a0.q_2.d(o1.c_2.a, false)
                    // The hash and localMap are captured before Z is called. localMap and
                    // materialized are later passed to c1.b_2.z with n2.j keys, and the hash is
                    // compared with K().
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val materialized = o1.a_2.c(composer, modifier)
                    val factory = n2.j.b
                    // Emits a box layout node around the media preview.
                    composer.Z()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.j0()
                    }
                    c1.b_2.z(composer, n2.j.f, measurePolicy)
                    c1.b_2.z(composer, n2.j.e, localMap)
                    val setKeyHash = n2.j.g
                    // The key hash is written only when composer.S is true or K() returns a
                    // different value, so a repeat pass with the same hash skips l8.f_2.s.
                    if (composer.S || composer.K() != compositeKeyHash) {
                        l8.f_2.s(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    c1.b_2.z(composer, n2.j.d, materialized)
                    // Aparat links go to aparatPlayer and all other labels go to
                    // videoWithFallback. Both calls receive the same true, 56f, 3120 and 4, so
                    // only the player differs.
                    if (ChannelMediaUtils.isAparatUrl(label)) {
                        composer.W(1990458629)
                        aparatPlayer(label, true, null, 56f, composer, 3120, 4)
                    } else {
                        composer.W(1990460452)
                        videoWithFallback(label, true, null, 56f, composer, 3120, 4)
                    }
                    composer.p(false)
                    composer.p(true)
                } else {
                    composer.Q()
                }
                return Unit
            }

            10 -> {
                val composer = first as c1.s_2
                // Unlike branch 9, no isAparatUrl check is made before label reaches videoScreen
                // or videoCard.
                videoScreen(label, composer, c1.b_2.C(1))
                return Unit
            }

            11 -> {
                val composer = first as c1.s_2
                videoCard(label, composer, c1.b_2.C(1))
                return Unit
            }

            12 -> {
                val composer = first as c1.s_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // linkify gets field a of the value the composer returns for y0.x0_2.a,
                    // together with label. Its result becomes the text passed to a9_2.c, and style
                    // comes from field k of the value read for f9_2.a.
                    val linked = UrlLinker.linkify((composer.j(y0.x0_2.a) as y0.v0).a, label)
                    val style = (composer.j(f9_2.a) as e9_2).k
                    a9_2.c(
                        linked,
                        androidx.compose.foundation.layout.a_2.p(
                            androidx.compose.foundation.layout.a_2.n(o1.o_2.b, 14f, 0.0f, 2),
                            0.0f, 12f, 0.0f, 0.0f, 13,
                        ),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, style, composer, 48, 0, 131068,
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }

            13 -> {
                val composer = first as c1.s_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // label is the only format argument of R.string.charity_amount_hint, so what
                    // is shown is the resolved hint with label inserted, not label alone.
                    a9_2.b(
                        oe.l_2.A0(R.string.charity_amount_hint, arrayOf<Any>(label), composer), null, 0L, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070,
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }

            14 -> {
                val composer = first as c1.s_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    a9_2.b(label, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0,
                        131070)
                } else {
                    composer.Q()
                }
                return Unit
            }

            else -> {
                // Every caseIndex outside 0 to 14 lands here. It draws label with fillModifier, a
                // color at 0.8 alpha, the fontSize value from oe.d_2.v0(12) and a textAlign built
                // from 2, unlike the default-argument text of branches 4, 8 and 14.
                val composer = first as c1.s_2
                val changed = second as Int
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val color = v1.s_2.b(0.8f, v1.o_2.d(4291951333L))
                    val fontSize = oe.d_2.v0(12)
                    val smallUnit = oe.d_2.v0(1)
                    val fillModifier = androidx.compose.foundation.layout.c_2.a
                    val textAlign = j3.k_2(2)
                    a9_2.b(
                        label, fillModifier, color, fontSize, null, null, smallUnit, textAlign, 0L, 2, false, 1, 0,
                        null, null, composer, 12586416, 3120, 120176,
                    )
                } else {
                    composer.Q()
                }
                return Unit
            }
        }
    }
}
