/*
 * Restarts the code step's countdown when timerLiveData turns true, and only for kind 0.
 */
package verification;

import androidx.lifecycle.Observer;

import ir.quatalix.views.authentication.verification.VerificationCodeFragment;

/** A new code went out: the resend countdown starts again. */
public final class TimerObserver implements Observer<Boolean> {
    private final VerificationCodeFragment fragment;
    private final int kind;

    public TimerObserver(VerificationCodeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean restart) {
        if (kind == 0 && Boolean.TRUE.equals(restart)) {
            // Resetting the flag to false before starting keeps a later redelivery of the last
            // value, such as to a new observer after a configuration change, from starting a
            // second timer.
            fragment.getViewModel().timerLiveData.setValue(Boolean.FALSE);
            fragment.startTimer();
        }
    }
}
