/*
 * Holds a level number, its display text and a color stored as a long.
 */
package ir.quatalix.data.remote.responses;

public class LevelResponse {

    /**
     * A long, so an unsigned 32-bit value fits here without turning negative.
     */
    private long color;

    private int level;

    private String levelText;

    public final long getColor() {
        return this.color;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getLevelText() {
        return this.levelText;
    }

    public final void setColor(long color) {
        this.color = color;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setLevelText(String levelText) {
        this.levelText = levelText;
    }
}
