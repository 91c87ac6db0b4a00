/*
 * Runs the SMS verification-code step of sign-in. onActivityCreated loads the navigation arguments
 * into VerificationCodeViewModel, installs the callbacks and observers, starts the SMS Retriever
 * and the resend countdown, and registers smsReceiver for the in-app
 * "action_verification_received" broadcast. MySMSBroadcastReceiver reads the incoming retrieved
 * SMS, extracts a 4-character code and rebroadcasts it, and smsReceiver then fills the field and
 * clicks confirm. The timer and the view model share remainingTime, so a recreated timer continues
 * from where the previous one stopped. onDestroy cancels the timer and unregisters the receiver.
 */
package ir.quatalix.views.authentication.verification;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import base.BaseFragment;

import callbacks.ActionCallback;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import ir.quatalix.databinding.FragmentAuthVerificationCodeBinding;


import handlers.SmsFailureHandler;

import invitation.LiveDataObserver;
import invitation.ValueObserver;

import java.util.concurrent.Executor;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import listeners.ClickListener;

import mobile.EditorActionListener;
import mobile.FieldClickListener;

import register.RegisterObserver;

import kotlin.text.StringsKt;


import utils.TextUtilsKt;

import verification.ButtonClickListener;
import verification.ResendCallback;
import verification.SmsRetrieveHandler;
import verification.TimerObserver;
import verification.VerificationCallback;
import verification.VerificationCodeFragmentArgs;
import verification.VerificationCodeViewModel;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

public final class VerificationCodeFragment extends BaseFragment {
    public static final int STATE_NONE = 0;
    public FragmentAuthVerificationCodeBinding binding;
    /**
     * Holds the current ResendTimer so that startTimer and onDestroy can cancel it.
     */
    public CountDownTimer timer;
    public final Lazy viewModel;
    /**
     * Created once per fragment instance, so the same object is registered in onActivityCreated
     * and unregistered in onDestroy.
     */
    public final BroadcastReceiver smsReceiver;

