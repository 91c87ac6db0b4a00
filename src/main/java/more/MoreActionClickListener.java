/*
 * Opens a screen from the more tab, chosen by kind.
 */
package more;

import android.content.Intent;
import android.view.View;

import ir.quatalix.views.main.more.MoreFragment;
import ir.quatalix.views.more.contactus.ContactUsActivity;
import ir.quatalix.views.tools.ToolboxActivity;

/** The more tab's support button (kind 0) and tools picture (kind 1). */
public final class MoreActionClickListener implements View.OnClickListener {
    private final MoreFragment fragment;
    private final int kind;

    public MoreActionClickListener(MoreFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Kind 0 maps to ContactUsActivity and kind 1 to ToolboxActivity. Any other kind gives
        // null, and the click is then ignored.
        Class<?> screen = kind == 0 ? ContactUsActivity.class : kind == 1 ? ToolboxActivity.class : null;
        if (screen != null) fragment.startActivity(new Intent(fragment.requireContext(), screen));
    }
}
