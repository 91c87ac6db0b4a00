/*
 * Holds one registration of a user in a plan: id, full name, wish text, cancelled flag, status
 * string, group number, start date and creation date. The only constructor takes all eight values.
 * Afterwards each value can be replaced by its setter, and the getters return the stored values
 * unchanged.
 */
package ir.quatalix.data.models;

import java.util.Date;

public final class RegisteredUserPlanModel extends BasePlanModel {
    private Date createdOn;
    private String fullName;
    /**
     * Nullable Long, so a registration may have no group number.
     */
    private Long groupNumber;
    private long id;
    private boolean isCancelled;
    private Date startDate;
    /**
     * Kept as a raw string; this class does not interpret it.
     */
    private String status;
    private String wish;

    /**
     * The Date arguments are stored as the same objects passed in, so later changes to them by the
     * caller show through the getters.
     */
    public RegisteredUserPlanModel(long id, String fullName, String wish, boolean isCancelled, String status, Long groupNumber, Date startDate, Date createdOn) {
        this.id = id;
        this.fullName = fullName;
        this.wish = wish;
        this.isCancelled = isCancelled;
        this.status = status;
        this.groupNumber = groupNumber;
        this.startDate = startDate;
        this.createdOn = createdOn;
    }

    public final Date getCreatedOn() {
        return this.createdOn;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final Long getGroupNumber() {
        return this.groupNumber;
    }

    public final long getId() {
        return this.id;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getWish() {
        return this.wish;
    }

    public final boolean isCancelled() {
        return this.isCancelled;
    }

    public final void setCancelled(boolean isCancelled) {
        this.isCancelled = isCancelled;
    }

    public final void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public final void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public final void setGroupNumber(Long groupNumber) {
        this.groupNumber = groupNumber;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setWish(String wish) {
        this.wish = wish;
    }
}
