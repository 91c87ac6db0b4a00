/*
 * Holds one plan as read from the server, with a getter and a setter for each of its nine fields.
 * The plan list and plan detail conversions read these getters to build their models.
 */
package ir.quatalix.data.remote.responses;

public class PlanResponse {
    private long id;
    private String title;
    private String why;
    private String description;
    private String imageLink;
    /**
     * levelText sits beside the numeric level, and both are passed on unchanged to the models.
     */
    private int level;
    private String levelText;
    /**
     * Kept as long, but every conversion shown casts it to int, so any value wider than 32 bits is
     * cut down to its low bits.
     */
    private long color;
    private boolean isOptional;

    public final long getColor() {
        return this.color;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImageLink() {
        return this.imageLink;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getLevelText() {
        return this.levelText;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getWhy() {
        return this.why;
    }

    public final boolean isOptional() {
        return this.isOptional;
    }

    public final void setColor(long value) {
        this.color = value;
    }

    public final void setDescription(String value) {
        this.description = value;
    }

    public final void setId(long value) {
        this.id = value;
    }

    public final void setImageLink(String value) {
        this.imageLink = value;
    }

    public final void setLevel(int value) {
        this.level = value;
    }

    public final void setLevelText(String value) {
        this.levelText = value;
    }

    public final void setOptional(boolean value) {
        this.isOptional = value;
    }

    public final void setTitle(String value) {
        this.title = value;
    }

    public final void setWhy(String value) {
        this.why = value;
    }
}
