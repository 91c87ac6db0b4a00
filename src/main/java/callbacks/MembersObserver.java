/*
 * An observer of a WishModel list that closes the wish list screen's waiting dialog and redraws
 * its list.
 */
package callbacks;

import androidx.lifecycle.Observer;

import ir.quatalix.data.models.WishModel;
import ir.quatalix.views.main.myplans.wishes.WishListActivity;

import java.util.List;

/** The members of the group came: the list shows them. */
public final class MembersObserver implements Observer<List<WishModel>> {
    private final WishListActivity activity;
    private final int kind;

    public MembersObserver(WishListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<WishModel> members) {
        // Only kind 3 acts; any other kind ignores the change.
        if (kind != 3) return;
        activity.hideLoadingDialog();
        // This step is skipped while the adapter is still null.
        if (activity.adapter != null) activity.adapter.notifyDataSetChanged();
    }
}
