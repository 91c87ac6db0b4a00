/*
 * Draws one of several bodies from a captured click action, with the integer kind choosing which.
 * Kinds 0, 2, 3, 5 and 7, and any kind not listed, hand the action to a screen function. Kinds 4,
 * 6 and 8 make the same y0.s5_2.j call and differ only in the content object. Kind 1 builds a
 * header inline: a column holding a row of back button and logo, then a divider. Each inline body
 * runs only when composer.N accepts the bits of changed; otherwise composer.Q is called and
 * nothing is emitted.
 */
package app.home

import app.calendar.PlansScreenKt
import app.challenge.ChallengeScreensKt
import intro.IntroScreenKt
import ir.quatalix.R
import labels.LabelComposables
import app.notifications.NotificationPermissionUi
import app.auth.signup.SignupScreensKt
import theme.AppColors
import app.theme.ThemeCompanion

// Composable lambdas that take a single click action; `kind` picks the body.
class HomeScreenContent(
    @JvmField val action: () -> Unit,
    @JvmField val kind: Int
) : (c1.s_2, Int) -> Unit {

    /**
     * Drops its leading Int and reorders the rest, so (x, kind, action) yields the same object as
     * (action, kind).
     */
    constructor(ignored: Int, kind: Int, action: () -> Unit) : this(action, kind)

    /**
     * Only the inline branches read changed; the delegating branches ignore it and pass
     * c1.b_2.C(1) instead.
     */
    override fun invoke(composer: c1.s_2, changed: Int) {
        when (kind) {
            0 -> {
                ScreenLambda.BrandedScreen(action, composer, c1.b_2.C(1))
            }
            1 -> {
                // Because infix and binds tighter than !=, the second argument is (changed and 3)
                // != 2: changed = 6 gives 2 and so false, while changed = 7 gives 3 and so true.
                if (composer.N(changed and 1, changed and 3 != 2)) {
                    val columnPolicy = a0.u_2.a(a0.k_2.c, o1.c_2.m, composer, 0)
                    // keyHash is taken before composer.Z so it can be compared later with the
                    // value returned by composer.K().
                    val keyHash = composer.T.hashCode()
                    val locals = composer.l()
                    val modifierBase = o1.o_2.b
                    val columnModifier = o1.a_2.c(composer, modifierBase)
                    val constructor = n2.j.b
                    // Starts the column, which stays open until the last composer.p(true) in this
                    // branch, so everything emitted in between belongs to it.
                    composer.Z()
                    // Exactly one of composer.k(constructor) or composer.j0() follows each
                    // composer.Z, chosen by composer.S.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.j0()
                    }
                    val setMeasurePolicy = n2.j.f
                    // The setters run in the order measure policy, locals, key hash, modifier, and
                    // the row below repeats that order with its own values.
                    c1.b_2.z(composer, setMeasurePolicy, columnPolicy)
                    val setLocals = n2.j.e
                    c1.b_2.z(composer, setLocals, locals)
                    val setKeyHash = n2.j.g
                    // The key hash is written only when composer.S is true or the stored value
                    // differs, so an unchanged hash causes no write.
                    if (composer.S || composer.K() != keyHash) {
                        l8.f_2.s(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = n2.j.d
                    c1.b_2.z(composer, setModifier, columnModifier)
                    val fill = androidx.compose.foundation.layout.c_2.a
                    // The row modifier starts from fill and passes through a color read from
                    // a0.s0_2.e(composer).f, then the values 16 and 10, then 40.
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(
                        androidx.compose.foundation.layout.a_2.m(
                            a0.e_2.p(fill, a0.s0_2.e(composer).f),
                            16f,
                            10f
                        ),
                        40f
                    )
                    val rowPolicy = a0.u1_2.a(a0.k_2.f, o1.c_2.k, composer, 54)
                    val rowKeyHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowMaterialized = o1.a_2.c(composer, rowModifier)
                    // Opens the row inside the column; the first composer.p(true) closes it, so
                    // the back button and logo are in the row and the divider is not.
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
                    // Clicking the back button, drawn with HomeComposables.backIcon, runs the
                    // captured action.
                    y0.s5_2.f(
                        action,
                        null,
                        false,
                        null,
                        HomeComposables.backIcon,
                        composer,
                        196608,
                        30
                    )
                    // R.drawable.img_logo and R.string.brand_name are loaded through the composer
                    // and passed with a modifier built from modifierBase and 36.
                    u.q0_2.a(
                        oe.d_2.B0(R.drawable.img_logo, composer),
                        oe.l_2.z0(R.string.brand_name, composer),
                        r9.b_2.h(androidx.compose.foundation.layout.c_2.h(modifierBase, 36f), h0.e_2.a),
                        null,
                        null,
                        0.0f,
                        composer,
                        0,
                        120
                    )
                    composer.p(true)
                    // The divider's color is the divider field of the AppColors held in
                    // ThemeCompanion.LocalColors, and 2 is passed as its second argument.
                    y0.s5_2.e(
                        null,
                        2f,
                        (composer.j(ThemeCompanion.LocalColors) as AppColors).divider,
                        composer,
                        48,
                        1
                    )
                    composer.p(true)
                } else {
                    composer.Q()
                }
            }
            2 -> {
                IntroScreenKt.IntroScreen(action, composer, c1.b_2.C(1))
            }
            3 -> {
                PlansScreenKt.PlansScreen(action, composer, c1.b_2.C(1))
            }
            4 -> {
                if (composer.N(changed and 1, changed and 3 != 2)) {
                    // Branches 4, 6 and 8 share this argument layout; only the content differs,
                    // here LabelComposables.actionLabel.
                    y0.s5_2.j(
                        action,
                        null,
                        false,
                        null,
                        null,
                        null,
                        LabelComposables.actionLabel,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.Q()
                }
            }
            5 -> {
                // Kinds 5 and 7 make the identical call, so both show the same permission screen.
                NotificationPermissionUi.PermissionScreen(action, composer, c1.b_2.C(1))
            }
            6 -> {
                if (composer.N(changed and 1, changed and 3 != 2)) {
                    y0.s5_2.j(
                        action,
                        null,
                        false,
                        null,
                        null,
                        null,
                        NotificationPermissionUi.buttonContent,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.Q()
                }
            }
            7 -> {
                NotificationPermissionUi.PermissionScreen(action, composer, c1.b_2.C(1))
            }
            8 -> {
                if (composer.N(changed and 1, changed and 3 != 2)) {
                    y0.s5_2.j(
                        action,
                        null,
                        false,
                        null,
                        null,
                        null,
                        SignupScreensKt.buttonContent,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    composer.Q()
                }
            }
            else -> {
                // Every kind not matched above lands here, including negatives and values above 8.
                ChallengeScreensKt.ChallengeScreen(action, composer, c1.b_2.C(1))
            }
        }
    }
}
