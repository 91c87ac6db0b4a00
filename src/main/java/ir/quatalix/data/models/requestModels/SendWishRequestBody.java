/*
 * Mutable holder for a wish: the sender's full name, the wish text and the id of the plan it
 * concerns.
 */
package ir.quatalix.data.models.requestModels;

public final class SendWishRequestBody {

    private String fullName;

    /**
     * A boxed Long, so the plan id stays null when never set instead of defaulting to zero like a
     * primitive.
     */
    private Long planId;

    private String wish;

    public final String getFullName() {
        return this.fullName;
    }

    public final Long getPlanId() {
        return this.planId;
    }

    public final String getWish() {
        return this.wish;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setPlanId(Long planId) {
        this.planId = planId;
    }

    public final void setWish(String wish) {
        this.wish = wish;
    }
}
