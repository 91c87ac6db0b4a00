/*
 * Maps a page of plan responses to PlanModel objects in the same order, one model per item,
 * without any filtering.
 */
package ir.quatalix.data.remote.responses;

import utils.DateUtils;

import ir.quatalix.data.models.PlanModel;

import java.util.ArrayList;
import java.util.List;

public final class PlansResponse extends BaseListResponseWrapper<PlanResponse> {
    public final List<PlanModel> toPlanList() {
        List<PlanModel> newList = new ArrayList<PlanModel>();
        // Each model gets the plan color twice, as the DateUtils-converted model color and as the
        // raw int, with the long narrowed to int for both.
        for (PlanResponse planResponse : getItems()) {
            newList.add(
                    new PlanModel(
                            planResponse.getId(),
                            planResponse.getTitle(),
                            planResponse.getWhy(),
                            planResponse.getDescription(),
                            planResponse.getImageLink(),
                            planResponse.getLevel(),
                            planResponse.getLevelText(),
                            DateUtils.toModelColor(DateUtils.fromColorInt((int) planResponse.getColor())),
                            (int) planResponse.getColor(),
                            planResponse.isOptional()
                    )
            );
        }
        return newList;
    }
}
