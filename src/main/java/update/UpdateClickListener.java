package update;

import android.view.View;

import ir.quatalix.views.forceupdate.ForceAndOptionalUpdateActivity;

/** Clicks of the update screen, one body per kind (the compiled code's merged lambda). */
public final class UpdateClickListener implements View.OnClickListener {
    private final Object owner;
    private final int kind;

    public UpdateClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 2) {
            // ignore: back to the splash, which goes on to the user's profile
            ((ForceAndOptionalUpdateActivity) owner).finish();
        }
    }
}
