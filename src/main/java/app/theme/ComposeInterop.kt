@file:JvmName("ComposeInterop")

package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp

/*
 * The Compose calls the theme's Java files make whose JVM names Java can't spell: functions that take or
 * return Color, Dp or TextUnit (inline classes) are compiled under mangled names such as
 * "luminance-8_81llA". Colours and text units travel as their packed Long, as they do in compiled code.
 */

private fun color(value: Long) = Color(value.toULong())

/** A packed TextUnit: its unit in bits 32 to 39 (1 sp, 2 em) and its value's float bits below. */
private fun textUnit(packed: Long): TextUnit {
    val type = when (packed and 0xFF_0000_0000L) {
        0x1_0000_0000L -> TextUnitType.Sp
        0x2_0000_0000L -> TextUnitType.Em
        else -> return TextUnit.Unspecified
    }
    return TextUnit(Float.fromBits(packed.toInt()), type)
}

/** lightColorScheme with the 22 colours AppTheme gives; the other slots keep the library's defaults. */
fun lightColorScheme(
    primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long,
    secondary: Long, onSecondary: Long, secondaryContainer: Long,
    tertiary: Long, tertiaryContainer: Long,
    background: Long, onBackground: Long, surface: Long, onSurface: Long,
    surfaceVariant: Long, onSurfaceVariant: Long,
    error: Long, errorContainer: Long, outline: Long, outlineVariant: Long,
    surfaceContainer: Long, surfaceContainerHigh: Long, surfaceContainerLowest: Long,
): ColorScheme = lightColorScheme(
    primary = color(primary), onPrimary = color(onPrimary), primaryContainer = color(primaryContainer),
    onPrimaryContainer = color(onPrimaryContainer), secondary = color(secondary), onSecondary = color(onSecondary),
    secondaryContainer = color(secondaryContainer), tertiary = color(tertiary),
    tertiaryContainer = color(tertiaryContainer), background = color(background),
    onBackground = color(onBackground), surface = color(surface), onSurface = color(onSurface),
    surfaceVariant = color(surfaceVariant), onSurfaceVariant = color(onSurfaceVariant), error = color(error),
    errorContainer = color(errorContainer), outline = color(outline), outlineVariant = color(outlineVariant),
    surfaceContainer = color(surfaceContainer), surfaceContainerHigh = color(surfaceContainerHigh),
    surfaceContainerLowest = color(surfaceContainerLowest),
)

/** ColorScheme's constructor, its 36 colours in the constructor's order. */
fun colorScheme(vararg c: Long): ColorScheme = ColorScheme(
    color(c[0]), color(c[1]), color(c[2]), color(c[3]), color(c[4]), color(c[5]), color(c[6]), color(c[7]),
    color(c[8]), color(c[9]), color(c[10]), color(c[11]), color(c[12]), color(c[13]), color(c[14]), color(c[15]),
    color(c[16]), color(c[17]), color(c[18]), color(c[19]), color(c[20]), color(c[21]), color(c[22]),
    color(c[23]), color(c[24]), color(c[25]), color(c[26]), color(c[27]), color(c[28]), color(c[29]),
    color(c[30]), color(c[31]), color(c[32]), color(c[33]), color(c[34]), color(c[35]),
)

/** The colours darkColorScheme gives the slots its caller leaves out (the library keeps them internal). */
object DarkColorTokens {
    private val defaults = darkColorScheme()

    @JvmField val InverseOnSurface: Long = defaults.inverseOnSurface.value.toLong()
    @JvmField val InversePrimary: Long = defaults.inversePrimary.value.toLong()
    @JvmField val InverseSurface: Long = defaults.inverseSurface.value.toLong()
    @JvmField val OnError: Long = defaults.onError.value.toLong()
    @JvmField val OnErrorContainer: Long = defaults.onErrorContainer.value.toLong()
    @JvmField val OnSecondary: Long = defaults.onSecondary.value.toLong()
    @JvmField val OnSecondaryContainer: Long = defaults.onSecondaryContainer.value.toLong()
    @JvmField val OnTertiary: Long = defaults.onTertiary.value.toLong()
    @JvmField val OnTertiaryContainer: Long = defaults.onTertiaryContainer.value.toLong()
    @JvmField val Scrim: Long = defaults.scrim.value.toLong()
    @JvmField val SecondaryContainer: Long = defaults.secondaryContainer.value.toLong()
    @JvmField val SurfaceBright: Long = defaults.surfaceBright.value.toLong()
    @JvmField val SurfaceContainerHighest: Long = defaults.surfaceContainerHighest.value.toLong()
    @JvmField val SurfaceContainerLowest: Long = defaults.surfaceContainerLowest.value.toLong()
    @JvmField val SurfaceDim: Long = defaults.surfaceDim.value.toLong()
    @JvmField val TertiaryContainer: Long = defaults.tertiaryContainer.value.toLong()
}

/** RoundedCornerShape with all corners [dp] dp. */
fun roundedCornerShape(dp: Float): RoundedCornerShape = RoundedCornerShape(dp.dp)

/** Font(resId, weight) in the normal style. */
fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)

/** TextStyle with these four set and everything else left unspecified. */
fun textStyle(fontSize: Long, fontWeight: FontWeight, fontFamily: FontFamily, lineHeight: Long): TextStyle =
    TextStyle(
        fontSize = textUnit(fontSize),
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        lineHeight = textUnit(lineHeight),
    )

fun luminance(color: Long): Float = color(color).luminance()

fun convert(color: Long, colorSpace: ColorSpace): Long = color(color).convert(colorSpace).value.toLong()

fun colorSpace(color: Long): ColorSpace = color(color).colorSpace

fun alpha(color: Long): Float = color(color).alpha

fun red(color: Long): Float = color(color).red

fun green(color: Long): Float = color(color).green

fun blue(color: Long): Float = color(color).blue

/** [scheme] with its surfaces, their text, outline and primary taken from [palette]. */
fun overlay(scheme: ColorScheme, palette: BoolUtils): ColorScheme = scheme.copy(
    primary = color(palette.primary),
    background = color(palette.background),
    onBackground = color(palette.onSurface),
    surface = color(palette.surface),
    onSurface = color(palette.onSurface),
    surfaceContainer = color(palette.surfaceContainer),
    surfaceContainerHigh = color(palette.surfaceContainerHigh),
    surfaceContainerHighest = color(palette.surfaceContainerHighest),
    onSurfaceVariant = color(palette.onSurfaceVariant),
    outline = color(palette.outline),
)
