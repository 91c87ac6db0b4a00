package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * The light theme's colours, as AppTheme passes them by position. The names follow the order they
 * were read in, not the slots they fill: AppTheme.lightColors and AppTheme.darkColors say which
 * slot takes which, and several fill two.
 */
public abstract class GroupDetailUiState {
    public static final long primary = ColorKt.Color(0xFF065F46L);
    public static final long onPrimary = ColorKt.Color(0xFFFFFFFFL);
    public static final long primaryContainer = ColorKt.Color(0xFFA7F3D0L);
    public static final long onPrimaryContainer = ColorKt.Color(0xFF004D33L);
    /** The light secondary. */
    public static final long inversePrimary = ColorKt.Color(0xFF4C6358L);
    /** The light secondary container, and the dark secondary. */
    public static final long onSecondary = ColorKt.Color(0xFFCFE9DAL);
    /** The tertiary of both themes. */
    public static final long secondaryContainer = ColorKt.Color(0xFFC68A00L);
    /** The light tertiary container. */
    public static final long onSecondaryContainer = ColorKt.Color(0xFFFFFBEBL);
    /** The light background and lowest surface container. */
    public static final long tertiary = ColorKt.Color(0xFFF3F6F4L);
    /** The light text on background and surface. */
    public static final long onTertiary = ColorKt.Color(0xFF19231DL);
    /** The light surface. */
    public static final long tertiaryContainer = ColorKt.Color(0xFFFFFFFFL);
    /** The light surface variant and surface container. */
    public static final long background = ColorKt.Color(0xFFE3ECE7L);
    /** The light text on the surface variant. */
    public static final long onBackground = ColorKt.Color(0xFF404943L);
    /** The light error, and the dark error container. */
    public static final long surface = ColorKt.Color(0xFFBA1A1AL);
    /** The light error container, and the dark error. */
    public static final long onSurface = ColorKt.Color(0xFFFCA5A5L);
    /** The outline of both themes. */
    public static final long surfaceVariant = ColorKt.Color(0xFF6B7280L);
    /** The light outline variant and high surface container. */
    public static final long onSurfaceVariant = ColorKt.Color(0xFFD8E2DBL);
}
