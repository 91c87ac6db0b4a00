package observers;

import androidx.lifecycle.Observer;

import ir.quatalix.R;
import ir.quatalix.data.local.UserInfoPref;
import ir.quatalix.views.main.more.MoreFragment;
import ir.quatalix.views.main.myplans.myplansdetails.MyPlanDetailsActivity;

import utils.TextUtilsKt;

/** Observers of the more tab and the my-plan screen, one body per kind (the compiled code's merged lambda). */
public final class LiveDataObserver implements Observer<Object> {
    private final Object owner;
    private final int kind;

    public LiveDataObserver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 2: {
                // the profile came (the repository stored it): the card shows it
                MoreFragment fragment = (MoreFragment) owner;
                if (value == null || fragment.binding == null) return;
                UserInfoPref pref = UserInfoPref.INSTANCE;
                fragment.binding.fullNameTextView.setText(pref.getFullName());
                fragment.binding.platesTextView.setText(TextUtilsKt.localizeDigits(fragment.getString(R.string.people_who_installed_quatalix_from_you_x,
                        String.valueOf(pref.getIndirectIntroducerCount()))));
                break;
            }
            case 4:
                // the group's wishes came
                ((MyPlanDetailsActivity) owner).bindPlanDetails();
                break;
            default:
                break;
        }
    }
}
