package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.hbb20.CountryCodePicker;

import ir.quatalix.views.authentication.mobile.MobileNumberFragment;

import verification.SmsRetrieveHandler;

/**
 * A country picked on the number step (kind 9) and the SMS retriever started (kind 10), one body per
 * kind (the compiled code's merged lambda).
 */
public final class ActionCallback implements CountryCodePicker.OnCountryChangeListener, OnSuccessListener<Void> {
    private final Object owner;
    private final int kind;

    public ActionCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onCountrySelected() {
        if (kind == 9) ((MobileNumberFragment) owner).updateCountryText();
    }

    @Override
    public void onSuccess(Void result) {
        if (kind == 10) ((SmsRetrieveHandler) owner).onRetrieverStarted();
    }
}
