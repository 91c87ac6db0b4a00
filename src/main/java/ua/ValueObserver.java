package ua;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.views.forceupdate.ForceAndOptionalUpdateActivity;
import ir.quatalix.views.more.invitation.InvitationActivity;
import ir.quatalix.views.splash.SplashActivity;

import utils.TextUtilsKt;

/** Observers of the splash and invite screens, one body per kind (the compiled code's merged lambda). */
public final class ValueObserver implements Observer<Object> {
    private final Object owner;
    private final int kind;

    public ValueObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 8: {
                // the invite screen's count of direct invitations this month
                InvitationActivity activity = (InvitationActivity) owner;
                activity.getBinding().directCountText.setText(activity.getString(R.string.direct_invitation, TextUtilsKt.localizeDigits(String.valueOf(value))));
                break;
            }
            case 9: {
                // the splash's version check: 1 a forced update (no way back to the app), 2 an
                // optional one, 3 up to date, -1 failed (the start button lets the user go on)
                SplashActivity activity = (SplashActivity) owner;
                int answer = value == null ? -1 : (Integer) value;
                if (answer == 1 || answer == 2) {
                    Intent intent = new Intent(activity, ForceAndOptionalUpdateActivity.class);
                    intent.putExtra("isForceUpdate", answer == 1);
                    activity.startActivity(intent);
                    if (answer == 1) activity.finish();
                } else if (answer == 3) {
                    activity.loadUserInformation();
                } else {
                    activity.getBinding().startButton.setVisibility(View.VISIBLE);
                }
                break;
            }
            default:
                break;
        }
    }
}
