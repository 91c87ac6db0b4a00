/*
 * Plain holder for one wish as read from the server, with a getter and a setter per field and no
 * logic.
 */
package ir.quatalix.data.remote.responses;

import java.util.Date;

public final class WishModelResponse {
    /**
     * WishListResponse.toWishList resets this Date to its day start in place, so the object held
     * here is changed by that conversion.
     */
    private Date assignedDate;
    private String fullName;
    /**
     * id, fullName, wish and assignedDate are the fields toWishList copies into each WishModel.
     */
    private long id;
    private int ordinal;
    private Date startDate;
    private String wish;

    public final Date getAssignedDate() {
        return this.assignedDate;
    }

    public final String getFullName() {
        return this.fullName;
    }

    public final long getId() {
        return this.id;
    }

    public final int getOrdinal() {
        return this.ordinal;
    }

    public final Date getStartDate() {
        return this.startDate;
    }

    public final String getWish() {
        return this.wish;
    }

    public final void setAssignedDate(Date value) {
        this.assignedDate = value;
    }

    public final void setFullName(String value) {
        this.fullName = value;
    }

    public final void setId(long value) {
        this.id = value;
    }

    public final void setOrdinal(int value) {
        this.ordinal = value;
    }

    public final void setStartDate(Date value) {
        this.startDate = value;
    }

    public final void setWish(String value) {
        this.wish = value;
    }
}
