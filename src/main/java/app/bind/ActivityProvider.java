/*
 * Supplies one of three values from the activity, chosen by kind when invoke runs. Kind 0 calls
 * d(), kind 1 calls g(), and any other kind, such as 2 or -1, calls e().
 */
package app.bind;

import callbacks.Function0;
import ir.quatalix.app.MainActivity;

public final class ActivityProvider implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public ActivityProvider(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.d();
            case 1:
                return this.activity.g();
            default:
                return this.activity.e();
        }
    }
}
