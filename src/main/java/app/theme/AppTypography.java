package app.theme;

import c3.t_2;

import ir.quatalix.R;

import app.ui.e9_2;

import y2.l0_2;

public abstract class AppTypography {
    /**
     * Six weights of one font family, with each resource registered under its matching font
     * weight.
     */
    public static final c3.m_2 fontFamily = f2.c_2.b(
            l6.g_2.a(R.font.vazirmatn_regular, t_2.e, 12),
            l6.g_2.a(R.font.vazirmatn_medium, t_2.f, 12),
            l6.g_2.a(R.font.vazirmatn_semibold, t_2.g, 12),
            l6.g_2.a(R.font.vazirmatn_bold, t_2.h, 12),
            l6.g_2.a(R.font.vazirmatn_extrabold, t_2.i, 12),
            l6.g_2.a(R.font.vazirmatn_black, t_2.j, 12));
    /**
     * Fifteen styles passed by position, so their order must match the e9_2 constructor. Several
     * size and weight pairs repeat.
     */
    public static final e9_2 typography = new e9_2(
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
     * Size and line height are given in sp. For example, (16, 400, 26) gives 16sp text at weight
     * 400 with a 26sp line height.
     */
    public static final l0_2 createTextStyle(int sizeSp, int weight, int lineHeightSp) {
        long size = oe.d_2.v0(sizeSp);
        t_2 fontWeight = new t_2(weight);
        long lineHeight = oe.d_2.v0(lineHeightSp);
        return new l0_2(0L, size, fontWeight, fontFamily, 0L, 0, lineHeight, 16646105);
    }
}
