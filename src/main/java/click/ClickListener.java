/*
 * A single click listener shared by two screens, where kind picks the body: kind 7 submits the new
 * wish form and kind 8 opens an email to support. owner must be the activity that matches kind, or
 * the cast fails with ClassCastException.
 */
package click;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ir.quatalix.R;
import ir.quatalix.views.main.plans.plandetails.newwish.NewWishActivity;
import ir.quatalix.views.more.about.AboutActivity;

/** The new wish's submit (kind 7) and the about screen's email (kind 8) (the compiled code's merged lambda). */
public final class ClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public ClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Any kind other than 7 or 8 does nothing.
        switch (kind) {
            case 7: {
                NewWishActivity activity = (NewWishActivity) owner;
                // The name and wish fields are copied into the view model before submit is called.
                activity.getViewModel().setName(String.valueOf(activity.getBinding().nameText.getText()));
                activity.getViewModel().setWish(String.valueOf(activity.getBinding().wishText.getText()));
                // The waiting dialog is shown as not cancelable, so back cannot dismiss it while
                // the submit runs.
                activity.showLoadingDialog(activity.getString(R.string.confirming), false);
                activity.getViewModel().submit();
                break;
            }
            case 8: {
                AboutActivity activity = (AboutActivity) owner;
                // ACTION_SENDTO with a mailto: URI offers only apps that handle mailto. If none is
                // installed, startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.support_email))));
                break;
            }
            default:
                break;
        }
    }
}
