package picker;

import com.hbb20.CountryCodePicker;

import ir.quatalix.views.authentication.invitation.InvitationFragment;

/** Another country for the inviter's number: the number is read again with its code. */
public final class CountryChangeListener implements CountryCodePicker.OnCountryChangeListener {
    private final InvitationFragment fragment;
    private final int kind;

    public CountryChangeListener(InvitationFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onCountrySelected() {
        if (kind == 8) fragment.onNumberChanged();
    }
}
