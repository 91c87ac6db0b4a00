/*
 * Starts the account screen or opens the website in the browser, depending on kind.
 */
package more;

import android.content.Intent;
import android.view.View;

import ir.quatalix.R;
import ir.quatalix.views.main.more.MoreFragment;
import ir.quatalix.views.more.account.AccountActivity;

import links.UrlOpener;

/** The more tab's picture (kind 0, the account) and website link (kind 1). */
public final class MoreClickListener implements View.OnClickListener {
    private final MoreFragment fragment;
    private final int kind;

    public MoreClickListener(MoreFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                fragment.startActivity(new Intent(fragment.requireContext(), AccountActivity.class));
                break;
            case 1:
                // The address comes from the official_website_url string resource and is opened
                // through UrlOpener's view intent.
                UrlOpener.open(fragment.requireContext(), fragment.getString(R.string.official_website_url));
                break;
            // Any other kind does nothing.
            default:
                break;
        }
    }
}
