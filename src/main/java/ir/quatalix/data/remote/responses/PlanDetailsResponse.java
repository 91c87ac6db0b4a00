/*
 * Extends the plan response with registration details and turns the combined fields into a
 * PlanDetailsModel. The inherited plan fields and this class's four fields all go into one
 * constructor call.
 */
package ir.quatalix.data.remote.responses;

import utils.DateUtils;

import ir.quatalix.data.models.PlanDetailsModel;

public class PlanDetailsResponse extends PlanResponse {
    /**
     * These four are filled only by their setters, so a fresh instance holds false and nulls until
     * then.
     */
    private boolean canRegister;
    private String closeText;
    private Long userPlanId;
    private Long chantId;

    public final PlanDetailsModel getPlanDetailsModel() {
        // The long color is cast to int twice, once for DateUtils to convert into a model color
        // and once passed as is; the cast keeps only the low 32 bits, so 0xFFFF0000L becomes
        // -65536.
        return new PlanDetailsModel(getId(),
                getTitle(),
                getWhy(),
                getDescription(),
                getImageLink(),
                getLevel(),
                getLevelText(),
                DateUtils.toModelColor(DateUtils.fromColorInt((int) getColor())),
                (int) getColor(),
                isOptional(),
                closeText,
                canRegister,
                userPlanId,
                chantId);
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

    public final void setCanRegister(boolean value) {
        this.canRegister = value;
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
