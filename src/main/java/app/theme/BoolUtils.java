package app.theme;

/**
 * A dark palette a screen can lay over the theme (AppTheme.PreviewTheme), and hand to the host
 * shell so its bars follow (AppTheme.ProvideLayoutDirection). Colours are packed Color values.
 */
public final class BoolUtils {
    public final long background;
    public final long surface;
    public final long surfaceContainer;
    public final long surfaceContainerHigh;
    public final long surfaceContainerHighest;
    public final long onSurface;
    public final long onSurfaceVariant;
    public final long outline;
    public final long primary;

    public BoolUtils(long background, long surface, long surfaceContainer, long surfaceContainerHigh,
            long surfaceContainerHighest, long onSurface, long onSurfaceVariant, long outline, long primary) {
        this.background = background;
        this.surface = surface;
        this.surfaceContainer = surfaceContainer;
        this.surfaceContainerHigh = surfaceContainerHigh;
        this.surfaceContainerHighest = surfaceContainerHighest;
        this.onSurface = onSurface;
        this.onSurfaceVariant = onSurfaceVariant;
        this.outline = outline;
        this.primary = primary;
    }
}
