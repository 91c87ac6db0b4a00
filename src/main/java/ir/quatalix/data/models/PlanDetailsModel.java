/*
 * Extends the plan display fields of PlanModel with four registration-related values: a close
 * text, a can-register flag, a user plan id and a chant id. The full constructor runs the
 * inherited no-argument PlanModel constructor, fills the ten inherited fields through the final
 * PlanModel setters, then assigns its own four fields directly.
 */
package ir.quatalix.data.models;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PlanDetailsModel extends PlanModel {
    /**
     * Stays false when the no-argument constructor is used.
     */
    private boolean canRegister;
    private Long chantId;
    private String closeText;
    private Long userPlanId;

    public PlanDetailsModel() {
    }

    /**
     * No argument is checked, so null strings and null ids are stored as given.
     */
    public PlanDetailsModel(long id, String name, String why, String description, String imageUrl, int level, String tagText, int tagTextColor, int tagColor, boolean isOptional, String closeText, boolean canRegister, Long userPlanId, Long chantId) {
        setId(id);
        setName(name);
        setWhy(why);
        setDescription(description);
        setImageUrl(imageUrl);
        setLevel(level);
        setTagText(tagText);
        setTagTextColor(tagTextColor);
        setTagColor(tagColor);
        setOptional(isOptional);
        this.closeText = closeText;
        this.canRegister = canRegister;
        this.userPlanId = userPlanId;
        this.chantId = chantId;
    }

    // Applies default values for the arguments flagged in mask.
    public PlanDetailsModel(long id, String name, String why, String description, String imageUrl, int level, String tagText, int tagTextColor, int tagColor, boolean isOptional, String closeText, boolean canRegister, Long userPlanId, Long chantId, int mask, DefaultConstructorMarker marker) {
        // Only bits 1024, 2048, 4096 and 8192 are read, and they map to the last four arguments;
        // the first ten pass through unchanged. For example, mask 5120 (1024 + 4096) nulls
        // closeText and userPlanId but keeps canRegister and chantId.
        this(id, name, why, description, imageUrl, level, tagText, tagTextColor, tagColor, isOptional, (mask & 1024) != 0 ? null : closeText, (mask & 2048) != 0 ? false : canRegister, (mask & 4096) != 0 ? null : userPlanId, (mask & 8192) != 0 ? null : chantId);
    }

    public final boolean getCanRegister() {
        return this.canRegister;
    }

    public final Long getChantId() {
        return this.chantId;
    }

    public final String getCloseText() {
        return this.closeText;
    }

    public final Long getUserPlanId() {
        return this.userPlanId;
    }

    public final void setCanRegister(boolean canRegister) {
        this.canRegister = canRegister;
    }

    public final void setChantId(Long chantId) {
        this.chantId = chantId;
    }

    public final void setCloseText(String closeText) {
        this.closeText = closeText;
    }

    public final void setUserPlanId(Long userPlanId) {
        this.userPlanId = userPlanId;
    }
}
