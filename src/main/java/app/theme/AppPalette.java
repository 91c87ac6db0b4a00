/*
 * Holds fixed colors as packed Compose color longs, built from ARGB literals, for the dark scheme
 * in AppTheme.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class AppPalette {
    public static final long primary = ColorKt.Color(4287878322L);
    public static final long secondary = ColorKt.Color(4278203425L);
    public static final long tertiary = ColorKt.Color(4278916370L);
    public static final long surface = ColorKt.Color(4279443483L);
    public static final long background = ColorKt.Color(4280036133L);
    public static final long error = ColorKt.Color(4293127399L);
    public static final long outline = ColorKt.Color(4290759105L);
    public static final long divider = ColorKt.Color(4280957491L);
    /**
     * This is the same literal as secondary, so the two colors stay equal until one of them is
     * edited.
     */
    public static final long accent = ColorKt.Color(4278203425L);
}
