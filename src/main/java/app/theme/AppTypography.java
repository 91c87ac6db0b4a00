/*
 * Builds one font family from six weights of a bundled font, plus a Material typography whose
 * fifteen text styles all use that family. Each style comes from createTextStyle, which turns
 * plain sp and weight numbers into a TextStyle.
 */
package app.theme;

import androidx.compose.material3.Typography;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import ir.quatalix.R;

public abstract class AppTypography {
    /**
     * Each font resource is tied to its weight, so a style with weight 600 resolves to the
     * semibold file and 700 to the bold one.
     */
    public static final FontFamily fontFamily = FontFamilyKt.FontFamily(
            ComposeInterop.font(R.font.vazirmatn_regular, FontWeight.Companion.getNormal()),
            ComposeInterop.font(R.font.vazirmatn_medium, FontWeight.Companion.getMedium()),
            ComposeInterop.font(R.font.vazirmatn_semibold, FontWeight.Companion.getSemiBold()),
            ComposeInterop.font(R.font.vazirmatn_bold, FontWeight.Companion.getBold()),
            ComposeInterop.font(R.font.vazirmatn_extrabold, FontWeight.Companion.getExtraBold()),
            ComposeInterop.font(R.font.vazirmatn_black, FontWeight.Companion.getBlack()));
    /**
     * Fifteen styles passed by position, so their order must match the Typography constructor. Several
     * size and weight pairs repeat.
     */
    public static final Typography typography = new Typography(
        createTextStyle(32, 700, 40),
        createTextStyle(32, 700, 40),
        createTextStyle(28, 700, 36),
        createTextStyle(24, 700, 32),
        createTextStyle(20, 600, 28),
        createTextStyle(18, 600, 24),
        createTextStyle(20, 600, 28),
        createTextStyle(18, 600, 24),
        createTextStyle(14, 600, 20),
        createTextStyle(16, 400, 26),
        createTextStyle(14, 400, 22),
        createTextStyle(12, 400, 18),
        createTextStyle(14, 600, 20),
        createTextStyle(12, 500, 16),
        createTextStyle(11, 500, 14));

    /**
     * Sizes and line heights are taken as sp, and the weight as a raw value that FontWeight
     * rejects outside 1..1000. For example, (16, 400, 26) gives 16sp normal-weight text on 26sp
     * lines.
     */
    public static final TextStyle createTextStyle(int sizeSp, int weight, int lineHeightSp) {
        long size = TextUnitKt.getSp(sizeSp);
        FontWeight fontWeight = new FontWeight(weight);
        long lineHeight = TextUnitKt.getSp(lineHeightSp);
        return ComposeInterop.textStyle(size, fontWeight, fontFamily, lineHeight);
    }
}
