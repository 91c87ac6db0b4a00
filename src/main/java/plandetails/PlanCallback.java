/*
 * Receives the plan's library item and stores it in the view model, where the go button's click
 * reads it, then refreshes that button.
 */
package plandetails;

import callback.ResponseCallback;

import ir.quatalix.data.models.LibraryDetailsModel;
import ir.quatalix.views.main.myplans.myplansdetails.MyPlanDetailsActivity;

/** The plan's library item: its name goes on the go button. */
public final class PlanCallback implements ResponseCallback<LibraryDetailsModel> {
    private final MyPlanDetailsActivity activity;

    public PlanCallback(MyPlanDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LibraryDetailsModel details) {
        // A null result is stored as it is.
        activity.getViewModel().libraryDetails = details;
        activity.updateGoButton();
    }
}
