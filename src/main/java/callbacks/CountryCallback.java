package callbacks;

import com.hbb20.CountryCodePicker;

import ir.quatalix.views.authentication.mobile.MobileNumberFragment;

/** Another country on the number step: the number is read again with its code. */
public final class CountryCallback implements CountryCodePicker.OnCountryChangeListener {
    private final MobileNumberFragment fragment;
    private final int kind;

    public CountryCallback(MobileNumberFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCountrySelected() {
        if (kind == 5) fragment.onNumberChanged();
    }
}
