/*
 * Opens the Telegram address from the app's strings when kind is 2; any other kind does nothing.
 */
package aboutclick;

import android.view.View;

import ir.quatalix.R;
import ir.quatalix.views.more.about.AboutActivity;

import links.UrlOpener;

/** The about screen's Telegram button. */
public final class AboutClickListener implements View.OnClickListener {
    private final AboutActivity activity;
    private final int kind;

    public AboutClickListener(AboutActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) UrlOpener.open(activity, activity.getString(R.string.telegram_url));
    }
}
