/*
 * Runs once per activity, the first time its context becomes available, and sets the activity's
 * injected flag. It casts the activity's generated component to FeatureFlagProvider, which throws
 * if that component is of another type.
 */
package app.bind;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import ir.quatalix.app.MainActivity;

public final class ActivityCallback implements OnContextAvailableListener {
    public final MainActivity activity;

    public ActivityCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.activity;
        // The flag makes this callback run at most once, so a later context-available event
        // returns at once.
        if (injectableActivity.injected) {
            return;
        }
        injectableActivity.injected = true;
        ((FeatureFlagProvider) injectableActivity.generatedComponent()).getClass();
    }
}
