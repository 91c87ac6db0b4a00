/*
 * Holds the display fields of one plan: id, name, why text, description, image URL, level, tag
 * text, two tag colour ints and an optional flag. Values come either from the ten-argument
 * constructor or from the setters, and every accessor is final, so subclasses such as
 * PlanDetailsModel reach these fields only through them. No method validates or derives anything,
 * so each getter returns exactly what was last stored.
 */
package ir.quatalix.data.models;

public class PlanModel extends BasePlanModel {
    private String description;
    private long id;
    private String imageUrl;
    private boolean isOptional;
    private int level;
    private String name;
    private int tagColor;
    private String tagText;
    private int tagTextColor;
    private String why;

    /**
     * Leaves strings null, numeric fields 0 and isOptional false until setters run.
     */
    public PlanModel() {
    }

    /**
     * Assigns each argument in order without null checks.
     */
    public PlanModel(long id, String name, String why, String description, String imageUrl, int level, String tagText, int tagTextColor, int tagColor, boolean isOptional) {
        this.id = id;
        this.name = name;
        this.why = why;
        this.description = description;
        this.imageUrl = imageUrl;
        this.level = level;
        this.tagText = tagText;
        this.tagTextColor = tagTextColor;
        this.tagColor = tagColor;
        this.isOptional = isOptional;
    }

    public final String getDescription() {
        return this.description;
    }

    public final long getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final int getLevel() {
        return this.level;
    }

    public final String getName() {
        return this.name;
    }

    public final int getTagColor() {
        return this.tagColor;
    }

    public final String getTagText() {
        return this.tagText;
    }

    public final int getTagTextColor() {
        return this.tagTextColor;
    }

    public final String getWhy() {
        return this.why;
    }

    /**
     * The matching setter is setOptional.
     */
    public final boolean isOptional() {
        return this.isOptional;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    /**
     * id is a primitive long, so an unset plan reports 0 rather than null.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setLevel(int level) {
        this.level = level;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setOptional(boolean isOptional) {
        this.isOptional = isOptional;
    }

    public final void setTagColor(int tagColor) {
        this.tagColor = tagColor;
    }

    public final void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public final void setTagTextColor(int tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public final void setWhy(String why) {
        this.why = why;
    }
}
