package intro;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ir.quatalix.R;
import ir.quatalix.data.local.AppPref;
import ir.quatalix.views.authentication.intro.IntroFragment;
import ir.quatalix.views.authentication.mobile.MobileNumberFragment;

/** Clicks of the intro, one body per kind (the compiled code's merged lambda). */
public final class IntroClickListener implements View.OnClickListener {
    /** The language codes the app stores, in the order the choice lists them. */
    private static final String[] LANGUAGES = {"fa", "ar", "ur", "us"};

    private final IntroFragment fragment;
    private final int kind;

    public IntroClickListener(IntroFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                // next: the mobile number step
                fragment.getParentFragmentManager().beginTransaction()
                        .replace(R.id.authenticationActivityFragmentHolder, new MobileNumberFragment())
                        .addToBackStack(null)
                        .commit();
                break;
            case 2: {
                // the language: stored, and the screen is made again in it
                String[] names = {
                        fragment.getString(R.string.language_persian), fragment.getString(R.string.language_arabic),
                        fragment.getString(R.string.language_urdu), fragment.getString(R.string.language_english)};
                new AlertDialog.Builder(fragment.requireContext())
                        .setItems(names, (dialog, which) -> {
                            AppPref.INSTANCE.setCurrentLocale(LANGUAGES[which]);
                            fragment.requireActivity().recreate();
                        })
                        .show();
                break;
            }
            default:
                break;
        }
    }
}
