/*
 * Compose Density whose sp-to-dp and dp-to-sp conversions are both delegated to the supplied
 * converter.
 */
package app.density

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.sp

/**
 * A [Density] that converts between sp and dp through a [FontScaleConverter].
 */
internal data class DensityWithConverter(
    override val density: Float,
    override val fontScale: Float,
    private val converter: FontScaleConverter,
) : Density {
    override fun TextUnit.toDp(): Dp {
        // Any TextUnit that is not sp, such as em or an unspecified unit, fails this check with
        // IllegalStateException.
        check(isSp) { "Only Sp can convert to Px" }
        return Dp(converter.convertSpToDp(value))
    }

    override fun Dp.toSp(): TextUnit {
        return converter.convertDpToSp(value).sp
    }
}
