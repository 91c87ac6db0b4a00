package mobile;

import android.view.View;

import ir.quatalix.views.authentication.mobile.MobileNumberFragment;

/** Clicks of the mobile-number step, one body per kind (the compiled code's merged lambda). */
public final class MobileClickListener implements View.OnClickListener {
    private final MobileNumberFragment fragment;
    private final int kind;

    public MobileClickListener(MobileNumberFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                // confirm: the number is sent and a code is asked for
                fragment.getViewModel().stateLiveData.setValue(MobileNumberViewModel.STATE_SENDING);
                fragment.sendNumber();
                break;
            case 1:
                fragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                break;
        }
    }
}