    public VerificationCodeFragment() {
        viewModel = ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(VerificationCodeViewModel.class), null, () -> this, null, null, null);
        // Receives the code extracted by MySMSBroadcastReceiver and submits it
        smsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent data) {
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(data, "data");
                String stringExtra = data.getStringExtra("code");
                VerificationCodeFragment fragment = VerificationCodeFragment.this;
                // Null or empty codes are ignored. A valid code is written to both the view model
                // and the field, the button is enabled and a click is simulated, so verification
                // runs without user input.
                if (stringExtra != null && stringExtra.length() != 0) {
                    fragment.getViewModel().codeLiveData.setValue(stringExtra);
                    fragment.getBinding().codeEditText.setText(stringExtra);
                    fragment.getBinding().confirmButton.setEnabled(true);
                    fragment.getBinding().confirmButton.performClick();
                }
            }
        };
    }

    public final FragmentAuthVerificationCodeBinding getBinding() {
        FragmentAuthVerificationCodeBinding fragmentAuthVerificationCodeBinding = binding;
        if (fragmentAuthVerificationCodeBinding != null) {
            return fragmentAuthVerificationCodeBinding;
        }
        // The helper throws, so the next statement is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final VerificationCodeViewModel getViewModel() {
        return (VerificationCodeViewModel) viewModel.getValue();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments, viewArgs keeps whatever value the view model already holds.
            getViewModel().viewArgs = VerificationCodeFragmentArgs.fromBundle(arguments);
        }
        getViewModel().codeLiveData.observe(getViewLifecycleOwner(), new ValueObserver(this, 3));
        VerificationCodeViewModel viewModel = getViewModel();
        ResendCallback resendCallback = new ResendCallback(this);
        viewModel.resendCallback = resendCallback;
        VerificationCodeViewModel viewModel2 = getViewModel();
        VerificationCallback verificationCallback = new VerificationCallback(this);
        viewModel2.verificationCallback = verificationCallback;
        getViewModel().timerLiveData.observe(getViewLifecycleOwner(), new TimerObserver(this, 0));
        getViewModel().navigateLiveData.observe(getViewLifecycleOwner(), new RegisterObserver(this, 1));
        getViewModel().errorLiveData.observe(getViewLifecycleOwner(), new LiveDataObserver(this, 2));
        getBinding().setViewModel(getViewModel());
        getBinding().setLifecycleOwner(getViewLifecycleOwner());
        getBinding().confirmButton.setOnClickListener(new ClickListener(this, 3));
        getBinding().codeEditText.setOnEditorActionListener(new EditorActionListener(this, 1));
        getBinding().resendButton.setOnClickListener(new FieldClickListener(this, 1));
        getBinding().backButton.setOnClickListener(new ButtonClickListener(this, 0));
        // The code field's click listener is set only when the connectivity check passes.
        if (TextUtilsKt.isConnected(this)) {
            getBinding().codeEditText.setOnClickListener(new ButtonClickListener(this, 1));
        }
        Context context = requireContext();
        SmsRetrieverClient client = SmsRetriever.getClient(context);
        // Starts listening for an incoming SMS through Google Play services. The matching message
        // is delivered to MySMSBroadcastReceiver, not to this fragment directly.
        Task<Void> task = client.startSmsRetriever();
        Intrinsics.checkNotNullExpressionValue(task, "client.startSmsRetriever()");
        ActionCallback successListener = new ActionCallback(SmsRetrieveHandler.DEFAULT, 10);
        // Both listeners run on the main thread.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, successListener);
        task.addOnFailureListener(executor, SmsFailureHandler.DEFAULT);
        // Started before the receiver is registered. startTimer resumes from the remaining time
        // stored in the view model.
        startTimer();
        try {
            Activity activity = getActivity();
            if (activity != null) {
                IntentFilter filter = new IntentFilter("action_verification_received");
                if (Build.VERSION.SDK_INT >= 33) {
                    // On API 33 and above a runtime receiver must declare whether it is exported.
                    // NOT_EXPORTED limits it to broadcasts from this app, such as the one
                    // MySMSBroadcastReceiver sends with its package set.
                    activity.registerReceiver(this.smsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                } else {
                    activity.registerReceiver(this.smsReceiver, filter);
                }
            }
        } catch (Exception unused) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        ViewDataBinding inflate = DataBindingUtil.inflate(getLayoutInflater(), ir.quatalix.R.layout.fragment_auth_verification_code, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(\n            lay…          false\n        )");
        this.binding = (FragmentAuthVerificationCodeBinding) inflate;
        return getBinding().getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks that would otherwise write to this fragment's view model
        // and binding.
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            Activity activity = getActivity();
            if (activity != null) {
                activity.unregisterReceiver(this.smsReceiver);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Any running timer is cancelled first, so only one countdown ticks at a time.
     */
    public final void startTimer() {
        CountDownTimer countDownTimer = this.timer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        Long value = getViewModel().remainingTime.getValue();
        // With no stored time, the countdown starts at 120000 ms, which is two minutes.
        if (value == null) {
            value = 120000L;
        }
        // CountDownTimer.start() returns the timer itself, so timer refers to the running
        // ResendTimer.
        CountDownTimer start = new ResendTimer(this, value).start();
        this.timer = start;
        getViewModel().timerRunning.setValue(Boolean.TRUE);
    }

    public static final class MySMSBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            if (Intrinsics.areEqual("com.google.android.gms.auth.api.phone.SMS_RETRIEVED", intent.getAction())) {
                Bundle extras = intent.getExtras();
                Intrinsics.checkNotNull(extras);
                Status status = (Status) extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                Intrinsics.checkNotNull(status);
                // Status code 0 is the success code of the Play services status, the only case in
                // which the message extra is read.
                if (status.getStatusCode() == 0) {
                    String str = (String) extras.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                    if (str != null) {
                        // Spaces and line breaks are removed so the prefix and code are found
                        // however the SMS wraps.
                        String replace$default = StringsKt.replace(StringsKt.replace(str, " ", "", false), "\n", "", false);
                        // The 4-digit code follows the prefix in the message
                        int prefixIndex = StringsKt.indexOf(replace$default, "عشقعلی:", 0, false);
                        // The 7 is the length of the prefix and the 4 is the code length. With the
                        // prefix at index 5, the text must be at least 16 characters long, and the
                        // code is read from indices 12 to 16.
                        if (prefixIndex < 0 || replace$default.length() < prefixIndex + 4 + 7) {
                            return;
                        }
                        String substring = replace$default.substring(prefixIndex + 7, prefixIndex + 4 + 7);
                        Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String…ing(startIndex, endIndex)");
                        // The substring is always 4 characters long after the bounds check, so the
                        // format check in isValidCode is what decides.
                        if (substring.length() > 3 && TextUtilsKt.isValidCode(substring)) {
                            Intent codeIntent = new Intent("action_verification_received");
                            // Setting the package keeps the broadcast inside this app, which
                            // allows the non-exported smsReceiver to receive it.
                            codeIntent.setPackage(context.getPackageName());
                            codeIntent.putExtra("code", substring);
                            context.sendBroadcast(codeIntent);
                        }
                    }
                }
            }
        }
    }
}
