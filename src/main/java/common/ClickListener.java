package common;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.quatalix.views.forceupdate.ForceAndOptionalUpdateActivity;
import ir.quatalix.views.main.more.MoreFragment;
import ir.quatalix.views.more.account.AccountActivity;

/** Clicks of the update screen and the more tab, one body per kind (the compiled code's merged lambda). */
public final class ClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public ClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                // update: the app's page in the store
                ForceAndOptionalUpdateActivity activity = (ForceAndOptionalUpdateActivity) owner;
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                break;
            }
            case 6: {
                // the more tab's profile card: the account screen
                MoreFragment fragment = (MoreFragment) owner;
                fragment.startActivity(new Intent(fragment.requireContext(), AccountActivity.class));
                break;
            }
            default:
                break;
        }
    }
}
