/*
 * Turns one page of wish responses into WishModel objects, then repairs collisions among them.
 * Each entry's assigned date is first normalized to its day start. Entries that share a day count
 * are then renumbered by position. Finally, one entry that shares an assigned time with an earlier
 * entry is pushed a day later. Both repair steps rely on scans that find the first colliding
 * index.
 */
package ir.quatalix.data.remote.responses;

import utils.DateUtils;

import kotlin.collections.CollectionsKt;

import ir.quatalix.data.models.WishModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import time.TimeUtils;

public final class WishListResponse {
    private List<WishModelResponse> items;
    private int pageIndex;
    private int total;

    /**
     * Returns the first index whose assigned time compares equal, through DateUtils.compareTimes,
     * to any other entry, or null when all differ; the scan is quadratic in list size.
     */
    private final Integer getDuplicateIndexForAssignedDate(List<WishModel> list) {
        int i = 0;
        for (WishModel current : list) {
            int secondIndex = 0;
            for (WishModel model : list) {
                if (DateUtils.compareTimes(current.getWishAssignedTime(), model.getWishAssignedTime()) == 0 && i != secondIndex) {
                    return i;
                }
                secondIndex++;
            }
            i++;
        }
        return null;
    }

    /**
     * This is the same scan as the date version but compares assignedDay with ==, so days
     * [0,1,1,2] give index 1.
     */
    private final Integer getDuplicateIndexForAssignedDay(List<WishModel> list) {
        int i = 0;
        for (WishModel current : list) {
            int secondIndex = 0;
            for (WishModel model : list) {
                if (current.getAssignedDay() == model.getAssignedDay() && i != secondIndex) {
                    return i;
                }
                secondIndex++;
            }
            i++;
        }
        return null;
    }

    public final List<WishModelResponse> getItems() {
        return this.items;
    }

    public final int getPageIndex() {
        return this.pageIndex;
    }

    public final int getTotal() {
        return this.total;
    }

    public final void setItems(List<WishModelResponse> value) {
        this.items = value;
    }

    public final void setPageIndex(int value) {
        this.pageIndex = value;
    }

    public final void setTotal(int value) {
        this.total = value;
    }

    public final List<WishModel> toWishList(Date currentDate) {
        ArrayList<WishModel> wishModelList = new ArrayList<WishModel>();
        List<WishModelResponse> items = this.items;
        if (items != null) {
            for (WishModelResponse wishModelResponse : items) {
                // A value of -1 marks an entry that has no assigned date.
                long assignedTime = wishModelResponse.getAssignedDate() != null
                        ? TimeUtils.toDayStart(wishModelResponse.getAssignedDate().getTime()) : -1;
                // The response's date is moved to the normalized time before the day is counted
                Date assignedDate = wishModelResponse.getAssignedDate();
                if (assignedDate != null) {
                    assignedDate.setTime(TimeUtils.toDayStart(assignedDate.getTime()));
                }
                wishModelList.add(
                        new WishModel(
                                wishModelResponse.getId(),
                                (wishModelResponse.getFullName() == null) ? "" : wishModelResponse.getFullName(),
                                (wishModelResponse.getWish() == null) ? "" : wishModelResponse.getWish(),
                                assignedTime,
                                DateUtils.daysBetween(assignedDate, currentDate)
                        )
                );
            }
        }
        Number duplicateIndexAssignedDay = getDuplicateIndexForAssignedDay(wishModelList);
        if (duplicateIndexAssignedDay != null) {
            // Every entry after the first duplicate takes its own list index as its day, so days
            // [0,1,1,2] become [0,1,2,3], while entries up to the duplicate keep theirs.
            for (int i = (duplicateIndexAssignedDay.intValue()) + 1; i <= CollectionsKt.getLastIndex(wishModelList); i++) {
                wishModelList.get(i).setAssignedDay(i);
                wishModelList.get(i).getWishAssignedTime();
            }
        }
        // This runs after day renumbering. Only the first later entry sharing the time of the
        // duplicate index is moved, so other date duplicates stay.
        Number duplicateIndexAssignedDate = getDuplicateIndexForAssignedDate(wishModelList);
        if (duplicateIndexAssignedDate != null) {
            int index = duplicateIndexAssignedDate.intValue();
            int target = index + 1;
            // The found index is the first one with any equal partner, and a partner before it
            // would have been found first, so a match always lies after it and this loop stops
            // inside the list.
            while (DateUtils.compareTimes(wishModelList.get(index).getWishAssignedTime(), wishModelList.get(target).getWishAssignedTime()) != 0) {
                target++;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(wishModelList.get(target).getWishAssignedTime());
            // Field 6 is Calendar.DAY_OF_YEAR, so the later colliding entry moves forward exactly
            // one calendar day, rolling into the next month or year as needed.
            calendar.add(6, 1);
            wishModelList.get(target).setWishAssignedTime(calendar.getTimeInMillis());
        }
        return wishModelList;
    }
}
