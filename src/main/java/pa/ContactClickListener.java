package pa;

import android.view.View;

import ir.quatalix.views.more.contactus.ContactUsActivity;
import ir.quatalix.views.splash.SplashActivity;

/** Clicks of the splash and contact screens, one body per kind (the compiled code's merged lambda). */
public final class ContactClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public ContactClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 9: {
                // the contact screen's send button: the typed message goes to support
                ContactUsActivity activity = (ContactUsActivity) owner;
                activity.showLoadingDialog(activity.getString(ir.quatalix.R.string.send), false);
                activity.getViewModel().send(activity.getBinding().messageEditText.getText().toString());
                break;
            }
            case 11: {
                // the splash's start button, shown when the version check failed: the start goes on
                SplashActivity activity = (SplashActivity) owner;
                activity.getBinding().startButton.setVisibility(View.GONE);
                activity.checkAppVersion();
                break;
            }
            default:
                break;
        }
    }
}
