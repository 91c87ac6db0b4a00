/*
 * Handles the more tab's two items by kind: signing in again from the start, or opening settings.
 */
package more;

import android.content.Intent;
import android.view.View;

import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.views.authentication.AuthenticationActivity;
import ir.quatalix.views.main.more.MoreFragment;
import ir.quatalix.views.more.settings.SettingActivity;

/**
 * The more tab's change-number item (kind 0: the user's data go and sign-in starts again with
 * another number) and settings item (kind 1).
 */
public final class MoreItemClickListener implements View.OnClickListener {
    private final MoreFragment fragment;
    private final int kind;

    public MoreItemClickListener(MoreFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // The stored user info is cleared first, then the authentication screen is started
                // and the host activity is finished. This keeps the tabs of the cleared account
                // from staying beneath sign-in.
                UserInfoPref.INSTANCE.clear();
                AuthenticationActivity.start(fragment.requireContext());
                fragment.requireActivity().finish();
                break;
            case 1:
                fragment.startActivity(new Intent(fragment.requireContext(), SettingActivity.class));
                break;
            default:
                break;
        }
    }
}
