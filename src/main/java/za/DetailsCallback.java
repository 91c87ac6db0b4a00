/*
 * Takes the loaded library item details, stores them in the view model, redraws the screen and
 * passes the voice link on through source.
 */
package za;

import callback.ResponseCallback;

import ir.quatalix.data.models.LibraryDetailsModel;
import ir.quatalix.views.main.library.librarydetails.LibraryDetailsActivity;

/** The item's details: shown, and its audio handed to the player. */
public final class DetailsCallback implements ResponseCallback<LibraryDetailsModel> {
    private final LibraryDetailsActivity activity;

    public DetailsCallback(LibraryDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LibraryDetailsModel details) {
        // A null answer or a finishing activity is ignored, so a screen that is being closed gets
        // no updates.
        if (details == null || activity.isFinishing()) return;
        activity.getViewModel().data = details;
        activity.updateViews();
        activity.getViewModel().source.setValue(details.getVoiceLink());
    }
}
