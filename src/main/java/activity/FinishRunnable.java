package activity;

import ir.quatalix.R;
import ir.quatalix.views.authentication.invitation.InvitationFragment;
import ir.quatalix.views.main.MainActivity;

/** The end of authentication: the main screen opens on its plans tab and sign-in closes. */
public final class FinishRunnable implements Runnable {
    private final InvitationFragment fragment;
    private final int kind;

    public FinishRunnable(InvitationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 9 || fragment.getActivity() == null) return;
        MainActivity.Companion.start(fragment.requireActivity(), true, R.id.navigation_plans);
        fragment.requireActivity().finish();
    }
}
