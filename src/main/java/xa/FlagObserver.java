/*
 * Marks the contact screen's message field with an error when the empty flag is true, and clears
 * the mark otherwise. Only kind 8 acts.
 */
package xa;

import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.views.more.contactus.ContactUsActivity;

/** An empty message on the contact screen is marked on its field. */
public final class FlagObserver implements Observer<Boolean> {
    private final ContactUsActivity activity;
    private final int kind;

    public FlagObserver(ContactUsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean empty) {
        if (kind != 8) return;
        if (Boolean.TRUE.equals(empty)) {
            activity.hideLoadingDialog();
            activity.getBinding().messageEditText.setError(activity.getString(R.string.your_message));
        } else {
            activity.getBinding().messageEditText.setError(null);
        }
    }
}
