package app.theme;

/**
 * The theme's corner radii in dp, from the shapes' extra small to extra large.
 */
public abstract class CornerSizes {
    public static final float extraSmall = 8F;
    public static final float small = 12F;
    public static final float medium = 16F;
    public static final float large = 20F;
    public static final float extraLarge = 24F;
}
