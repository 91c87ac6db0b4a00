package app.data;

/**
 * Font size choices with their text scale factor.
 */
public enum FontSize {
    SMALL(0.9f),
    MEDIUM(1f),
    LARGE(1.15f);

    /**
     * Multiplier on base text size; example: 16sp at LARGE renders 18.4sp.
     */
    public final float scale;

    FontSize(float scale) {
        this.scale = scale;
    }
}
