/*
 * Opens the Instagram address from the app's strings when kind is 10; any other kind does nothing.
 */
package actionclick;

import android.view.View;

import ir.quatalix.R;
import ir.quatalix.views.more.about.AboutActivity;

import links.UrlOpener;

/** The about screen's Instagram button. */
public final class ActionClickListener implements View.OnClickListener {
    private final AboutActivity activity;
    private final int kind;

    public ActionClickListener(AboutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 10) UrlOpener.open(activity, activity.getString(R.string.instagram_url));
    }
}
