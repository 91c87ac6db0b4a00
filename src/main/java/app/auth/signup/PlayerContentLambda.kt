/*
 * Composable content picked by kind. Kind 0 formats and localizes the phone number from an
 * OtpUiState, and kind 1 builds a playback-speed label from PlayerState.speed. Any other value
 * picks a play or pause icon with a localized description from PlayerState.playing. Each branch
 * reads modifier.value and casts it, so the held value must match the kind. Every branch does its
 * work only when composer.N returns true for the changed bits, and otherwise calls composer.Q.
 */
package app.auth.signup

import androidx.compose.ui.Modifier
import app.content2.PhoneNumbers
import app.faraj.PlayerState
import app.ui.LocalizedText
import com.microsoft.clarity.modifiers.clarityMask
import ir.quatalix.R
import platform.android.DigitUtils
import platform.android.DimensionUnits

/**
 * Composable content lambdas; [kind] selects which one runs.
 */
class PlayerContentLambda(
    val modifier: c1.a3_2<*>,
    val kind: Int,
) : Function2<c1.s_2, Int, Unit> {
    override fun invoke(composer: c1.s_2, changed: Int) {
        // A modifier.value of the wrong type for the kind throws ClassCastException at the cast.
        when (kind) {
            0 -> {
                // Phone number on the OTP screen, grouped as 0912 345 6789.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val rawPhone = (modifier.value as OtpUiState).phone
                    val phone = PhoneNumbers.toNationalNumber(rawPhone)
                    // Only an 11-character national number starting with 09 is split into 4, 3 and
                    // 4 characters; anything else shows rawPhone, not the converted number.
                    val displayPhone = if (phone.length == 11 && phone.startsWith("09", ignoreCase = false)) {
                        "${phone.substring(0, 4)} ${phone.substring(4, 7)} ${phone.substring(7)}"
                    } else rawPhone
                    // Digits are localized after grouping, so the inserted spaces stay.
                    val text = LocalizedText.localizeDigits(displayPhone, composer)
                    val style = (composer.j(y0.f9_2.a) as y0.e9_2).m
                    // The modifier below applies clarityMask, which masks the phone number in
                    // Microsoft Clarity session recordings.
                    y0.a9_2.b(
                        text,
                        androidx.compose.foundation.layout.a_2.n(Modifier, 6f, 0f, 2).clarityMask(),
                        0L,
                        0L,
                        c3.t_2.h,
                        null,
                        DimensionUnits.sp(1),
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        12779520,
                        0,
                        65372,
                    )
                } else {
                    composer.Q()
                }
            }

            1 -> {
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    val state = modifier.value as PlayerState
                    val speed = state.speed
                    y0.a9_2.b(
                        if (speed == 1f) "1.0x" else "${speed}x",
                        null,
                        0L,
                        DimensionUnits.sp(12),
                        c3.t_2.h,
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
                        199680,
                        0,
                        131030,
                    )
                } else {
                    composer.Q()
                }
            }

            else -> {
                // Play/pause button icon.
                if (composer.N(changed and 1, (changed and 3) != 2)) {
                    // playing selects the pause icon and the faraj_pause text, so the control
                    // shows the action a press would take.
                    val pause = (modifier.value as PlayerState).playing
                    val icon = if (pause) u0.b_2.r() else u.q0_2.m()
                    val desc = DigitUtils.localizedString(
                        if (pause) R.string.faraj_pause else R.string.faraj_play,
                        composer,
                    )
                    y0.u2_2.b(
                        icon,
                        desc,
                        androidx.compose.foundation.layout.c_2.h(Modifier, 26f),
                        v1.s_2.c,
                        composer,
                        3456,
                        0,
                    )
                } else {
                    composer.Q()
                }
            }
        }
    }
}
