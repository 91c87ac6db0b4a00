/*
 * Counts down the remaining time before a verification code can be resent, ticking once per
 * second. It writes the remaining time back into the fragment's view model on every tick and shows
 * it as mm:ss. It sets a warning flag once fewer than 30 seconds are left and, when the countdown
 * ends, flips canResend and marks the timer as stopped.
 */
package ir.quatalix.views.authentication.verification;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;

public final class ResendTimer extends CountDownTimer {
    public final VerificationCodeFragment fragment;

    /**
     * remainingTime is in milliseconds; the tick interval is fixed at 1000 ms.
     */
    public ResendTimer(VerificationCodeFragment fragment, Long remainingTime) {
        super(remainingTime, 1000L);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        // Negates the current canResend value rather than setting it to a fixed value.
        fragment.getViewModel().canResend.setValue(Boolean.valueOf(!((Boolean) fragment.getViewModel().canResend.getValue()).booleanValue()));
        fragment.getViewModel().timerRunning.setValue(Boolean.FALSE);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Stored on each tick so that startTimer can resume from this value when the timer is
        // recreated.
        fragment.getViewModel().remainingTime.setValue(millisUntilFinished);
        TextView textView = fragment.getBinding().timerTextView;
        StringBuilder builder = new StringBuilder("");
        // Minutes are taken modulo the hour and seconds modulo the minute. For example, 95000 ms
        // gives 1 minute and 95 − 60 = 35 seconds, shown as "01:35".
        builder.append(String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)))}, 2)));
        textView.setText(builder.toString());
        // Flag the last 30 seconds once
        if (!Intrinsics.areEqual(fragment.getViewModel().warningShown.getValue(), Boolean.TRUE) && 30000L > millisUntilFinished) {
            fragment.getViewModel().warningShown.setValue(Boolean.TRUE);
        }
    }
}
