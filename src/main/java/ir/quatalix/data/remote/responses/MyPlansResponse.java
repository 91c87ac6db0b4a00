/*
 * A paged list of MyPlanResponse entries that converts each one into a UserPlanModel, applying the
 * date and color rules of MyPlanResponse.toUserPlan written out inline.
 */
package ir.quatalix.data.remote.responses;

import utils.DateUtils;

import ir.quatalix.data.models.UserPlanModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import time.TimeUtils;

public final class MyPlansResponse extends BaseListResponseWrapper<MyPlanResponse> {

    public final List<UserPlanModel> toMyPlanList(){
        List<UserPlanModel> list = new ArrayList<>();
        for (MyPlanResponse response : getItems()) {
            Date expireDate = response.getExpireDate();
            // Seeded with the expire date, not the start date; the real start day replaces it only
            // when an expire date exists, so with no expire date it stays null.
            Date startDate = response.getExpireDate();
            if (expireDate != null) {
                expireDate = new Date();
                // Stores the day start of the expire date on a new Date, so the response object is
                // not changed.
                expireDate.setTime(response.getExpireDate() != null ? TimeUtils.toDayStart(response.getExpireDate().getTime()) : 0L);
            }
            // The start date is only filled in when an expire date is present
            if (expireDate != null) {
                startDate = new Date();
                startDate.setTime(response.getStartDate() != null ? TimeUtils.toDayStart(response.getStartDate().getTime()) : 0L);
            }
            // The argument order must match the UserPlanModel constructor exactly, because several
            // neighbours share a type; swapping id and planId, for example, would still compile.
            list.add(new UserPlanModel(
                    response.getId(),
                    response.getPlanId(),
                    response.getUserPlanId(),
                    response.getTitle(),
                    response.getImageLink(),
                    response.getLevel(),
                    response.getDay(),
                    response.getLevelText(),
                    DateUtils.toModelColor(DateUtils.fromColorInt((int) response.getColor())),
                    (int) response.getColor(),
                    response.isOptional(),
                    response.getStatus(),
                    response.getGroupNumber(),
                    response.getCloseText(),
                    response.getWaitMinutes(),
                    expireDate,
                    response.getHasBeenStarted(),
                    startDate,
                    response.getChantId()));
        }
        return list;
    }
}
